// Stand-in for com.explorestack.protobuf.adcom.Ad (BidMachine's AdCOM protobuf, not served; found by type only).
package com.explorestack.protobuf.adcom;

public class Ad {
}
