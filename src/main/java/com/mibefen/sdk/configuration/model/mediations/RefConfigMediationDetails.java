package com.mibefen.sdk.configuration.model.mediations;

/**
 * A mediator's section of the config, as read with Gson: the search depth (md) used to find the
 * mediated ad inside the mediator's objects.
 */
public class RefConfigMediationDetails {
    private Integer md;

    public Integer getMd() {
        return md;
    }
}
