// Stand-in for com.brightcove.player.model.DeliveryType (Brightcove player SDK, not served).
package com.brightcove.player.model;

public enum DeliveryType {
    MP4,
    HLS,
    DASH,
    UNKNOWN
}
