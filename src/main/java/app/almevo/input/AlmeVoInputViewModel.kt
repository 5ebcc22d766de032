/*
 * Keeps the state of a screen that shows a card-entry web page, exposed as a read-only StateFlow.
 * On creation it builds cookies, sends them through the dispatcher, and swaps in a configured
 * webview builder. Webview callbacks then feed the state: events are parsed into a tokenized card,
 * page callbacks set the loading flag, and failed page loads are logged and flagged.
 * saveButtonState derives the button from these flags.
 */
package app.almevo.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webview.cookies2.ConfigService
import app.payment.tokenization.PaymentForm
import payment.methods.TokenizedCardResponseParser
import app.ui.cta.CtaState
import com.jalverex.webview.model.WebviewError as PaymentViewState
import com.jalverex.webview.model.PageNotLoaded
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import app.webview2.WebViewDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import webview.WebViewCallbacks
import android.webkit.WebView

class AlmeVoInputViewModel(
  private val url: String,
  cookiesProvider: ConfigService,
  private val credentialManager: WebViewDispatcher,
  private val feverWebviewBuilder: WebviewBuilder,
  private val webMessageToCardParamsMapper: TokenizedCardResponseParser,
  private val feverLogger: Logger
) : ViewModel(), WebViewCallbacks {
  data class AlmeVoInputUiState(
    val areCookiesReady: Boolean,
    val url: String,
    val feverWebviewBuilder: WebviewBuilder,
    val tokenizedCard: PaymentForm?,
    val isPageLoading: Boolean,
    val isPageError: Boolean,
    val isSavingCard: Boolean,
  ) {
    /**
     * Saving takes priority, so LOADING shows even without a card. Otherwise, isPageLoading false
     * with a card gives ENABLED, and isPageLoading true with a card gives DISABLED.
     */
    val saveButtonState: CtaState
      get() = when {
        isSavingCard -> CtaState.LOADING
        !isPageLoading && tokenizedCard != null  -> CtaState.ENABLED
        else -> CtaState.DISABLED
      }
  }

  /**
   * Starts with no cookies, no card, loading, no error and not saving, using the unconfigured
   * builder.
   */
  private val mutableState = MutableStateFlow(
    AlmeVoInputUiState(
      false,
      url,
      feverWebviewBuilder,
      null,
      true,
      false,
      false
    )
  )
  val state = mutableState.asStateFlow()
  init {
    viewModelScope.launch {
      // Cookies are fetched and handed to the credential manager before the webview builder is configured
      mutableState.update {
        val cookies = cookiesProvider.buildCookies()
        credentialManager.sendPayload(cookiesProvider.buildCookies())
        // areCookiesReady only says whether the built cookies were non-empty; the builder is
        // replaced either way.
        it.copy(
          areCookiesReady = cookies.isNotEmpty(),
          feverWebviewBuilder = buildWebviewBuilder()
        )
      }
    }
  }

  /**
   * Links opened from the page go to a new webview.
   */
  private fun buildWebviewBuilder(): WebviewBuilder {
    return feverWebviewBuilder
      .setCommunication(WebviewCommunication(this))
      .setSettings(WebviewSettings(UrlOpenBehavior.NEW_WEBVIEW, credentialManager))
      .setUrl(url)
  }

  /**
   * The event type is ignored; each event replaces tokenizedCard with the parser's result.
   */
  override fun onEvent(type: String, payload: String?) {
    mutableState.update {
      it.copy(tokenizedCard = webMessageToCardParamsMapper.parseTokenizedCard(payload))
    }
  }

  fun setSavingCard(value: Boolean) {
    mutableState.update {
      it.copy(isSavingCard = value)
    }
  }

  override fun onPageFinished(webView: WebView?, pageUrl: String?) {
    mutableState.update { it.copy(isPageLoading = true) }
  }

  override fun onPageStarted(webView: WebView, pageUrl: String?) {
    mutableState.update { it.copy(isPageLoading = false) }
  }

  override fun onWebviewError(webviewError: PaymentViewState) {
    // Other error kinds are ignored, and nothing here resets isPageError.
    if (webviewError is PageNotLoaded) {
      feverLogger.logError(
        message = webviewError.error?.description.toString()
      )
      mutableState.update { it.copy(isPageError = true) }
    }
  }
}
