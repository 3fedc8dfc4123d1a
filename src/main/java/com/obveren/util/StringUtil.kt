/*
 * Helpers that validate user input and reshape HTML text for display. splitParagraphs unescapes
 * angle brackets, drops literal backslash-n sequences and turns double quotes into span tags.
 * formatParagraphs then walks the parsed body's top-level elements and puts a "#<p>#" marker
 * before paragraphs and line breaks. It also turns span runs back into quotes and rewrites broken
 * anchors through replaceUrlWithTag. splitParagraphs splits on that marker and drops pieces that
 * isBlankHtml judges empty. Other helpers rewrite embed markup for Facebook and YouTube players or
 * wrap text in an aligned paragraph.
 */
package com.obveren.util

import android.util.Patterns
import com.obveren.ui.font.enums.Align
import org.jsoup.Jsoup as HtmlParser
import java.util.regex.Pattern

// =========================
// Small helpers
// =========================
fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this
/**
 * True only for a non-null string of at least 8 characters, so "abcdefgh" passes and "abcdefg"
 * fails.
 */
fun String?.isLongEnough(): Boolean = this != null && this.length >= 8
/**
 * HTML counts as blank when its parsed text is whitespace-only and its body holds no img element,
 * so "<p> </p>" is blank but "<img src=x>" is not.
 */
fun String.isBlankHtml(): Boolean {
    val doc = HtmlParser.parse(this)
    val text = doc.text().isBlank()
    val hasImg = doc.body().select("img").isNotEmpty()
    return text && !hasImg
}

fun String?.isValidEmail(): Boolean {
    return this?.let {
        Patterns.EMAIL_ADDRESS.matcher(it).matches()
                && Pattern.compile("[A-Z\\da-z._%+-]+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,64}").matcher(it).matches()
    } ?: false
}

/**
 * Needs at least 8 characters with a letter, a digit and one of #?!@$%^&*-. For example "abc12345"
 * fails for lack of a symbol, while "abc1234!" passes.
 */
fun String?.isStrongPassword(): Boolean {
    return this != null && Pattern.compile("^(?=.*[A-Za-z])(?=.*?\\d)(?=.*?[#?!@\$%^&*-]).{8,}\$").matcher(this).matches()
}

/**
 * Strips all digits and whitespace from a string that contains a digit;
 * any other string is returned unchanged, null becomes empty.
 */
fun String?.stripDigitsAndSpaces(): String {
    if (this == null) return ""
    if (!this.any { it.isDigit() }) return this
    return this.replace("\\d".toRegex(), "").replace("\\s".toRegex(), "")
}

/**
 * "&amp;" is replaced after the other entities, so "&amp;lt;" becomes "&lt;" rather than "<".
 */
fun String.unescapeHtml(): String =
    this
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&apos;", "'")
        .replace("&#039;", "'")
        .replace("&amp;", "&")
        .replace("[at]", "@")
        .replace("[dot]", ".")

// =========================
// HTML shaping
// =========================
// Marks the points where the result is split into paragraphs with "#<p>#".
fun String.formatParagraphs(): String {

    // Wrapping in <p> puts loose text inside an element, so the loop below sees every part of the
    // input as a child node. A block element such as a div closes that <p>, so text after it gets a
    // <p> of its own.
    val doc = HtmlParser.parse("<p>${this}</p>")
    // Loose non-blank text directly under body becomes its own <p>, so the loop treats it like any
    // element. Blank text nodes stay, and children() skips them because it returns only elements.
    doc.body().textNodes().filter { !it.isBlank }.forEach { it.wrap("<p></p>") }
    val sb = StringBuilder()

    for (node in doc.body().children()) {
        val tag = node.tagName()
        // br is a void element, so it gets a self-closing tag and no inner content or closing tag.
        val htmlOpen = if (tag != "br") "<$tag>" else "<$tag />"
        val closeTag = "</$tag>"
        val inner = node.html()

        val piece = when {
            tag == "br" -> htmlOpen
            // Blank-looking elements keep their full serialized markup, attributes included. The
            // else branch rebuilds a bare tag that drops attributes.
            inner.isBlankHtml() -> node.toString()
            else -> "${htmlOpen}${node.html()}${closeTag}"
        }

        val linked = piece.replaceUrlWithTag()

        val adjusted = when (tag) {
            "p", "br", "ul", "span" -> {
                // "<p>x</p>" becomes "#<p>#<p>x</p>". Nested span runs collapse, and each
                // remaining single span tag turns into a double quote, undoing the quote-to-span
                // step in splitParagraphs.
                linked
                    .replace("<p>", "#<p>#<p>")
                    .replace("<br",                    "#<p>#<br")
                    .replace("</span></span></span>",  "")
                    .replace("<span><span><span>",     "")
                    .replace("</span></span>",         "")
                    .replace("<span><span>",           "")
                    .replace("<span></span>",          "")
                    .replace("<span>",                 "\"")
                    .replace("</span>",                "\"")
            }
            else -> {
                // Any other element, such as a div, gets a marker before its opening tag only when
                // its rebuilt markup contains a closing p or a br.
                if (linked.contains("</p>") || linked.contains("<br")) {
                    linked.replace("<$tag>", "#<p>#<$tag>")
                } else {
                    linked
                }
            }
        }

        sb.append(adjusted)
    }

    return sb.toString()
}

/**
 * Turns fragments like <a href="<span">http(s)://url<span>&gt;Label</span> into <a href="url">Label</a>.
 */
fun String.replaceUrlWithTag(): String {
    // The URL group stops at whitespace or "<", and the label is matched lazily up to the first
    // "</span>" after it.
    val pattern = Regex("<a href=\"<span\">(https?://[^\\s<]+)<span>&gt;(.*?)</span>")
    return pattern.replace(this) { matchResult ->
        val url = matchResult.groupValues[1]
        val text = matchResult.groupValues[2]
        "<a href=\"" + url + "\">" + text + "</a>"
    }
}

/**
 * Defaults to the value of Align.CENTER. The align string goes into the style attribute unescaped.
 */
fun String.wrapInAlignedParagraph(align: String = Align.CENTER.value): String {
    return "<p style=\"text-align:" + align + "\">" + this + "</p>"
}

/**
 * Adds data-allowfullscreen="false" after each of three exact class attributes. Any other quoting
 * or a combined class list is left unchanged.
 */
fun String.addFacebookFullscreenFlag(): String =
    this
        .replace("class=\"fb-video\"", "class=\"fb-video\" data-allowfullscreen=\"false\" ")
        .replace("class=\"fb-post\"",  "class=\"fb-post\" data-allowfullscreen=\"false\" ")
        .replace("class=\"facebook.com\"", "class=\"facebook.com\" data-allowfullscreen=\"false\" ")

fun String.normalizeYouTubeEmbed(): String =
    this
        .replace("<iframe", "<iframe id=\"player\" ")
        .replace("&t=[0-9]+s".toRegex(), "")
        .replace("youtu.be/", "www.youtube.com/embed/")
        .replace("watch?v=", "embed/")
        .replace("&pp=ygUGY25hIHl0", "")
        .replace("rel=0", "rel=0&amp;enablejsapi=1")

fun zero() = 0

/**
 * Only the exact string "1" is true, so null, "true" and " 1" are all false.
 */
fun isEnabledFlag(value: String?): Boolean = value == "1"

/**
 * In this plain replace, "\\n" is the two-character backslash-n sequence, not a newline. Quotes
 * become <span> tags, which formatParagraphs turns back into quotes inside p, br, ul and span
 * elements.
 */
fun String.splitParagraphs(): List<String> {
    val html = this
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("\\n", "")
        .replace("\"", "<span>")

    // "#<p>#<p>a</p>#<p>#<p>b</p>" splits into "", "<p>a</p>" and "<p>b</p>", and the filter drops
    // the empty first piece.
    return html.formatParagraphs()
        .split("#<p>#")
        .filter { !it.isBlankHtml() && it.isNotBlank() }
}

/**
 * True for any non-null string of at most 4 characters, the empty string included.
 */
fun String?.isShort(): Boolean = this != null && this.length <= 4
