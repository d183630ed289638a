package com.jallenia.walke.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The words before the agreement's link: they keep the text's own look. */
object AgreementClickListener : ClickableSpan() {
    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {}
}

/** The agreement's name, drawn as a link; no agreement text ships with this version, so a tap opens nothing. */
class AgreementLinkClickListener(dialog: CertificationDialog) : ClickableSpan() {
    override fun onClick(widget: View) {}
}
