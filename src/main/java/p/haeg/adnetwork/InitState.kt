/*
 * Models an SDK's initialization as one of four states. Only the failed state carries data, its
 * reason, so it is a data class compared by that reason; the other three are singletons whose
 * toString gives a short label.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.InitializationFailureReason

sealed class InitState {
    object NotInitializedState : InitState() {
        override fun toString(): String {
            return "NotInitialized"
        }
    }

    object InitializingState : InitState() {
        override fun toString(): String {
            return "Initializing"
        }
    }

    data class FailedState(val reason: InitializationFailureReason) : InitState() {
        override fun toString(): String {
            return "Failed(reason=$reason)"
        }
    }

    object InitializedState : InitState() {
        override fun toString(): String {
            return "Initialized"
        }
    }
}
