/*
 * Single callback a host implements to be told to close its drawer.
 */
package com.weather.live.ui.home.main

interface DrawerCallback {
    fun onCloseDrawer()
}
