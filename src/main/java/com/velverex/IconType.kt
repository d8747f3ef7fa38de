/*
 * Lint-checked Int constants 0 to 4 for icon sets; lint flags any other Int passed where IconType
 * is annotated.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(
    IconType.ICON_DEFAULT,
    IconType.ICON_COOL,
    IconType.ICON_REAL,
    IconType.ICON_APOLLO,
    IconType.ICON_ANIM1
)
annotation class IconType {
    companion object {
        const val ICON_DEFAULT = 0
        const val ICON_COOL = 1
        const val ICON_REAL = 2
        const val ICON_APOLLO = 3
        const val ICON_ANIM1 = 4
    }
}
