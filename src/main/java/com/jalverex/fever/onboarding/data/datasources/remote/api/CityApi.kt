package com.jalverex.fever.onboarding.data.datasources.remote.api

import com.jalverex.fever.data.city.domain.City
import d01.f_2
import d01.t_2
import model.CarouselResponse

interface CityApi {

    /**
     * Results are paged by the page index; a null search asks for the list without a filter.
     */
    @f_2(
        "api/4.1/cities/"
    )
    suspend fun getCities(
        @t_2("page") page: Int,
        @t_2("search") search: String?
    ): CarouselResponse<City>?

    @f_2(
        "api/4.3/cities/closest/"
    )
    /**
     * Longitude comes before latitude here; the query names, not the order, decide what the server
     * gets.
     */
    suspend fun getClosestCity(
        @t_2("longitude") longitude: Double,
        @t_2("latitude") latitude: Double
    ): City?
}
