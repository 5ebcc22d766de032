package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import a3.i_2
import d3.b_2
import images.ImagePlaceholders
import kotlin.jvm.internal.Lambda

// Configures the image request used by loadOptimized: same drawable as error and placeholder.
internal object LoadOptimizedConfigurator : Lambda<Unit>(1), (i_2.a_2) -> Unit {
    override fun invoke(builder: i_2.a_2) {
        builder.I(b_2())
        // Read once so both calls below get the same placeholder drawable instance.
        val placeholder = ImagePlaceholders.placeholder
        builder.j(placeholder)
        builder.q(placeholder)
    }
}
