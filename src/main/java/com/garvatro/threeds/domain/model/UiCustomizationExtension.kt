/*
 * Creates a UICustomization, runs the configuration block on it, then returns it.
 */
@file:JvmName("UiCustomizationExtension")

package com.garvatro.threeds.domain.model

@Suppress("FunctionName")
fun uiCustomization(block: UICustomization.() -> Unit) = UICustomization()
    .apply(block)
