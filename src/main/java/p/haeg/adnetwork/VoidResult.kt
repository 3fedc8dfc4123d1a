package p.haeg.adnetwork

/** The result of a callback that has nothing to hand back. */
object VoidResult
