/*
 * A parcelable pair of the URI to open and a list of return URIs, sent through intent extras.
 */
package app.payment.customtabs

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomTabConfiguration(
    val uri: Uri,
    val returnUris: List<Uri>,
) : Parcelable
