/*
 * The three states a Resource can report.
 */
package com.weather.live

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
