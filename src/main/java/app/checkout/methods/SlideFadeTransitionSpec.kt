/*
 * Builds the transition from two parts combined. One part is given IdentityIndexMapper as
 * initialOffsetY. The other is given NegatedIndexMapper as targetOffsetY, and only that part gets
 * a spring with stiffness 200.
 */
package app.checkout.methods

import androidx.compose.animation.core.spring

internal object SlideFadeTransitionSpec : (androidx.compose.animation.d_2<Int>) -> v.i_2 {
    override fun invoke(transition: androidx.compose.animation.d_2<Int>): v.i_2 =
        androidx.compose.animation.a_2.e(
            androidx.compose.animation.g_2.C(
                initialOffsetY = IdentityIndexMapper,
            ).c(androidx.compose.animation.g_2.o()),
            androidx.compose.animation.g_2.G(
                targetOffsetY = NegatedIndexMapper,
            ).c(androidx.compose.animation.g_2.q(spring(stiffness = 200f))),
        )
}
