package app.state

sealed class SealedState {
    object Idle : SealedState()
    object Active : SealedState()

    /**
     * Hash comes from the class name, matching the text form below.
     */
    override fun hashCode() = toString().hashCode()

    // The class name doubles as the text form of a state
    override fun toString() = this::class.simpleName!!
}
