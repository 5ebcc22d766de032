/*
 * Serializable place within a ShopCity, implementing IPlace.
 */
package com.jalverex.fever.events.shop.domain.model

import androidx.annotation.Keep

import com.jalverex.fever.data.plan.domain.model.plan.IPlace

import java.io.Serializable

@Keep
open class ShopPlace(
  val id: Long = 0L,
  override val name: String,
  val city: ShopCity
) : Serializable, IPlace{
  /**
   * Not stored; each read returns the owning city's locale.
   */
  override val locale: String
    get() = city.locale
}
