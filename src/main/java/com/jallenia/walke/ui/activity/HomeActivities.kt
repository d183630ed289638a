/*
 * Two pages that show only their titles through TitledActivity.
 */
package com.jallenia.walke.ui.activity

class GuaGuaActivity : TitledActivity("刮刮卡")

class SportRecordActivity : TitledActivity("运动记录")
