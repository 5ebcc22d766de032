/*
 * Builds a MoviesSkeleton from a MoviesDTO, converting each content entry with toMovieItem.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import searchmodel.MoviesSkeleton

internal fun MoviesDTO.toMoviesSkeleton() = MoviesSkeleton(
    title = title,
    content = content.map { it.toMovieItem() }
)
