package com.jallenia.walke.ui.fragment

/** The home fragment of this version. */
typealias MainFragment = unnamed.StepHomeFragment
