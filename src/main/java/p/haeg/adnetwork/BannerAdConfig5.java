/*
 * Passes the JSON and the label "banner" to AdStringConfig, which holds the settings.
 */
package p.haeg.adnetwork;

import org.json.JSONObject;

public final class BannerAdConfig5 extends AdStringConfig {

	public BannerAdConfig5(JSONObject data) {
		super(data, "banner");
	}

}
