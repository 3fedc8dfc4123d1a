package p.haeg.adnetwork

/**
 * Adds nothing of its own; all behaviour comes from AdAnalyzer.
 */
public class MediationRequestTask(mediationParams: MediationParams) : AdAnalyzer<Any>(mediationParams) {

}
