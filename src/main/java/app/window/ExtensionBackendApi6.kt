/*
 * Adds no behaviour to ExtensionBackend; the provider selects it for extensions API levels 6
 * through 8.
 */
package app.window

import androidx.window.extensions.layout.WindowLayoutComponent
import windowcore.WindowAdapter

internal open class ExtensionBackendApi6
constructor(component: WindowLayoutComponent, adapter: WindowAdapter) :
    ExtensionBackend(component, adapter)
