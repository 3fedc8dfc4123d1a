// Stand-in for com.brightcove.player.edge.Catalog (Brightcove player SDK, not served): the account's video
// catalog. No catalog server is reachable here, so every lookup answers the listener's onError.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;

public class Catalog {
    private final String accountId;

    private Catalog(String accountId) {
        this.accountId = accountId;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        listener.onError("No catalog for account " + accountId + ": video " + videoId + " not found");
    }

    public static class Builder {
        private final String accountId;

        public Builder(EventEmitter eventEmitter, String accountId) {
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            return this;
        }

        public Catalog build() {
            return new Catalog(accountId);
        }
    }
}
