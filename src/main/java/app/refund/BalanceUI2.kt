/*
 * Describes one balance row for display: a name, an already formatted amount, a local drawable and
 * an optional remote icon URL, as either a money or a product balance.
 */
package app.refund

import androidx.annotation.DrawableRes
import com.jalverex.fever.R

sealed class BalanceUI2(
    open val name: String,
    open val amount: String,
    @get:DrawableRes
    open val iconRes: Int,
    open val remoteIconUrl: String?
) {

    /**
     * Money balances fall back to the coins drawable and no remote icon.
     */
    data class BalanceMoneyUI(
        override val name: String,
        override val amount: String,
        @DrawableRes override val iconRes: Int = R.drawable.ic_coins,
        override val remoteIconUrl: String? = null
    ) : BalanceUI2(name, amount, iconRes, remoteIconUrl)

    data class BalanceProductUI(
        override val name: String,
        override val amount: String,
        @DrawableRes override val iconRes: Int = R.drawable.ic_default_product,
        override val remoteIconUrl: String?
    ) : BalanceUI2(name, amount, iconRes, remoteIconUrl)
}
