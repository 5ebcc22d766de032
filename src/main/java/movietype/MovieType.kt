package movietype

import Fz.g_2
import movie.Movie

/** The "type" of a movie in the movies API. */
enum class MovieType {
    @g_2(name = "movie")
    MOVIE
}

fun MovieType.toDomain(): Movie.Type = when (this) {
    MovieType.MOVIE -> Movie.Type.MOVIE
}
