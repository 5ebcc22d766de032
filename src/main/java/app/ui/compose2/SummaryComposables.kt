/*
 * Holds a single lambda, built once through c_2.c with a fixed key, whose body draws nothing
 * beyond the guarded n_2 calls.
 */
package app.ui.compose2

import b1.c_2
import t0.k_2
import t0.n_2

object SummaryComposables {

    val summaryFragmentLambda: (k_2, Int) -> Unit = c_2.c(
        1097974216,
        false,
        { composer: k_2, i: Int ->
            if ((i and 0b1011) == 0b0010 && composer.l()) {
                composer.N()
            } else {
                if (n_2.I()) {
                    n_2.U(
                        1097974216,
                        i,
                        -1,
                        "com.jalverex.fever.payment.ui.ComposableSingletons\$SummaryFragmentKt.lambda-1.<anonymous> (SummaryFragment.kt:439)"
                    )
                }
                if (n_2.I()) {
                    n_2.T()
                }
            }
        },
    ) as (k_2, Int) -> Unit
}
