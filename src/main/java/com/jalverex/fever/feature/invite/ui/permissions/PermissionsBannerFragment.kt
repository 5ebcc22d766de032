/*
 * Hosts one permission card as a child fragment inside a banner container, driven by a
 * PermissionsBannerViewModel shared across the activity. Once the view exists, it observes
 * visibility to show or collapse the container, observes UI state, and then calls
 * viewModel.start(). A main state adds the requester named by its config, reusing any fragment
 * already under that tag, and forwards the grant result to the view model with the config id. A
 * count state removes that fragment.
 */
package com.jalverex.fever.feature.invite.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.shared_ui.base.BaseFragment
import databinding.PermissionsBannerBinding
import events.PermissionEventSource
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import permission.PermissionRequester

class PermissionsBannerFragment : BaseFragment() {

    private val viewModel by activityViewModel<PermissionsBannerViewModel>()
    private val eventSource by lazy {
        arguments?.getSerializable(KEY_EVENT_SOURCE) as? PermissionEventSource
            ?: PermissionEventSource.INVITE_CONTACTS
    }
    private var _binding: PermissionsBannerBinding? = null
    private val binding
        get() = _binding!!

    private fun addPermissionFragment(ui: PermissionBannerUi): PermissionRequester? {
        // Reuses a fragment already under this tag, such as one the fragment manager restored or
        // one added by an earlier emission, so repeated states don't stack duplicate cards. If
        // that fragment is not a PermissionRequester, null is returned and no listener is set.
        childFragmentManager.findFragmentByTag(ui.config.tag)?.let { return it as? PermissionRequester }
        val permissionRequester = ui.config.createRequester()
        // The event source is set before the fragment is added, so the requester's tracked events
        // carry the view model's source.
        permissionRequester.updateEventSource(viewModel.eventSource)
        childFragmentManager.beginTransaction()
            .add(binding.banner.id, permissionRequester.fragment, ui.config.tag)
            .commit()
        return permissionRequester
    }

    private fun observeViewModel() {
        observeVisibility()
        observeBannerUi()
        viewModel.start()
    }

    private fun observeVisibility() {
        // Tied to viewLifecycleOwner, so these observers stop before onDestroyView clears the
        // binding they write to.
        viewModel.visibility.observe(viewLifecycleOwner) {
            when (it) {
                BannerVisibility.Shown -> binding.banner.visibility = View.VISIBLE
                BannerVisibility.Hidden -> binding.banner.visibility = View.GONE
            }
        }
    }

    private fun observeBannerUi() {
        // For a CountViewState, the requester under the config's tag is removed; if none is
        // attached, nothing happens.
        viewModel.uiState.observe(viewLifecycleOwner) { ui ->
            when (ui) {
                is PermissionBannerUi.UiMainState ->
                    addPermissionFragment(ui)?.let {
                        // Set again on every main-state emission, which replaces the earlier
                        // listener and also covers a reused or restored fragment whose completion
                        // would otherwise be null.
                        it.setCompletionListener { granted ->
                            viewModel.onPermissionResult(ui.config.id, granted)
                        }
                    }

                is PermissionBannerUi.CountViewState ->
                    childFragmentManager.findFragmentByTag(ui.config.tag)?.let { fragment ->
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PermissionsBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding throws if it is read after this point.
        _binding = null
    }

    companion object {
        private const val KEY_EVENT_SOURCE = "event_source"

        /**
         * A null eventSource is stored as is, and the lazy eventSource field then falls back to
         * INVITE_CONTACTS.
         */
        fun newInstance(eventSource: PermissionEventSource?) = PermissionsBannerFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_EVENT_SOURCE, eventSource) }
        }
    }
}
