/*
 * Names a place inside a ShopCity and is serializable for parceling. Its locale always comes from
 * that city.
 */
package com.jalverex.fever.data.plan.domain.model.shop

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.plan.IPlace
import java.io.Serializable

@Keep
open class ShopPlace constructor(
    val id: Long = 0,
    override val name: String,
    val city: ShopCity
) : Serializable, IPlace {
    override val locale: String
        get() = city.locale
}
