/*
 * Serializable city model for the shop that also implements CityInfo.
 */
package com.jalverex.fever.events.shop.domain.model

import androidx.annotation.Keep

import og.CityInfo

import java.io.Serializable

/**
 * All properties default to zero or empty, allowing a no-argument instance.
 */
@Keep
open class ShopCity(
  open val id: Long = 0,
  open val currency: String = "",
  override val locale: String = "",
  override val country: String = "",
  override val code: String = "",
  override val name: String = "",
  override val latitude: Float = 0f,
  override val longitude: Float = 0f
) : Serializable, CityInfo
