package com.jallenia.base.data.bean

/** The user's earn-gold page state, as the server returns it (its fields come with the page that reads them). */
class EarnGoldBean
