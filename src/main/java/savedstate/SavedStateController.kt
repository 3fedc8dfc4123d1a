/*
 * Wraps one StateRegistryImpl per owner, exposes it through registry, and forwards attach, restore
 * and save straight to it.
 */
package savedstate

import android.os.Bundle
import registry.StateRegistryImpl

/**
 * Controls a [StateRegistry].
 */
class SavedStateController private constructor(private val controller: StateRegistryImpl) {
    val registry: StateRegistry = StateRegistry(controller)

    fun attach() {
        controller.performAttach()
    }

    fun restore(bundle: Bundle?) {
        // A null bundle is passed on unchanged.
        controller.performRestore(bundle)
    }

    fun save(outBundle: Bundle) {
        controller.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun forOwner(owner: SavedStateOwner): SavedStateController {
            val controller = StateRegistryImpl(owner) { registerObserver(owner) }
            return SavedStateController(controller)
        }

        private fun registerObserver(owner: SavedStateOwner) {
            owner.lifecycle.addObserver(SavedStateObserver(owner))
        }
    }
}
