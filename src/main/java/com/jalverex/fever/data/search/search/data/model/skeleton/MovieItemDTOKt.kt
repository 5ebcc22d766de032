/*
 * Maps a MovieItemDTO to the domain MovieItem, converting the cover image through
 * CoverImageMapper.
 */
@file:JvmName("MovieItemDTOKt")

package com.jalverex.fever.data.search.search.data.model.skeleton

import commonmapper.CoverImageMapper

import searchdomain.MovieItem

/**
 * A null runtimeMin becomes 0 minutes.
 */
fun MovieItemDTO.toMovieItem(): MovieItem = MovieItem(
    id = id,
    title = title,
    slug = slug,
    route = route,
    coverImageUrl = CoverImageMapper.map(coverImageUrl),
    runtimeMinutes = runtimeMin ?: 0,
    nextAvailableSessionTimes = nextAvailableSessionTimes
)
