/*
 * Draws a plan header: an optional 80 dp cropped image beside a column holding the title, a place
 * row and, when a date state is given, a date row. PlanHeader gets one ActivityHelper and passes
 * it to both private sections, so every color and text style comes from that helper. The date row
 * chooses a badge, plain text or nothing by the state's type, then adds the state's hour text.
 */
package planheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import image.AsyncImage as AvatarView
import image.ImagePlaceholder
import planheader.PlanDateState as PaymentEvent
import resources.ImagePainters
import resources.TextResources
import style.ThemeStyle
import theme.ActivityHelper
import theme.ActivityHelperProvider

@Composable
fun PlanHeader(
    planImageUrl:  String,
    planTitle:     String,
    planPlace:     String,
    modifier:      Modifier = Modifier,
    showAvatar:    Boolean = true,
    date:          PaymentEvent? = null
) {
    // The helper is always requested with the default mode, so callers cannot change the header's
    // mode.
    val activityHelper = ActivityHelperProvider.provide(ThemeStyle.Mode.DEFAULT)

    Column(
        modifier              = modifier
    ) {

        Row(
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // When showAvatar is false the image is left out and the text column starts at the
            // row's edge, with no gap reserved.
            if (showAvatar)
                // The modifier size and the width and height arguments both say 80 dp, so change
                // them together.
                AvatarView(
                    modifier      = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    imageUrl      = planImageUrl,
                    defaultImage  = ImagePlaceholder(ImagePainters.planPlaceholder, enabled = true),
                    width         = 80.dp,
                    height        = 80.dp,
                    tag           = "header",
                    contentScale  = ContentScale.Crop
                )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Titles longer than two lines end in an ellipsis. The place row below is drawn
                // even when planPlace is empty.
                Text(
                    text      = planTitle,
                    color     = activityHelper.colors.titleContent,
                    style     = activityHelper.typography.title,
                    overflow  = TextOverflow.Ellipsis,
                    maxLines  = 2
                )

                PlaceSection(planPlace, activityHelper)

                // A null date leaves out the whole date row, including its icon and hour text.
                if(date != null)
                    DateSection(date, activityHelper)

            }

        }

    }

}

@Composable
private fun PlaceSection(place: String, activityHelper: ActivityHelper)
{
    Row(
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The null contentDescription marks the icon as decorative for accessibility, so only the
        // place text is read.
        Icon(
            painter            = painterResource(ImagePainters.location),
            contentDescription = null,
            tint               = activityHelper.colors.placeContent,
        )
        Text(
            text  = place,
            color = activityHelper.colors.placeContent,
            style = activityHelper.typography.place,
        )
    }
}

@Composable
private fun DateSection(event: PaymentEvent, activityHelper: ActivityHelper)
{
    // The container tag covers the icon, the label and the hour, so tests can find the row in any
    // state.
    Row(
        modifier              = Modifier.testTag(PlanHeaderDate.DateContainer.tag),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            painter            = painterResource(ImagePainters.calendar),
            contentDescription = null,
            tint               = activityHelper.colors.dateContent,
        )

        // Today and Tomorrow show localized labels as badges. Date shows the state's own text in
        // the plain date color. Any other type shows no label, only the hour.
        when(event)
        {
            is PaymentEvent.Today ->
            {
                // Clip comes before background so the fill is rounded. Padding comes after
                // background so the fill extends under the 4 dp side inset.
                Text(
                    text = stringResource(TextResources.today),
                    color = activityHelper.colors.badgeContent,
                    style = activityHelper.typography.date,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(activityHelper.colors.badgeBackground)
                        .padding(horizontal = 4.dp)
                        .testTag(PlanHeaderDate.DateToday.tag)
                )
            }
            is PaymentEvent.Tomorrow ->
            {
                // This badge matches the Today badge except for its label and tag, so keep the two
                // styled alike.
                Text(
                    text = stringResource(TextResources.tomorrow),
                    color = activityHelper.colors.badgeContent,
                    style = activityHelper.typography.date,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(activityHelper.colors.badgeBackground)
                        .padding(horizontal = 4.dp)
                        .testTag(PlanHeaderDate.DateTomorrow.tag)
                )
            }
            is PaymentEvent.Date ->
            {
                Text(
                    text = event.textDate,
                    color = activityHelper.colors.dateContent,
                    style = activityHelper.typography.date,
                    modifier = Modifier
                        .testTag(PlanHeaderDate.DateDefault.tag),
                )
            }
            else -> {}
        }

        // The hour is added after the label for every state, including those caught by the empty
        // else branch.
        Text(
            text = event.textHour,
            color = activityHelper.colors.dateContent,
            style = activityHelper.typography.date,
        )

    }

}
