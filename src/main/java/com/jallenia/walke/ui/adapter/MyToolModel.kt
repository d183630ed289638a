package com.jallenia.walke.ui.adapter

/** One tool of the my tab's grid: its icon, title and the type its click handler picks. */
data class MyToolModel(val drawableId: Int, val title: String, val type: Int) {
    val icon: Int get() = drawableId
}
