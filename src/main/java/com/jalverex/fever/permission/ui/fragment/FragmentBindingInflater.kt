/*
 * Supplies a function object that inflates AddressBookPermissionBinding2 from the given inflater,
 * optional parent and attach flag, for the permission fragment's view-binding delegate.
 */
package com.jalverex.fever.permission.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.AddressBookPermissionBinding2

internal object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) ->
AddressBookPermissionBinding2 {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): AddressBookPermissionBinding2 {
        return AddressBookPermissionBinding2.inflate(inflater, container, attachToParent)
    }
}
