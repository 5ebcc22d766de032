package captcha

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalverex.fever.R

/** The line telling the buyer that the purchase is checked with a captcha. */
@Composable
fun CaptchaInformation(modifier: Modifier = Modifier) {
    Text(text = stringResource(R.string.purchase_summary__captcha_information__text), modifier = modifier)
}
