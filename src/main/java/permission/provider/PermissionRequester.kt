/*
 * Contract for a requester that reports its grant result through a callback and exposes a
 * Fragment.
 */
package permission.provider

import androidx.fragment.app.Fragment
import app.tracking.events.ShareSource

interface PermissionRequester {
  fun setResultCallback(resultCallback: (Boolean) -> Unit)
  fun setRationaleListener(rationaleListener: ShareSource)
  fun getFragment(): Fragment
}
