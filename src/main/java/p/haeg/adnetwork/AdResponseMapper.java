package p.haeg.adnetwork;

/**
 * Maps one set of AdNetworkParams to its AdListener2.
 */
public interface AdResponseMapper {

    AdListener2 map(AdNetworkParams params);
}
