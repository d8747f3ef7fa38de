/*
 * Cubic a + bu + cu² + du³ evaluated in Horner form; eval(0) returns a.
 */
package com.util

data class Cubic(
    internal var a: Float,
    internal var b: Float,
    internal var c: Float,
    internal var d: Float
) {
    fun eval(u: Float): Float {
        return (((d * u) + c) * u + b) * u + a
    }
}
