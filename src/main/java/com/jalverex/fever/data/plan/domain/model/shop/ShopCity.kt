/*
 * Holds a city's id, currency, locale and coordinates, defaulting to zero or empty. It is
 * serializable so that it travels inside ShopPlace.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import androidx.annotation.Keep
import city.ICity
import java.io.Serializable

@Keep
open class ShopCity constructor(
    open val id: Long = 0,
    open val currency: String = "",
    override val locale: String = "",
    override val country: String = "",
    override val code: String = "",
    override val name: String = "",
    override val latitude: Float = 0f,
    override val longitude: Float = 0f
) : Serializable, ICity {
}
