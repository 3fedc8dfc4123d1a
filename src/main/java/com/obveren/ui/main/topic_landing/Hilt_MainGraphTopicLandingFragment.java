package com.obveren.ui.main.topic_landing;

import app.ui.topiclanding.MainGraphTopicLandingInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the main-graph topic landing: the same component context as TopicLandingFragment's
 * base, injected through MainGraphTopicLandingInjector instead.
 */
public abstract class Hilt_MainGraphTopicLandingFragment extends TopicLandingFragment {
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((MainGraphTopicLandingInjector) generatedComponent()).injectInto(UnsafeCasts.<MainGraphTopicLandingFragment>unsafeCast(this));
        }
    }
}
