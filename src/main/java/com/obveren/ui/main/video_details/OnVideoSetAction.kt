/*
 * When invoked, tells the fragment to resume its main player if visible.
 */
package com.obveren.ui.main.video_details

internal class OnVideoSetAction(private val fragment: VideoDetailsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.resumeMainPlayerIfVisible()
    }
}
