/*
 * Reports whether the app holds the READ_CONTACTS runtime permission, and supplies the requester
 * used to ask for it.
 */
package permission.provider

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jalverex.fever.permission.ui.fragment.AddressBookPermissionRequester
import component.AppComponent

open class AddressBookPermissionProvider(
  private val application: Application = AppComponent.get().provideApplication()
) : PermissionProvider {

  override val tag = "ADDRESS_BOOK_TAG"
  override val source = PermissionSource.ADDRESS_BOOK

  override fun createRequester(): PermissionRequester = AddressBookPermissionRequester()

  /**
   * Only PERMISSION_GRANTED counts as true; any other result returns false.
   */
  override suspend fun hasPermission() =
    ContextCompat.checkSelfPermission(application, Manifest.permission.READ_CONTACTS) ==
      PackageManager.PERMISSION_GRANTED
}
