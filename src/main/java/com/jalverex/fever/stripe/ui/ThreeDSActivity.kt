/*
 * Runs a payment gateway's next-action step. onCreate builds the gateway from the token params
 * that createIntent put in the intent, then hands it this activity and the request id. Whatever
 * reaches onActivityResult is passed back to the caller with RESULT_OK, and then the activity
 * finishes.
 */
package com.jalverex.fever.stripe.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.jalverex.fever.R
import app.di5.CheckoutInjector
import app.payment.tokenization.ClientTokenParams

class ThreeDSActivity : BaseActivity() {

    companion object {
        fun createIntent(fragment: Fragment, params: ClientTokenParams, requestId: String): Intent =
            Intent(fragment.requireActivity(), ThreeDSActivity::class.java)
                .putExtra("request_id", requestId)
                .putExtra("token_params", params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_threeds_activity)
        // Both extras are required: the cast and the !! below throw if the activity was started
        // without createIntent's extras.
        val params = intent.getSerializableExtra("token_params") as ClientTokenParams
        CheckoutInjector.get().bookingRequestFactory.createPaymentGateway(params).handleNextAction(this, intent.getStringExtra("request_id")!!)
    }
}
