package app.ui

import androidx.recyclerview.widget.LinearSnapHelper

/** Carousels snap the item nearest the middle to the centre, which is what LinearSnapHelper does. */
typealias CenterSnapHelper = LinearSnapHelper
