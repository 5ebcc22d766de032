/*
 * Renders a balance section as Compose UI. DorraLioBalanceBody checks the loading, error and empty
 * flags in a fixed priority and picks one view: shimmer placeholders, an error view with a retry
 * action, an empty-wallet message, or the list of balances. It then wraps that view in
 * DetailSectionsView under a localized title. Each list row shows an icon box, the name and the
 * amount. The icon is loaded from a remote URL through AvatarView when one is given, and otherwise
 * drawn from a local drawable.
 */
package dorralio.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.jalverex.fever.R
import model.BalanceUI
import avatar.AvatarOptions
import avatar.AvatarView
import shimmer.shimmerEffect
import colors.AppColors

@Composable
internal fun BalanceItemImage(modifier: Modifier, url: String? = null, @DrawableRes iconRes: Int) {
    // Only null is checked, so an empty URL string still goes to AvatarView. In that branch the
    // same drawable is passed as both AvatarOptions arguments.
    if (url != null) {
        AvatarView(
            modifier = modifier,
            iconUrl = url,
            options = AvatarOptions(iconRes, iconRes),
            width = 40.dp,
            cornerRadius = 40.dp,
            contentDescription = "BalanceItem",
            contentScale = ContentScale.Companion.c(),
        )
    } else {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "BalanceItem",
            modifier = modifier,
            contentScale = ContentScale.Companion.c(),
        )
    }
}

@Composable
internal fun DorraLioBalanceBody(
    isLoading: Boolean,
    isEmpty: Boolean,
    isError: Boolean,
    balances: List<BalanceUI>?,
    onRetryAction: () -> Unit
) {

    // No section is shown when there is nothing to display for the current state
    val content: (@Composable () -> Unit)? = when {
        // The branches are checked in order, so loading wins over error and error wins over empty.
        // For example, isLoading = true with isError = true shows the loader. If every flag is
        // false and balances is null or empty, the result is null.
        isLoading -> {
            {
                DorraLioBalanceListLoader()
            }
        }

        isError -> {
            { DorraLioBalanceError(onRetryAction = onRetryAction) }
        }

        isEmpty -> {
            {
                DorraLioBalanceEmpty()
            }
        }

        !balances.isNullOrEmpty() -> {
            { DorraLioBalanceContent(balanceData = balances) }
        }

        else -> null
    }

    // The section title is drawn only when a content lambda was chosen. The lambda is then invoked
    // inside the section's content slot.
    content?.let {
        DetailSectionsView(
            title = stringResource(R.string.virtual_wallet__detail__top_ups_section),
            content = { it.invoke() })
    }
}

@Composable
fun DorraLioBalanceContent(
    modifier: Modifier = Modifier,
    balanceData: List<BalanceUI>
) {
    // The caller's modifier is not applied to this Column. It is passed to every row, and there it
    // styles the icon box.
    Column(modifier = Modifier.fillMaxWidth()) {
        balanceData.forEachIndexed { itemIndex, balanceUIItem ->
            DorraLioBalanceRowItem(modifier= modifier, balanceUIItem = balanceUIItem)
            // Separators go only between items: three balances get two dividers and a single
            // balance gets none. Each divider has a 4dp spacer above and below it.
            if (itemIndex < balanceData.lastIndex) {
                Spacer(modifier = Modifier.height(4.dp))
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = AppColors.divider,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

@Composable
fun DorraLioBalanceEmpty() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_wallet),
            contentDescription = "Body image",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.Companion.c(),
            colorFilter = ColorFilter.Companion.tint(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.virtual_wallet__detail__empty_text),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.b(),
        )
    }
}

/**
 * The default icon and strings are resolved with resource calls. This works because default values
 * of a composable's parameters are evaluated in composable context.
 */
@Composable
fun DorraLioBalanceError(
    modifier: Modifier = Modifier,
    onRetryAction: () -> Unit,
    icon: ImageVector = ImageVector.vectorResource(R.drawable.ic_warning_triangle),
    title: String = stringResource(R.string.generic__empty_title),
    buttonText: String = stringResource(R.string.generic__try_again),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Image(
            imageVector = icon,
            contentDescription = "Body image",
            modifier = Modifier
                .width(36.dp)
                .height(36.dp),
            contentScale = ContentScale.Companion.c(),
            colorFilter = ColorFilter.Companion.tint(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.b(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This text is the only tap target and calls onRetryAction. The caller's modifier is
        // applied here, not to the Column.
        Text(
            text = buttonText,
            modifier = modifier
                .clickable { onRetryAction() },
            color = AppColors.textAction,
            fontWeight = FontWeight.Companion.b(),
            maxLines = 1,
            style = MaterialTheme.typography.b().copy(textDecoration = TextDecoration.Companion.d()),
        )
    }
}

/**
 * The loader always shows two placeholder rows with one divider between them, whatever the number
 * of balances.
 */
@Composable
internal fun DorraLioBalanceListLoader() {
    Column {
        DorraLioBalanceLoaderItem()
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = AppColors.divider,
            thickness = 1.dp
        )
        DorraLioBalanceLoaderItem()
    }
}

@Composable
fun DorraLioBalanceLoaderItem(
    color: Color = AppColors.loaderPlaceholder,
) {
    // Each placeholder row has three shimmer boxes that all take the same color: a 40dp square
    // standing in for the icon, a 120dp bar for the name and a 48dp bar for the amount.
    Row(
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .shimmerEffect(
                    color = color,
                )
        )

        Spacer(modifier = Modifier.width(12.dp))

        Box(
            modifier = Modifier
                .width(120.dp)
                .height(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmerEffect(
                    color = color,
                )
        )

        // This spacer takes the leftover width in the row, which moves the amount placeholder to
        // the end.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .width(48.dp)
                .height(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmerEffect(
                    color = color,
                )
        )
    }
}


@Composable
fun DorraLioBalanceRowItem(
    modifier: Modifier = Modifier,
    balanceUIItem: BalanceUI,
) {
    // spacedBy(0.dp) adds no gap between the children. The spacing comes from the 12dp padding on
    // the name text instead.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8dp inner padding on this 40dp box leaves a 24dp area for the image, which is
        // centered on a rounded background.
        Box(
            modifier = modifier
                .size(40.dp)
                .background(
                    color = AppColors.iconBackground,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp)
        ) {
            BalanceItemImage(
                modifier = Modifier.align(Alignment.Center),
                url = balanceUIItem.remoteIconUrl,
                iconRes = balanceUIItem.iconRes,
            )
        }

        // Weight 1f lets the name take all the width the amount does not use, so the amount sits
        // at the end of the row. A long name wraps rather than pushing the amount off screen.
        Text(
            text = balanceUIItem.name,
            modifier = Modifier.weight(1f).padding(12.dp),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.m().copy(
                fontWeight = FontWeight.Companion.e(),
                lineHeight = 24.sp
            ),
        )

        // The amount is limited to one line, and the given overflow mode handles text that does
        // not fit.
        Text(
            text = balanceUIItem.amount,
            color = AppColors.textPrimary,
            overflow = TextOverflow.Companion.b(),
            maxLines = 1,
            style = MaterialTheme.typography.k().copy(
                fontWeight = FontWeight.Companion.b(),
                lineHeight = 24.sp
            ),
        )
    }
}
