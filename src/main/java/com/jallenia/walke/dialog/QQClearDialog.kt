package com.jallenia.walke.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

/** A dialog that shows the layout it is made with and hands its views to [initView]. */
open class QQClearDialog : DialogFragment {
    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    open fun initView(viewLayout: View) {}
}
