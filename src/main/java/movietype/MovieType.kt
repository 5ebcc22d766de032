package movietype

import com.squareup.moshi.Json
import movie.Movie

/** The "type" of a movie in the movies API. */
enum class MovieType {
    @Json(name = "movie")
    MOVIE
}

fun MovieType.toDomain(): Movie.Type = when (this) {
    MovieType.MOVIE -> Movie.Type.MOVIE
}
