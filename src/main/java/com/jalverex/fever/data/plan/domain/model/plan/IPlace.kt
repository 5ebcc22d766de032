/*
 * Contract for a place exposing its locale and name as strings.
 */
package com.jalverex.fever.data.plan.domain.model.plan

interface IPlace {
    val locale: String
    val name: String
}
