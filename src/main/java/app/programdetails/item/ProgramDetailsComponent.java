package app.programdetails.item;

import com.obveren.ui.main.details.program.ProgramDetailsFragment;

/**
 * What Hilt_ProgramDetailsFragment asks of its fragment component.
 */
public interface ProgramDetailsComponent {
    void injectProgramDetailsFragment(ProgramDetailsFragment fragment);
}
