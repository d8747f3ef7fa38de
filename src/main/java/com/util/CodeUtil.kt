/*
 * Decodes a Base64 string to UTF-8 text; isAdd first appends one "=" padding character.
 */
package com.util

import android.util.Base64

object CodeUtil {
    fun caDecodeCode(str:String, isAdd: Boolean = false): String {
        val decode = Base64.decode(if (isAdd) "$str=" else str, Base64.DEFAULT)
        return String(decode,  Charsets.UTF_8)
    }
}
