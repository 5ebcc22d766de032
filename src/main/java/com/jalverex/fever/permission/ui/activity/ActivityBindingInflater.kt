/*
 * Supplies a function object that inflates AddressBookPermissionBinding from an inflater alone,
 * for the activity view-binding delegate.
 */
package com.jalverex.fever.permission.ui.activity

import android.view.LayoutInflater
import ui.binding.AddressBookPermissionBinding

internal object ActivityBindingInflater : (LayoutInflater) -> AddressBookPermissionBinding {
    override fun invoke(inflater: LayoutInflater): AddressBookPermissionBinding {
        return AddressBookPermissionBinding.inflate(inflater)
    }
}
