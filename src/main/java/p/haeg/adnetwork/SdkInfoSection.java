/*
 * Names four sections: general info, mediations, ad networks and features.
 */
package p.haeg.adnetwork;

public enum SdkInfoSection {
	GENERAL_INFO,
	MEDIATIONS,
	AD_NETWORKS,
	FEATURES
}
