/*
 * Empty abstract base that only passes its view to LandingVH.
 */
package app.landing.holders

import android.view.View
import com.obveren.ui.main.tab.LandingVH

abstract class ViewHolderBase(view: View): LandingVH(view) {}
