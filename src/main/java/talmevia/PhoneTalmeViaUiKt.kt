/*
 * Renders a phone-prefix picker made of a search field above a scrollable list of prefix rows. The
 * screen keeps no state of its own: the caller supplies the search text and the list, and is told
 * of each edit through onSearchTextChanged and of each row tap through onPrefixClick. No filtering
 * happens here, so the list appears exactly as passed in. Each row's text comes from the label
 * extension at the end.
 */
package talmevia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.phone.PhonePrefix
import app.support.countryDisplayName
import app.support.emoji
import input.InputField
import app.ui.compose.Decoration
import ui.theme.IgniteTheme
import colors.AppColors

@Composable
fun PhoneTalmeViaUI(
    searchText: String,
    prefixes: List<PhonePrefix>,
    onSearchTextChanged: (String) -> Unit,
    onPrefixClick: (PhonePrefix) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(IgniteTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside the top-arranged Column this order puts the search field above the list.
        SearchText(searchText, onSearchTextChanged)
        PrefixesView(prefixes, onPrefixClick)
    }
}

@Composable
private fun PrefixesView(
    prefixes: List<PhonePrefix>,
    onPrefixClick: (PhonePrefix) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(top = 16.dp)
    ) {
        // No key is given, so rows are tracked by their position in the list.
        items(prefixes) { prefix ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onPrefixClick(prefix) },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = prefix.label(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    color = IgniteTheme.colors.text,
                    style = IgniteTheme.typography.body
                )
            }
        }
    }
}

@Composable
private fun SearchText(
    searchText: String,
    onSearchTextChanged: (String) -> Unit
) {
    // Read during composition so the Done action below can drop focus from the field.
    val focusManager = LocalFocusManager.current
    InputField(
        text = searchText,
        onValueChange = onSearchTextChanged,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        hint = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        decoration = Decoration.Underline,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        )
    )
}

// Flag, dial code and country name shown for each prefix row.
private fun PhonePrefix.label(): String {
    val flag = iso2.emoji()
    val country = countryDisplayName(iso2)
    // The plus sign is added here, so dialCode is expected without one; a dialCode of 44 gives
    // "+44" between the flag and the country name.
    return "$flag +$dialCode $country"
}
