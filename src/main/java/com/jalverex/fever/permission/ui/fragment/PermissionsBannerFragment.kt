/*
 * Hosts the permission banners driven by an activity-scoped PermissionsViewModel. After the view
 * is created, the fragment gets the view model and registers observers for visibility state and
 * banner actions, then calls load. A Show action finds or adds a requester fragment under its
 * config tag in the container. It then routes that requester's result back to the view model
 * through setPermissionResult. A Hide action removes the child fragment with that tag, if there is
 * one.
 */
package com.jalverex.fever.permission.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ui.binding.FragmentPermissionsBannerBinding
import com.jalverex.shared_ui.base.BaseFragment
import app.tracking.events.ShareSource
import app.invite.permission.PermissionAction
import app.invite.permission.PermissionsViewModel
import app.invite.permission.UiState
import permission.provider.PermissionRequester

class PermissionsBannerFragment : BaseFragment() {

    private var _binding: FragmentPermissionsBannerBinding? = null
    private val binding: FragmentPermissionsBannerBinding
        get() = _binding!!

    private val eventSource: ShareSource by lazy {
        (arguments?.getSerializable("event_source") as? ShareSource)
            ?: ShareSource.INVITE_CONTACTS
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPermissionsBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
    }

    lateinit var viewModel: PermissionsViewModel

    private fun setupViewModel() {
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same view model instance.
        viewModel =
            ViewModelProvider(requireActivity()).get(PermissionsViewModel::class.java)
        observeVisibility()
        observeBanners()
        viewModel.load()
    }

    private fun observeVisibility() {
        // Any state other than Visible or Hidden leaves the container's visibility unchanged.
        viewModel.uiStateLive.observe(viewLifecycleOwner) { state ->
            if (state == UiState.Visible) {
                binding.container.visibility = View.VISIBLE
            } else if (state == UiState.Hidden) {
                binding.container.visibility = View.GONE
            }
        }
    }

    private fun observeBanners() {
        viewModel.actionsLive.observe(viewLifecycleOwner) { bannerUI ->
            if (bannerUI is PermissionAction.Show) {
                val requester = getBannerFragment(bannerUI)
                requester?.apply {
                    // Set again on every Show, even when the fragment already exists. The callback
                    // therefore reports against the latest action's config value.
                    setResultCallback { authorization ->
                        viewModel.setPermissionResult(bannerUI.config.value, authorization)
                    }
                }
            } else if (bannerUI is PermissionAction.Hide) {
                val fragment = childFragmentManager.findFragmentByTag(bannerUI.config.tag)
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        }
    }

    private fun getBannerFragment(permissionBannerUI: PermissionAction): PermissionRequester? {
        val fragment = childFragmentManager.findFragmentByTag(permissionBannerUI.config.tag)
        // A fragment already under this tag is reused. If it is not a PermissionRequester, null is
        // returned and no callback gets set.
        if (null != fragment) return fragment as? PermissionRequester

        val requester = permissionBannerUI.config.requester
        // Set before the fragment is committed, so the requester already has the view model's
        // event source when it logs analytics.
        requester.setRationaleListener(viewModel.eventSource)
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(binding.container.id, requester.fragment, permissionBannerUI.config.tag)
            .commit()
        return requester
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held. Reading binding after this throws until
        // onCreateView runs again.
        _binding = null
    }

    companion object Factory {
        fun newInstance(eventSource: ShareSource?): PermissionsBannerFragment {
            val bundle = Bundle()
            bundle.putSerializable("event_source", eventSource)
            return PermissionsBannerFragment().apply {
                this.arguments = bundle
            }
        }
    }
}
