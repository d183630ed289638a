package com.jallenia.base.presenter

/** The my tab's presenter: the page reads the user store itself, so it has nothing to do yet. */
class MyFragmentPresenter
