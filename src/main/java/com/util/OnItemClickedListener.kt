/*
 * Callback through which a caller receives the clicked item of type T.
 */
package com.util

interface OnItemClickedListener<T> {
    fun onItemClicked(item: T)
}
