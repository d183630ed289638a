// Stand-in for the maker's tools library, which cannot be had: its other names for the mortgage and currency screens.
package com.jallenia.lib.activity

typealias LoanActivity = com.jallenia.tools.activity.LoanLibActivity
typealias CurrencyActivity = com.jallenia.tools.activity.CurrencyLibActivity
