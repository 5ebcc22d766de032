/*
 * Declares a place that has a display name and may have a city.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.city.domain.City

interface IPlace {
    fun getPlaceName(): String
    val city: City?
}
