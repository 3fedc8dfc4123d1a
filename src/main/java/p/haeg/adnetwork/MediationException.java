package p.haeg.adnetwork;

/**
 * Thrown when an ad core cannot be built for the given mediation params: an integration that lacks
 * the listener or instance its network needs, or a network the format does not support.
 */
public class MediationException extends Exception {

    public MediationException(String message) {
        super(message);
    }
}
