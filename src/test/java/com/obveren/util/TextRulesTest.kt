/*
 * Checks the String extension functions in com.obveren.util on fixed inputs: email and password
 * rules, blank HTML detection and paragraph splitting.
 */
package com.obveren.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The text rules the sign-in forms and article bodies rest on. */
@RunWith(RobolectricTestRunner::class)
class TextRulesTest {

    @Test
    fun emailsNeedANameADomainAndALetterEnding() {
        assertTrue("reader@example.com".isValidEmail())
        assertFalse("reader@example".isValidEmail())
        assertFalse("reader example.com".isValidEmail())
        // A null receiver is accepted and rejected, so isValidEmail works on nullable strings.
        assertFalse((null as String?).isValidEmail())
    }

    @Test
    fun passwordsNeedEightCharactersWithALetterADigitAndASymbol() {
        assertTrue("secret#12".isStrongPassword())
        // The password is eight characters but has no symbol.
        assertFalse("secret12".isStrongPassword())
        // Has every kind of character but is shorter than eight.
        assertFalse("s#1".isStrongPassword())
        // Has digits and a symbol but no letter.
        assertFalse("12345678#".isStrongPassword())
    }

    @Test
    fun htmlWithoutTextOrImageIsBlank() {
        assertTrue("<p> </p><br/>".isBlankHtml())
        // An image alone counts as content even with no text.
        assertFalse("<p><img src=\"photo.jpg\"></p>".isBlankHtml())
        assertFalse("<p>Hi</p>".isBlankHtml())
    }

    @Test
    fun articleHtmlSplitsIntoParagraphsKeepingQuotes() {
        // The empty paragraph is dropped, and escaped quotes inside a paragraph are kept as they
        // are.
        assertEquals(
            listOf("<p>One</p>", "<p>He said \"two\"</p>"),
            "<p>One</p><p></p><p>He said \"two\"</p>".splitParagraphs(),
        )
    }

    @Test
    fun articleHtmlKeepsTheTextAfterABlockElement() {
        // Bare text after the closing div is wrapped in its own paragraph instead of being lost.
        assertEquals(
            listOf("<p>One</p><div>Box</div>", "<p>More text</p>"),
            "<p>One</p><div>Box</div>More text".splitParagraphs(),
        )
    }
}
