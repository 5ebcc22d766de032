/*
 * Shows a pre-permission screen for contacts and hands the actual request to an
 * AddressBookPresenterImpl built from the share source in the arguments. The title, description
 * and skip option come from arguments set by create, with default strings when they are absent.
 * The buttons call into the presenter, which reports back through the ContactPermissionRequester
 * callbacks, and those callbacks are forwarded to an optional Listener.
 */
package com.jalverex.fever.permission.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import addressbook.AddressBookPresenter
import addressbook.AddressBookPresenterImpl
import addressbook.ContactPermissionRequester
import app.extensions.fragmentViewBinding
import app.tracking.events.ShareSource
import com.jalverex.fever.R
import com.jalverex.shared_ui.base.BaseFragment
import permission.DialogInformation

open class AddressBookPermissionFragment : BaseFragment(), ContactPermissionRequester {

    private val binding by fragmentViewBinding(FragmentBindingInflater)

    /**
     * Read from the arguments in onViewCreated, and false unless create was called with skippable
     * set.
     */
    private var skippable: Boolean = false

    private lateinit var addressBookPresenter: AddressBookPresenter

    /**
     * May stay null, and every callback uses a safe call, so without a listener the results are
     * dropped.
     */
    private var listener: Listener? = null

    companion object Factory {

        private const val FRAGMENT_BUNDLE_SOURCE = "bundle_source"
        private const val FRAGMENT_BUNDLE_TITLE = "bundle_title"
        private const val FRAGMENT_BUNDLE_DESCRIPTION = "bundle_description"
        private const val FRAGMENT_BUNDLE_SKIPPABLE = "bundle_skippable"

        /**
         * A null header or description is still written to the bundle; getString then returns
         * null, and onViewCreated falls back to the default resource text.
         */
        fun create(
            source: ShareSource,
            header: String? = null,
            description: String? = null,
            skippable: Boolean = false,
        ): AddressBookPermissionFragment {
            val bundle = Bundle().apply {
                putSerializable(FRAGMENT_BUNDLE_SOURCE, source)
                putString(FRAGMENT_BUNDLE_TITLE, header)
                putString(FRAGMENT_BUNDLE_DESCRIPTION, description)
                putBoolean(FRAGMENT_BUNDLE_SKIPPABLE, skippable)
            }
            return AddressBookPermissionFragment().apply { setArguments(bundle) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle must hold a ShareSource. The presenter is built here, before any view exists,
        // so the button handlers wired in onViewCreated always find it initialised.
        val source =
            arguments?.getSerializable(FRAGMENT_BUNDLE_SOURCE) as ShareSource
        addressBookPresenter = AddressBookPresenterImpl(source = source)
        super.setPresenter(addressBookPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(FRAGMENT_BUNDLE_TITLE)
            ?: getString(R.string.contacts_pre_permissions__screen__header)
        val description = arguments?.getString(FRAGMENT_BUNDLE_DESCRIPTION)
            ?: getString(R.string.contacts_pre_permissions__screen__description)
        skippable = arguments?.getBoolean(FRAGMENT_BUNDLE_SKIPPABLE) ?: false

        binding.titleText.text = title
        binding.descriptionText.text = description

        // The skip button is made visible and wired only for skippable screens, and otherwise its
        // layout state is left as it is.
        if (skippable) {
            binding.skipButton.visibility = View.VISIBLE
            binding.skipButton.setOnClickListener { onSkipClicked(it) }
        }
        binding.acceptButton.setOnClickListener { onContinueClicked(it) }
    }

    /**
     * Only onGranted must be implemented, because denial and skip default to doing nothing.
     */
    interface Listener {
        fun onGranted()
        fun onDenied() {}
        fun onSkipped() {}
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun onSkipClicked(view: View) {
        addressBookPresenter.skip()
    }

    private fun onContinueClicked(view: View) {
        addressBookPresenter.requestPermission()
    }

    override fun onPermissionGranted(permission: String) {
        listener?.onGranted()
    }

    override fun onPermissionDenied(permission: String) {
        listener?.onDenied()
    }

    override fun onPermissionSkipped() {
        listener?.onSkipped()
    }

    /**
     * The base implementation shows the dialog first, and only then is the presenter told that the
     * rationale was displayed.
     */
    override fun showRationaleDialog(permission: String, dialogInfo: DialogInformation?) {
        super.showRationaleDialog(permission, dialogInfo)
        addressBookPresenter.onRationaleShown()
    }

    /**
     * Returns the same contacts dialog texts whichever permission is asked for.
     */
    override fun getDialogInformation(permission: String): DialogInformation? {
        return DialogInformation(
            getString(R.string.contacts_request_modal__title),
            getString(R.string.contacts_request_modal__description),
            getString(R.string.common__settings),
            getString(R.string.dialog__help__permission_overlay__negative_button)
        )
    }

}
