/*
 * Single-method contract that receives a TopicLandingFragment through injectInto.
 */
package app.ui.topiclanding;

import com.obveren.ui.main.topic_landing.TopicLandingFragment;

public interface TopicLandingFragmentInjector {

    void injectInto(TopicLandingFragment fragment);
}
