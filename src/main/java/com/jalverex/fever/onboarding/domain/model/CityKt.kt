/*
 * Converts a City into a CityItem, using photo (or an empty string) twice and false last.
 */
@file:JvmName("CityKt")

package com.jalverex.fever.onboarding.domain.model

import selection.CityItem

fun City.toCityItem(): CityItem = CityItem(
    id,
    photo ?: "",
    photo ?: "",
    name,
    countryName,
    regionAbbreviation,
    code,
    false
)
