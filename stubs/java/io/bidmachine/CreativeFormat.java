// Stand-in for io.bidmachine.CreativeFormat (BidMachine SDK, not served).
package io.bidmachine;

public enum CreativeFormat {
    Banner,
    Video,
    Native
}
