/*
 * Fragment on the main navigation graph that turns each navigation request from its Hilt-generated
 * base into a ProgramDetailsFragmentDirections action on its NavController. Ids from the caller
 * are passed through unchanged. A landing page opens only when the story carries one. Pending
 * actions are not run here; they are handed to navigationViewModel.
 */
package com.obveren.ui.main.details.program

import androidx.navigation.fragment.findNavController
import com.obveren.content.model.Story
import com.obveren.ui.PendingAction
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainGraphProgramDetailsFragment : Hilt_MainGraphProgramDetailsFragment() {
    override fun navigateToPageNotFound() {
        // Navigates with no arguments, so the page-not-found destination gets nothing about what
        // led there.
        findNavController().navigate(ProgramDetailsFragmentDirections.openPageNotFound())
    }

    /**
     * Only the story id is forwarded; contentOrigin, contentOriginId, highlight and story are
     * ignored on this graph.
     */
    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {
        findNavController().navigate(ProgramDetailsFragmentDirections.openArticleDetails(storyId))
    }

    override fun openAudio(storyId: String) {
        findNavController().navigate(ProgramDetailsFragmentDirections.openAudioDetails(storyId))
    }

    override fun openVideo(storyId: String) {
        findNavController().navigate(ProgramDetailsFragmentDirections.openVideoDetails(storyId))
    }

    override fun openProgram(storyId: String) {
        findNavController().navigate(ProgramDetailsFragmentDirections.openProgramDetails(storyId))
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        // The third argument is fixed to false; only id and isVideoProgram come from the caller.
        findNavController().navigate(ProgramDetailsFragmentDirections.openTopicLanding(id, isVideoProgram, false))
    }

    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        isPersistent: Boolean
    ) {
        // The isPersistent flag is dropped and false is always passed, whatever the caller asked
        // for.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun enqueuePendingAction(pendingAction: PendingAction) {
        // Handed to navigationViewModel rather than acted on in this fragment, so timing is
        // decided by whatever consumes it there.
        navigationViewModel.postPendingAction(pendingAction)
    }

    override fun openLandingPageFromStory(story: Story) {
        // A story whose landingPage is null does nothing: no navigation and no error.
        story.landingPage?.let { findNavController().navigate(ProgramDetailsFragmentDirections.openWatchProgramLanding(it)) }
    }
}
