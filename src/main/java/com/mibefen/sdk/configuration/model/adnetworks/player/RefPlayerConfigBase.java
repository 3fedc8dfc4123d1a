package com.mibefen.sdk.configuration.model.adnetworks.player;

import java.util.List;

/**
 * Where the SDK finds an ad's player, as read from the config with Gson: the search depth (md) and
 * the package names of the player views.
 */
public class RefPlayerConfigBase {
    private Integer md;
    private List<String> playerViewPackageKeys;

    public Integer getMd() {
        return md;
    }

    public List<String> getPlayerViewPackageKeys() {
        return playerViewPackageKeys;
    }
}
