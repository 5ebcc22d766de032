package model

/** One line of a country's legal information: its label, its value and the kind of value. */
data class LegalInformation(
    val label: String,
    val value: String,
    val type: String,
)
