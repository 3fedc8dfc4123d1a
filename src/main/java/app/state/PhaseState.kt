/*
 * Four phase objects; as SealedState subclasses, they print their class names.
 */
package app.state

sealed class PhaseState : SealedState() {
    object Pending   : PhaseState()
    object Running   : PhaseState()
    object Paused    : PhaseState()
    object Finished  : PhaseState()
}
