@file:JvmName("PlaceDTOKt")

package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.plan.data.model.plan.MetroStationDTO
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.home.foryou.model.Place

/**
 * Only this mapping carries currency and city, which PlanDetailPlace does not receive.
 */
internal fun PlaceDTO.toPlace(): Place = Place(
    id = id,
    name = placeName,
    currency = currency.orEmpty(),
    latitude = latitude,
    longitude = longitude,
    locale = locale.orEmpty(),
    city = city,
    metroStations = metroStations.map(MetroStationDTO::toDomain),
    address = address.orEmpty(),
    isHidden = isHidden
)

/**
 * Same fields as toPlace, minus currency and city.
 */
internal fun PlaceDTO.toPlanDetailPlace(): PlanDetailPlace = PlanDetailPlace(
    id = id,
    name = placeName,
    latitude = latitude,
    longitude = longitude,
    locale = locale.orEmpty(),
    metroStations = metroStations.map(MetroStationDTO::toDomain),
    address = address.orEmpty(),
    isHidden = isHidden
)
