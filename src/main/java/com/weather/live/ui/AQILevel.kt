/*
 * Holds one air-quality band's texts, its index range label and its display color.
 */
package com.weather.live.ui

data class AQILevel(
    val title: String,
    val desc: String,
    val tip: String,
    val level: String,
    val color: Int
)
