// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served).
package com.urbanairship;

public class Autopilot {
    public void onAirshipReady(UAirship airship) {
    }
}
