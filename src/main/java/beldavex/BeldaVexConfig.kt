package beldavex

/** Where the holder of a season pass manages it. */
data class BeldaVexConfig(val url: String)
