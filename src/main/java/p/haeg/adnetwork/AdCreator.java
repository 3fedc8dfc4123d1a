/*
 * Factory contract that builds an ad handler from network parameters.
 */
package p.haeg.adnetwork;

public interface AdCreator {

	AdHandler2 create(AdNetworkParams adParams);
}
