/*
 * Callback that receives the array of reasons an ad was blocked.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdBlockReason;

public interface BlockReasonListener {

	void onAdBlocked(AdBlockReason[] reason);
}
