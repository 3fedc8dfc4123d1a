/*
 * Supplies defaults for AdHandler: validation always fails, the adapter reports itself as
 * supported and reusable, and the ad type is unknown.
 */
package p.haeg.adnetwork;

public abstract class DefaultAdAdapter implements AdHandler {

	@Override
	public boolean validate(AdData4 params) {
		return false;
	}

	public boolean isSupported() {
		return true;
	}

	public boolean isReusable() {
		return true;
	}

	@Override
	public AdType getAdType() {
		return AdType.UNKNOWN;
	}
}
