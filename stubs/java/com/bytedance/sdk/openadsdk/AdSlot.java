// Stand-in for com.bytedance.sdk.openadsdk.AdSlot (Pangle SDK, not served) (found by type only).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
}
