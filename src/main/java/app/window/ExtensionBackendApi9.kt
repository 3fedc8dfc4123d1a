/*
 * Adds no behaviour to ExtensionBackendApi6; the provider selects it for extensions API level 9
 * and above.
 */
package app.window

import androidx.window.extensions.layout.WindowLayoutComponent
import windowcore.WindowAdapter

internal open class ExtensionBackendApi9
constructor(component: WindowLayoutComponent, adapter: WindowAdapter) :
    ExtensionBackendApi6(component, adapter)
