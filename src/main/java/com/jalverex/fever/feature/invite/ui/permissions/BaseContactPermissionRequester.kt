/*
 * Base fragment for the permission cards. It inflates a shared layout, fills the title,
 * description, icon and button text from the subclass's permissionRequest, and makes the button
 * call requestPermission. Subclasses report the outcome through completion, which only
 * setCompletionListener can set.
 */
package com.jalverex.fever.feature.invite.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.shared_ui.base.BaseFragment
import databinding.ContactPermissionBinding
import extensions.onClick
import permission.PermissionRequestContent
import permission.PermissionRequester

abstract class BaseContactPermissionRequester : BaseFragment(), PermissionRequester {

    private var _binding: ContactPermissionBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    protected val binding
        get() = _binding!!

    abstract val permissionRequest: PermissionRequestContent
    abstract fun requestPermission()

    /**
     * The subclass invokes this with true for granted and false for denied; it stays null until
     * the host registers a listener.
     */
    protected var completion: ((Boolean) -> Unit)? = null
        private set

    override fun setCompletionListener(completion: (Boolean) -> Unit) {
        this.completion = completion
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContactPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation, so the subclass getter builds its content, including the
        // resource string lookups, once here.
        val content = permissionRequest
        binding.title.text = content.title
        binding.description.text = content.description
        binding.icon.setImageResource(content.icon)
        binding.bContactPermissionButton.text = content.buttonText
        // The tap only starts the request; the result comes back later through the subclass's
        // callbacks and then completion.
        binding.bContactPermissionButton.onClick { requestPermission() }
    }
}
