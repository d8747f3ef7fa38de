/*
 * Base FlexibleAdapter item whose identity is its id string alone. equals and hashCode both use
 * only id, so items with the same id but different titles compare equal.
 */
package com.weather.live.ui.forecast.hourly

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

abstract class AbstractItem<VH : FlexibleViewHolder>(_id: String) : AbstractFlexibleItem<VH>() {
  var id: String
  var title: String? = null
  
  override fun equals(`object`: Any?): Boolean {
    return if (`object` is AbstractItem<*>) {
      (id == `object`.id)
    } else false
  }
  
  override fun hashCode(): Int {
    return id.hashCode()
  }
  
  override fun toString(): String {
    return "id=$id, title=$title"
  }
  
  init {
    id = _id
  }
}
