// Stand-in for the Braintree SDK's PayPal client (com.braintreepayments.api.PayPalClient, under the shrunk name
// h0_2 the code calls it by; the SDK is not served). C sets the listener, E starts the flow that adds a PayPal
// account: it asks the app for a client token, then the user's approval at PayPal, which can't be had here: the
// flow ends cancelled unless a test's own call (approveNext) has the user approve an account first.
package com.braintreepayments.api

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import p7.a0_2

class h0_2(activity: FragmentActivity, private val client: BraintreeClient) {
    private var listener: p7.t0_2? = null

    fun C(listener: p7.t0_2) {
        this.listener = listener
    }

    fun E(activity: FragmentActivity, request: t0_2) {
        client.getClientToken(object : a0_2 {
            override fun a(token: String) = answer {
                val approved = approvedAccount.also { approvedAccount = null }
                if (approved == null) onFailure(UserCanceledException("User canceled PayPal."))
                else onSuccess(f0_2(approved.first, approved.second))
            }

            override fun onFailure(error: Exception) = answer { onFailure(error) }
        })
    }

    /** The SDK answers its listener on the main thread. */
    private fun answer(block: p7.t0_2.() -> Unit) {
        Handler(Looper.getMainLooper()).post { listener?.block() }
    }

    companion object {
        @Volatile
        private var approvedAccount: Pair<String, String>? = null

        /** Stands in for the user's approval at PayPal: the next flow gives [nonce] for the account of [email]. */
        fun approveNext(nonce: String, email: String) {
            approvedAccount = nonce to email
        }
    }
}
