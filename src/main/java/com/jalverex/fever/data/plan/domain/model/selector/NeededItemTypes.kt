package com.jalverex.fever.data.plan.domain.model.selector

interface NeededItemTypes {
    /**
     * Each needed type gives its own minimum and maximum quantity.
     */
    fun getMinQuantity(): Int
    fun getMaxQuantity(): Int
    fun getType(): String
}
