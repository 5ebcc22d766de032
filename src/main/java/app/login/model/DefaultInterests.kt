/*
 * Fixed list of two term identifiers, exposed as defaultAcceptedTerms.
 */
package app.login.model

val defaultAcceptedTerms: List<String> = listOf("tos-25052018", "privacy-25052018")
