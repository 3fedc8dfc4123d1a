package com.obveren.ui.main.video_details

import androidx.lifecycle.withResumed
import app.article.GraphicalArticle

// Runs right away when the fragment is already resumed, otherwise waits for it to resume.
internal suspend inline fun updateVideo(fragment: VideoDetailsFragment, article: GraphicalArticle) =
    fragment.lifecycle.withResumed(PendingVideoUpdate(fragment, article))
