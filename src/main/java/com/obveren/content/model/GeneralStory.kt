/*
 * Sealed base for story kinds that share identifiers, a story type and a media type.
 */
package com.obveren.content.model

sealed class GeneralStory(
    open val id: String,
    open val nid: String?,
    open val tid: String?,
    open val uuid: String?,
    open val type: StoryType,
    open val mediaType: StoryMediaType
) {
    /**
     * True when the type is audio, program or video, or the media type is video or audio;
     * subclasses may override it.
     */
    open fun hasProgramToPlay(): Boolean = type == StoryType.AUDIO
            || type == StoryType.PROGRAM
            || type == StoryType.VIDEO
            || mediaType == StoryMediaType.VIDEO
            || mediaType == StoryMediaType.AUDIO
}
