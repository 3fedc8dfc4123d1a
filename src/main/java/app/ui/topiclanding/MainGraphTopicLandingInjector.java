package app.ui.topiclanding;

import com.obveren.ui.main.topic_landing.MainGraphTopicLandingFragment;

/**
 * Single-method contract that receives a MainGraphTopicLandingFragment through injectInto.
 */
public interface MainGraphTopicLandingInjector {

    void injectInto(MainGraphTopicLandingFragment fragment);
}
