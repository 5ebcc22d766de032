/*
 * A stateless block that passes DrawableResources.defaultImage to q on the i_2.a_2 it receives.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import a3.i_2

import resources.DrawableResources

object ImageLoaderConfig : (i_2.a_2) -> Unit {
    override fun invoke(loadOptimized: i_2.a_2) {
        loadOptimized.q(DrawableResources.defaultImage)
    }
}
