// Stand-in for com.mbrg.adapter.custom.rewardbetaadapter.AdmobNewRewardVideoAdapter (Mintegral's AdMob rewarded
// adapter, not served; found by type only).
package com.mbrg.adapter.custom.rewardbetaadapter;

public class AdmobNewRewardVideoAdapter {
}
