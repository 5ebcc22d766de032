package formatting

/** Text formatting that the locale module hands out. */
interface Formatter
