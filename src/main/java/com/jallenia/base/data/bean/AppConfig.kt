package com.jallenia.base.data.bean

/** Configuration beans the server and the app share. */
class AppConfig {
    /** One prize of the luck wheel: type 2 is phone fragments, any other type coins; [number] of them, drawn by [weight]. */
    class TurntableDrawParams(val type: Int, val number: Int, val weight: Double, val twoWeight: Double)
}
