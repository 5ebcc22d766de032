/*
 * Pairs a list of warnings with a flag marking them partial.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.Warning

data class Warnings(val warnings: List<Warning>, val partial: Boolean)
