package com.util

/**
 * The one shared slot of View.clickDelay (Exts.kt): the hash of the last clicked view and the time
 * its click last ran.
 */
object ViewClickDelay {
    @JvmField
    var hash: Int = 0

    @JvmField
    var lastClickTime: Long = 0L
}
