/*
 * Declares an empty class with no members.
 */
package com.weather.live

class TopOnAdManagerKt {
}
