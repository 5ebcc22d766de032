/*
 * Opens a redirect URL taken from the launch intent and turns the callback result into an activity
 * result. createIntent stores the URL. onCreate locks portrait, blocks back presses and passes the
 * URL to b_2.f with resultHandler::handle as the callback. handle then sets RESULT_OK with a
 * token, or RESULT_CANCELED or -2 with an error code, and finishes the activity.
 */
package com.jalverex.fever.feature.checkout.processout.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.fragment.app.Fragment
import app.extensions.lockPortraitOrientation
import app.update.ForceUpdateActivity
import com.calnedor.sdk.core.ProcessOutResult
import ep0.b_2
import events.PaymentEvents
import payment.alternative.a_2
import payment.alternative.a
import xo0.h_2

/**
 * Activity that handles the APM redirect.
 */
class ProcessOutAPMActivity : ForceUpdateActivity() {
    companion object Launcher {
        fun createIntent(fragment: Fragment, url: String): Intent =
            Intent(fragment.requireActivity(), ProcessOutAPMActivity::class.java).apply {
                // onCreate reads this key with !!, so launching the activity without it throws.
                putExtra("request_params", url)
            }
    }

    private val resultHandler: ResultHandler by lazy {
        ResultHandler()
    }

    private fun registerBackCallback() {
        // Back presses are swallowed, so the screen closes only through handle's finish() once a
        // result is set.
        onBackPressedDispatcher.addCallback(this) {
            // Consume back press and do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitOrientation()
        registerBackCallback()

        setContent(content = PaymentEvents.Start.create())

        intent.getStringExtra("request_params")!!.let {
            b_2.f
                .a(this, resultHandler::handle)
                .f(Uri.parse(it), it)
        }
    }

    inner class ResultHandler {
        private fun handleSuccess(result: ProcessOutResult.b_2<a_2>) {
            // A null token is sent as an empty string.
            setResult(Activity.RESULT_OK, Intent().putExtra("token", result.c().a() ?: ""))
        }

        private fun handleError(result: ProcessOutResult.a_2) {
            setResult(
                // -2 marks a failure other than a user cancellation
                if (result.d() == xo0.b_2.b_3.d) Activity.RESULT_CANCELED else -2,
                Intent().putExtra("error_code", h_2.a(result.d()))
            )
        }

        fun handle(result: ProcessOutResult<a_2>) {
            when (result) {
                is ProcessOutResult.b_2 -> handleSuccess(result)
                is ProcessOutResult.a_2 -> handleError(result)
            }

            // This runs after either branch, so each callback closes the activity.
            finish()
        }
    }
}
