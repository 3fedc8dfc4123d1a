package com.obveren.ui.main.video_details

import androidx.lifecycle.withResumed

// Runs right away when the fragment is already resumed, otherwise waits for it to resume.
internal suspend inline fun onVideoSet(fragment: VideoDetailsFragment) =
    fragment.lifecycle.withResumed(OnVideoSetAction(fragment))
