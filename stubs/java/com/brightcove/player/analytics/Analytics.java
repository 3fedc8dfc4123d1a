// Stand-in for com.brightcove.player.analytics.Analytics (Brightcove player SDK, not served): keeps the account id.
package com.brightcove.player.analytics;

public class Analytics {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
