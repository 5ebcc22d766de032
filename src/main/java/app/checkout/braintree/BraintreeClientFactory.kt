/*
 * Caches a BraintreeClient per cart id, gateway version and captcha token, and builds each one
 * through a wrapper whose token provider gets a client token from PaymentRepository when it is
 * asked for one. Each request from the client launches a coroutine in the wrapper's scope. Under a
 * mutex, that coroutine either replays the token kept from an earlier success or fetches a new
 * one, stores it and hands it to the callback. A failed fetch is reported to the callback instead,
 * and nothing is stored.
 */
package app.checkout.braintree

import android.app.Application
import app.network.result.handle
import app.support.LruCache
import app.tags.CoroutineContextTag as CoroutineContextQualifier
import com.braintreepayments.api.BraintreeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import payment.repository.PaymentRepository
import kotlin.coroutines.CoroutineContext

class BraintreeClientFactory(private val braintreeClientWrapperFactory: BraintreeClientWrapperFactory) {
	/**
	 * Only the client is kept in the cache. Its provider lambda captures the wrapper, so the
	 * wrapper's cached token lives as long as the client does.
	 */
	private val clientCache = LruCache<BraintreeClientKeyParams, BraintreeClient>(CACHE_SIZE) { braintreeClientWrapperFactory.createWrapper(it).client }

	fun getClient(params: BraintreeClientKeyParams): BraintreeClient = clientCache.getOrCreate(params)

	companion object {
		const val CACHE_SIZE = 1
	}

	/**
	 * Equality covers all three fields, so a new captcha token or gateway version gives a
	 * different key and a different client.
	 */
	data class BraintreeClientKeyParams(
		val cartId: String,
		val gatewayVersion: String?,
		val captchaToken: String?
	)

	class BraintreeClientWrapperFactory(
		private val application: Application,
		private val scope: CoroutineScope = CoroutineScope(rz0.a_2.a.a().j().d().e(CoroutineContext::class, CoroutineContextQualifier, null) as CoroutineContext),
		private val braintreeService: PaymentRepository
	) {
		fun createWrapper(clientKeyParams: BraintreeClientKeyParams): BraintreeClientWrapper {
			return BraintreeClientWrapper(clientKeyParams, application, scope, braintreeService)
		}

		class BraintreeClientWrapper(
            clientKeyParams: BraintreeClientKeyParams,
            application: Application,
            scope: CoroutineScope,
            braintreeService: PaymentRepository) {
			@Volatile
			private var cachedToken: String? = null
			/**
			 * Serialises the check and the fetch. A second request waits here, then finds
			 * cachedToken already set instead of fetching again.
			 */
			private val mutex = Mutex()
			val client: BraintreeClient

			init {
				// The lambda runs each time the client asks for authorization, and each run
				// launches its own coroutine.
				client = BraintreeClient(
					application,
					{ callback: p7.a0_2 ->
						launchFetch(
							scope,
							braintreeService,
							clientKeyParams,
							callback
						)
					}
				)
			}

			private fun launchFetch(
				scope: CoroutineScope,
				braintreeService: PaymentRepository,
				clientKeyParams: BraintreeClientKeyParams,
				callback: p7.a0_2
			) {
				scope.launch {
					mutex.withLock {
						val token = getCachedToken(callback)
						// Null means no earlier fetch has succeeded, so the callback hasn't been
						// answered yet.
						if (token == null) {
							fetchToken(braintreeService, clientKeyParams, callback)
						}
					}
				}
			}

			private fun getCachedToken(callback: p7.a0_2): String? {
				//Called from a thread on Braintree's SDK and the write to this var happens on a different one, so the
				//volatile field is read once into a local
				val token = cachedToken
				if (token != null) {
					callback.a(token)
				}
				return token
			}

			private suspend fun fetchToken(
				braintreeService: PaymentRepository,
				clientKeyParams: BraintreeClientKeyParams,
				callback: p7.a0_2
			) {
				val result = braintreeService.getClientToken(
					clientKeyParams.cartId,
					clientKeyParams.captchaToken,
					clientKeyParams.gatewayVersion
				)
				// On failure, a null error becomes a generic exception. cachedToken stays unset,
				// so the next request fetches again.
				result.handle(
					{ callback.onFailure(it ?: Exception("Failed to start braintree client")) },
					{
						// The token is stored before the callback, so a request queued on the
						// mutex reuses it.
						cachedToken = it.clientToken
						callback.a(it.clientToken)
					}
				)
			}
		}
	}
}
