/*
 * Lint-checked Int constants 0 to 2: PERMANENT, MONTHLY and YEARLY.
 */
package com.velverex

import androidx.annotation.IntDef

@IntDef(value = [PayType.PERMANENT, PayType.MONTHLY, PayType.YEARLY])
annotation class PayType {
    companion object {
        const val PERMANENT = 0
        const val MONTHLY = 1
        const val YEARLY = 2
    }
}
