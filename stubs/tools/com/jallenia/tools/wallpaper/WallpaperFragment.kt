// Stand-in for the maker's tools library, which cannot be had: a plain wallpaper page that only says what it is.
package com.jallenia.tools.wallpaper

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class WallpaperFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "壁纸（替身页面）"
            gravity = Gravity.CENTER
        }

    companion object {
        fun newInstance(type: Int) = WallpaperFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
