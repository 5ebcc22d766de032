/*
 * Holds two composable lambda instances under fixed keys, each wrapping one RequestUserInfoLambda
 * object and cast to the plain two-argument function type.
 */
package app.payment.userinfo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object RequestUserInfoComposables {
    val `composable1`: Function2<Composer?, Int, Unit> = composableLambdaInstance(1761620566, false, RequestUserInfoLambda1) as Function2<Composer?, Int, Unit>
    val `composable2`: Function2<Composer?, Int, Unit> = composableLambdaInstance(575985014, false, RequestUserInfoLambda2) as Function2<Composer?, Int, Unit>
}
