package com.jallenia.base.data.bean

/** Posted when the user's information changed (after a sign-in reward). */
class UpdateUserInformationEvent(val refreshUser: Boolean, val refreshGold: Boolean)
