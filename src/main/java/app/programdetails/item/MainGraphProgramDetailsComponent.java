package app.programdetails.item;

import com.obveren.ui.main.details.program.MainGraphProgramDetailsFragment;

/**
 * What Hilt_MainGraphProgramDetailsFragment asks of its fragment component.
 */
public interface MainGraphProgramDetailsComponent {
    void injectMainGraphProgramDetailsFragment(MainGraphProgramDetailsFragment fragment);
}
