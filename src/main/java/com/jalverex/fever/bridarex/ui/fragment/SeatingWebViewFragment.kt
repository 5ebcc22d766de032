/*
 * Hosts a seat map page in a WebView and connects it to a view model over a web message channel.
 * The host calls loadMap, initialize and the seat methods, which all forward to the view model.
 * The view model's map URL stream loads the page and records its origin, and a ResetEvent then
 * runs the handshake that gives the page one end of a message channel. Messages from the page go
 * to viewModel.handleMessage, and the resulting events are passed to the listeners or sent back
 * through the port. The handshake depends on mapOrigin, so a map must have been loaded before it
 * does anything.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import ui.binding.SeatingWebviewBinding as FragmentSeatingWebviewBinding
import prilator.ui.CategoriesListener
import prilator.ui.SeatingPlanListener
import bridarex.ui.SeatingWebViewCategoriesEvent
import bridarex.ui.SeatingWebViewEvent
import bridarex.ui.SeatingWebViewEvent.AddedSeat as AddedSeatEvent
import bridarex.ui.SeatingWebViewEvent.ClearedEvent
import bridarex.ui.SeatingWebViewEvent.FailedEvent
import bridarex.ui.SeatingWebViewEvent.FinalizedMap as FinalizedMapEvent
import bridarex.ui.SeatingWebViewEvent.RemovedSeat as RemovedSeatEvent
import bridarex.ui.SeatingWebViewEvent.ResetEvent
import bridarex.ui.SeatingWebViewEvent.SeatsUnselectedEvent
import bridarex.ui.SeatingWebViewEvent.SelectedSeats as SelectedSeatsEvent
import bridarex.ui.SeatingWebViewEvent.SendMessage as SendMessageEvent
import bridarex.ui.SeatingWebViewEvent.SessionStarted as SessionStartedEvent
import bridarex.ui.SeatingWebViewLoadMapModel
import bridarex.ui.SeatingWebViewViewModel
import com.jalverex.webview.utils.Event
import com.jalverex.webview.utils.EventObserver as ObserverWrapper

class SeatingWebViewFragment : Fragment() {

    private val binding by fragmentViewBinding(FragmentSeatingWebviewBinding::inflate)

    /**
     * ViewModelProvider is scoped to this fragment, so the same view model survives a
     * configuration change. The lazy delegate creates it on first use.
     */
    private val viewModel: SeatingWebViewViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(SeatingWebViewViewModel::class.java)
    }

    private var seatingPlanListener: SeatingPlanListener? = null
    private var categoriesListener: CategoriesListener? = null
    /**
     * This port is replaced on every handshake and closed in onDestroyView; sendMessage writes to
     * it.
     */
    private var webMessagePort: WebMessagePort? = null
    /**
     * This holds only scheme and authority and is set by manageLoadMapModel; it stays null until a
     * map URL has been handled.
     */
    private var mapOrigin: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Both listeners are dropped along with the view, so the host must set them again if the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        webMessagePort?.close()
        webMessagePort = null
        seatingPlanListener = null
        categoriesListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again in each onViewCreated.
        viewModel.eventsLiveData
            .observe(viewLifecycleOwner, ::manageWebViewState)
        viewModel.mapUrlLiveData
            .observe(viewLifecycleOwner, ::manageLoadMapModel)
        viewModel.categoriesLiveData
            .observe(viewLifecycleOwner, ObserverWrapper { notifyCategories(it) })
    }

    private fun performHandshake() {
        // With no map loaded there is no origin to post to, so the handshake is skipped.
        val targetOrigin = mapOrigin ?: return
        // The previous port is closed so that a page reload does not leave two channels open to
        // the view model.
        webMessagePort?.close()
        // createWebMessageChannel returns two entangled ports: port 0 stays here to receive from
        // the page, and port 1 is transferred to it.
        val ports = binding.webView.createWebMessageChannel()
        webMessagePort = ports[0]
            ?.apply {
                setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
                    override fun onMessage(port: WebMessagePort, message: WebMessage) {
                        viewModel.handleMessage(message.data)
                    }
                })
            }

        // The page receives port 1 through this handshake message. It is only delivered when the
        // loaded page has the origin of the requested map URL.
        binding.webView.postWebMessage(
            WebMessage("seating-selector-handshake", arrayOf(ports[1])),
            targetOrigin
        )

        viewModel.dismiss()
    }

    private fun notifyCategories(event: SeatingWebViewCategoriesEvent) {
        categoriesListener?.onCategoriesAvailable(event.categories)
    }

    private fun manageLoadMapModel(model: SeatingWebViewLoadMapModel) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Every finished page load calls reset; a ResetEvent coming back through
            // eventsLiveData is what starts the handshake.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    viewModel.reset()
                }
            }
            val mapUri = Uri.parse(model.url)
            mapOrigin = Uri.parse("${mapUri.scheme}://${mapUri.encodedAuthority}")
            loadUrl(model.url)
        }
    }

    private fun manageWebViewState(event: Event<SeatingWebViewEvent>) {
        // If getContentIfNotHandled yields null, the event is ignored, so each event is dispatched
        // at most once.
        with(event.getContentIfNotHandled() ?: return) {
            when (this) {
                ResetEvent -> performHandshake()
                ClearedEvent -> {
                    seatingPlanListener?.onSessionExpired()
                }
                is SessionStartedEvent -> {
                    seatingPlanListener?.onSessionStarted(payload)
                }
                is SendMessageEvent -> sendMessage(json)
                is SelectedSeatsEvent -> {
                    seatingPlanListener?.onPayloadReceived(payload)
                }
                SeatsUnselectedEvent -> {
                    seatingPlanListener?.onSessionCleared()
                }
                is AddedSeatEvent -> {
                    seatingPlanListener?.onSessionIdSaved(payload)
                }
                is RemovedSeatEvent -> {
                    seatingPlanListener?.onSessionIdReceived(payload)
                }
                is FinalizedMapEvent -> {
                    seatingPlanListener?.onFinalized(payload)
                }
                FailedEvent -> {
                    seatingPlanListener?.onEmpty()
                }
            }
        }
    }

    private fun sendMessage(json: String) {
        webMessagePort?.postMessage(WebMessage(json))
    }

    fun releaseAllSeats() = viewModel.releaseAllSeats()

    fun releaseSeats(references: List<String>) = viewModel.releaseSeats(references)

    fun filterSeats(ids: List<Any>) = viewModel.filterSeats(ids)

    /**
     * This behaves exactly like releaseAllSeats.
     */
    fun clearSeats() = viewModel.releaseAllSeats()

    fun setCategoriesListener(listener: CategoriesListener) {
        categoriesListener = listener
    }

    fun setSeatingPlanListener(listener: SeatingPlanListener?) {
        seatingPlanListener = listener
    }

    fun initialize(
        state: Map<String, Any?>,
        locale: String = ""
    ) = viewModel.initialize(state, locale)

    /**
     * The page itself loads only once mapUrlLiveData emits while the view is being observed.
     */
    fun loadMap(url: String) = viewModel.loadMap(url)

    /** Asks the map to finish the selection; it answers with the finalized seats. */
    fun finishMap() = viewModel.requestFinish()

    companion object {
        fun newInstance() =
            SeatingWebViewFragment().apply {
                // The new fragment gets an empty arguments bundle; all configuration comes later
                // through initialize and loadMap.
                arguments = Bundle()
            }
    }
}
