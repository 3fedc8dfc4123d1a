// Stand-in for com.mbridge.msdk.out.MBBidRewardVideoHandler (Mintegral SDK, not served) (found by type only).
package com.mbridge.msdk.out;

public class MBBidRewardVideoHandler {
}
