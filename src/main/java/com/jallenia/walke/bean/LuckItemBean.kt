package com.jallenia.walke.bean

import android.view.View

/** One cell of the luck wheel and the rotation that places it. */
class LuckItemBean(val view: View, val rotation: Float)
