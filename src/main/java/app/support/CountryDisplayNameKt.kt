package app.support

import java.util.Locale

/** The country's name in the device's language for an ISO 3166 code, e.g. "Spain" for "ES". */
fun countryDisplayName(iso2: String): String = Locale("", iso2).displayCountry
