/*
 * Sealed base for content kinds such as ContextSnippetContent, which lets when-expressions over
 * Content be exhaustive.
 */
package com.obveren.content.model

sealed class Content
