package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan

/** Builds a text of spans: `span { appendText("...", click) }`. */
fun span(builder: SpannableStringBuilder.() -> Unit): CharSequence = SpannableStringBuilder().apply(builder)

/** Appends [text] that runs [click] when tapped (the TextView needs LinkMovementMethod). */
fun SpannableStringBuilder.appendText(text: CharSequence, click: ClickableSpan): SpannableStringBuilder =
    append(text, click, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
