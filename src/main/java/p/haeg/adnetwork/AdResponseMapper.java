package p.haeg.adnetwork;

/**
 * Maps one set of AdNetworkParams to its AdHandler2.
 */
public interface AdResponseMapper {

    AdHandler2 map(AdNetworkParams params);
}
