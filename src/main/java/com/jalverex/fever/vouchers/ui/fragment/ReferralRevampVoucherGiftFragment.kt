/*
 * Shows a referral voucher gift screen: the voucher's formatted amount goes into two HTML
 * description texts, a "how it works" tap asks the parent fragment or host activity to refresh,
 * and a Compose Instagram share button is shown or hidden from view model state. The voucher is
 * read once from the fragment arguments set by newInstance. The view model is built with renderers
 * created from the activity. The share flow hands its bitmap to the view model with request code
 * 0, and onActivityResult uses that same 0 to report the return from Instagram. onViewCreated
 * binds text and clicks before it sets up the share view and starts observing state.
 */
package com.jalverex.fever.vouchers.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callback.Refreshable
import cards.CardRenderer
import cards.DefaultCardRenderer
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.ReferralVoucherGiftBinding as FragmentReferralRevampVoucherGiftBinding
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import app.referral.ShareReferralInstagramView
import navigation.FragmentNavigation
import photos.DefaultPhotoSaver
import photos.PhotoSaver
import referral.ReferralRevampVoucherGiftViewModel
import image.ImageSaver
import image.NavigatorImageSaver
import sharing.DefaultShareController
import sharing.ShareContent
import sharing.ShareController
import app.ui.compose.InstagramStoryView
import ui.theme.IgniteTheme as TaxDetailScaffold

class ReferralRevampVoucherGiftFragment : BaseFragment() {

    private val binding by fragmentViewBinding(FragmentReferralRevampVoucherGiftBinding::inflate)

    private val cardRenderer: CardRenderer by lazy {
        DefaultCardRenderer(requireActivity())
    }

    /**
     * The explicit mode is the same as Kotlin's default for lazy, so this delegate behaves like
     * the other lazies here.
     */
    private val instagramSharer: ImageSaver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NavigatorImageSaver(FragmentNavigation.findNavController(this))
    }

    private val imageSaver: PhotoSaver by lazy {
        DefaultPhotoSaver(requireActivity())
    }

    /**
     * The factory hands the view model renderers built from requireActivity(), and a view model kept
     * over a recreation gets this activity's ones. The first access must therefore happen while the
     * fragment is attached.
     */
    private val viewModel: ReferralRevampVoucherGiftViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds this one view model, so it is
                // only valid when asked for ReferralRevampVoucherGiftViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ReferralRevampVoucherGiftViewModel(
                        cardRenderer = cardRenderer,
                        instagramSharer = instagramSharer,
                        imageSaver = imageSaver,
                    ) as T
            },
        )[ReferralRevampVoucherGiftViewModel::class.java].also {
            it.cardRenderer = cardRenderer
            it.instagramSharer = instagramSharer
            it.imageSaver = imageSaver
        }
    }

    private var listener: Refreshable? = null

    private val voucher: ReferralVoucher by lazy {
        // If the arguments or the key are missing, a default ReferralVoucher is used, so the
        // screen still renders. Being lazy, the voucher is read only once per fragment instance.
        arguments?.getParcelable<ReferralVoucher>(VOUCHER_ARG) ?: ReferralVoucher()
    }

    private val shareController: ShareController by lazy {
        DefaultShareController(requireActivity())
    }

    companion object {
        private const val VOUCHER_ARG = "VOUCHER_ARG"

        /**
         * Putting the voucher in the arguments Bundle lets it come back when the system recreates
         * the fragment, because arguments are restored with it.
         */
        fun newInstance(voucher: ReferralVoucher): ReferralRevampVoucherGiftFragment {
            val fragment = ReferralRevampVoucherGiftFragment()
            val args = Bundle()
            args.putParcelable(VOUCHER_ARG, voucher)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled, the same value initInstagramView passes to saveBitmap.
        // The result code and data are ignored.
        if (requestCode == 0) {
            viewModel.onReturnFromInstagram()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence. If a parent exists but is not Refreshable, the
        // listener is null even when the activity is Refreshable, because the when does not fall
        // back.
        listener =
            when {
                parentFragment != null -> parentFragment as? Refreshable
                else -> context as? Refreshable
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener drops the reference to the parent or activity. A tap arriving
        // after detach then does nothing, since the call uses ?.
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindVoucherText()
        setupClickListeners()
        initInstagramView()
        observeCtaState()
    }

    private fun bindVoucherText() {
        // The amount is formatted once and passed as the format argument to both strings, and each
        // result is parsed as compact HTML.
        val amount = voucher.formattedAmount()
        with(binding) {
            tvDescription1.text =
                Html.fromHtml(
                    getString(R.string.screen__referral_voucher__description_1, amount),
                    Html.FROM_HTML_MODE_COMPACT,
                )
            tvDescription2.text =
                Html.fromHtml(
                    getString(R.string.screen__referral_voucher__description_2, amount),
                    Html.FROM_HTML_MODE_COMPACT,
                )
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            tvHowItWorks.setOnClickListener { listener?.onRefresh() }
        }
    }

    private fun initInstagramView() {
        binding.instagramView.apply {
            // This ties disposal of the composition to the fragment view's lifecycle, not to
            // window detachment, so it survives while the view exists.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxDetailScaffold {
                    ShareReferralInstagramView {
                        // The preview is a composable story card with the voucher's price and
                        // code. The bitmap rendered from it goes to the view model.
                        shareController.share(
                            preview = ShareContent.Compose {
                                InstagramStoryView(
                                    price = voucher.formattedAmount(),
                                    code = voucher.code,
                                )
                            },
                            onShare = { bitmap ->
                                viewModel.saveBitmap(bitmap, 0)
                            },
                        )
                    }
                }
            }
        }
    }

    private fun observeCtaState() {
        // viewLifecycleOwner stops delivery when the view is destroyed. LiveData replays the
        // latest state to the new observer after the view is recreated.
        viewModel.ctaState.observe(viewLifecycleOwner) { uiState ->
            manageInstagramCtaUiState(uiState)
        }
    }

    private fun manageInstagramCtaUiState(
        uiState: ReferralRevampVoucherGiftViewModel.InstagramCtaUiState,
    ) {
        // Visible shows the Instagram share view and Hidden hides it. No other UI reacts to this
        // state.
        when (uiState) {
            is ReferralRevampVoucherGiftViewModel.InstagramCtaUiState.Visible ->
                binding.instagramView.show()

            is ReferralRevampVoucherGiftViewModel.InstagramCtaUiState.Hidden ->
                binding.instagramView.hide()
        }
    }
}
