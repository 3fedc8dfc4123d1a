package p.haeg.adnetwork

/**
 * Adds nothing of its own; all behaviour comes from BaseAdWrapper.
 */
public class MediationRequestTask(mediationParams: MediationParams) : BaseAdWrapper<Any>(mediationParams) {

}
