/*
 * Base fragment for a contact-permission banner. It inflates one shared layout and fills the
 * title, description, icon and button text from the subclass's permissionInfo. A debounced tap on
 * the button calls the subclass's requestPermission. A host passes a result callback through
 * setResultCallback, and subclasses read it from completion once they know the outcome.
 */
package com.jalverex.fever.permission.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.ContactPermissionBinding
import com.jalverex.shared_ui.base.BaseFragment
import extensions.onDebouncedClick
import model.PermissionInfo
import permission.provider.PermissionRequester

abstract class BaseContactPermissionRequester : BaseFragment(), PermissionRequester {
    private var _binding: ContactPermissionBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    protected val binding: ContactPermissionBinding get() = _binding!!
    abstract val permissionInfo: PermissionInfo
    abstract fun requestPermission()

    protected var completion: ((Boolean) -> Unit)? = null
        /**
         * Only setResultCallback can change the callback, and a later call replaces an earlier
         * one.
         */
        private set
    override fun setResultCallback(completion: (Boolean) -> Unit) {
        this.completion = completion
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ContactPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val models = permissionInfo
        with(binding) {
            titleText.text = models.title
            descriptionText.text = models.subtitle
            logoImage.setImageResource(models.icon)
            bContactPermissionButton.text = models.cta

            bContactPermissionButton.onDebouncedClick { requestPermission() }
        }
    }
}
