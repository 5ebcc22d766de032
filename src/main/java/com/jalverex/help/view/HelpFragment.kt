/*
 * Shows the support channels loaded by a view model, switching between a loading animation, an
 * error view with retry, and a list of channels. Tapping a channel passes it to the view model,
 * which replies through channelActions; each action becomes a dial, chat link, URL, support form
 * or close. The help info given to newInstance travels in the arguments and is read by
 * ViewModelFactory. The view model is created lazily on first access, which happens in
 * observeViewModel from onViewCreated.
 */
package com.jalverex.help.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.fragmentViewBinding
import app.extensions.openUrl
import app.extensions.showBanner
import app.channels.ChannelAdapter
import databinding.FragmentFeverHelpBinding
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import core.Locator
import com.jalverex.webview.utils.EventObserver
import chat.ChatExtraInfo as LiveChatInfo
import resources.R
import help.support.SupportChannelsViewModel as HelpViewModel
import support.help.HelpAction
import support.help.HelpInfo
import support.help.ChannelPresentationModel as SupportChannel

class HelpFragment : BaseFragment() {

    private val binding by fragmentViewBinding(FragmentFeverHelpBinding::inflate)
    /**
     * Lazy, so the provider and factory are not used until the view is created; the view model is
     * scoped to this fragment and built from its arguments.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, ViewModelFactory(this)).get(HelpViewModel::class.java) }
    private val viewModel get() = viewModelLazy.value

    /**
     * Set in onCreateView and only started and stopped after that.
     */
    private var loadingAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast fails if the layout's loading image drawable is not an AnimationDrawable.
        loadingAnimation = binding.loadingImage.drawable as AnimationDrawable
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context)
        binding.recycler.run {
            this.layoutManager = layoutManager
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { handleUIState(it) }
        // State is observed directly, while channel actions pass through EventObserver before
        // reaching handleEffect.
        viewModel.channelActions.observe(viewLifecycleOwner, EventObserver<HelpAction> { handleEffect(it) })
    }

    private fun onLinkClicked(channel: SupportChannel) {
        viewModel.handleChannelSelection(channel)
    }

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.reloadChannels()
    }

    private fun handleEffect(action: HelpAction) {
        when (action) {
            // NoAction closes the help screen through the shared navigation.
            HelpAction.NoAction -> closeHelp()
            is HelpAction.NavigateToLiveChat -> openLink(action.chatExtraInfo)
            is HelpAction.PhoneAction -> onPhoneEffect(action.phoneNumber)
            is HelpAction.SendMessage -> onSupportEffect(action.urlForm)
            is HelpAction.WhatsAppAction -> onUrlEffect(action.url)
        }
    }

    /**
     * Success hides the empty and loading views and replaces the list; Loading hides the empty
     * view; Unavailable hides loading and shows the error view. No branch changes the recycler's
     * visibility.
     */
    private fun handleUIState(state: HelpViewModel.SupportChannelsState) {
        when (state) {
            is HelpViewModel.SupportChannelsState.Success -> {
                hideEmptyState()
                hideLoading()
                renderChannels(state.channels)
            }
            is HelpViewModel.SupportChannelsState.Loading -> {
                hideEmptyState()
                showLoading()
            }
            is HelpViewModel.SupportChannelsState.Unavailable -> {
                hideLoading()
                showErrorState()
            }
        }
    }

    private fun showLoading() {
        binding.loadingContainer.visibility = View.VISIBLE
        loadingAnimation?.apply {
            // Passing restart as true makes the animation start from its first frame each time
            // loading is shown.
            setVisible(true, true)
            start()
        }
    }

    private fun hideLoading() {
        binding.loadingContainer.visibility = View.GONE
        loadingAnimation?.stop()
    }

    private fun showErrorState() {
        val emptyCaseView = binding.emptyCaseView
        emptyCaseView.visibility = View.VISIBLE
        emptyCaseView.setViewMode(EmptyCaseView.ViewMode.Error)
        // Re-set every time the error view is shown; retry asks the view model to reload channels.
        emptyCaseView.setRetryButtonClickListener { onRetryClicked(it) }
    }

    private fun hideEmptyState() {
        binding.emptyCaseView.visibility = View.GONE
    }

    private fun renderChannels(channels: List<SupportChannel>) {
        // A new adapter is created on each Success; each tap is routed through onLinkClicked to
        // the view model.
        binding.recycler.adapter = ChannelAdapter(channels) { onLinkClicked(it) }
    }

    private fun dialPhone(phone: String) {
        // Skipped when the fragment is not attached to an activity.
        activity?.let {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            try {
                // The number is put into the URI as is, for example "5551234" gives "tel:5551234".
                callIntent.data = Uri.parse("tel:$phone")
                startActivity(callIntent)
            } catch (e: Exception) {
                // Any failure, including no app able to handle the dial intent, shows a banner
                // instead.
                showBanner(binding.root)
            }
        }
    }

    private fun openLink(link: LiveChatInfo) {
        // Both chat links and closing go through the navigation from Locator and need an attached
        // activity.
        activity?.let { Locator.get().navigation().openLink(it, link) }
    }

    private fun closeHelp() {
        activity?.let { Locator.get().navigation().close(it) }
    }

    private fun onPhoneEffect(phoneNumber: String) {
        dialPhone(phoneNumber)
    }

    private fun onSupportEffect(url: String) {
        // The support form opens with the support title string as its title.
        activity?.let { it.openUrl(url, getString(R.string.support_title), false) }
    }

    private fun onUrlEffect(url: String) {
        // Like dialPhone, an absent handler for the URL shows a banner instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showBanner(binding.root)
        }
    }

    companion object {
        /**
         * The help info may be null; the "arg_help_info" key must match the one ViewModelFactory
         * reads.
         */
        fun newInstance(helpInfo: HelpInfo?): HelpFragment {

            val args = Bundle().apply {
                putParcelable("arg_help_info", helpInfo)
            }

            val fragment = HelpFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
