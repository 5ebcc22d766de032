/*
 * Runs a Google Pay request for a fragment. createIntent puts a PaymentDataRequest into the intent
 * under "request_params", and onCreate reads it back and passes it to
 * GooglePayViewModel.startPayment. The view model emits an Action through its LiveData, and this
 * activity runs that Action on itself. The launched flow reports back through onActivityResult,
 * which passes the result code and data unchanged to whoever started this activity.
 */
package com.jalverex.fever.feature.checkout.google.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.wallet.PaymentDataRequest
import databinding.GooglePayBinding
import app.extensions.lockPortraitOrientation
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.update.ForceUpdateActivity

internal class GooglePayActivity : ForceUpdateActivity() {
    private val viewModel by viewModel<GooglePayViewModel>()
    private var binding: GooglePayBinding? = null
    /**
     * Non-null accessor that throws if used before onCreate sets the binding or after onDestroy
     * clears it.
     */
    private val binding_ get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitOrientation()
        binding = GooglePayBinding.inflate(layoutInflater)
        setContentView(binding_.root)
        viewModel.results.observe(this, ObserverWrapper(::action))
        // If the extra is missing, no payment starts and the screen stays open with nothing to
        // finish it.
        intent.getParcelableExtra<PaymentDataRequest>("request_params")?.let {
            viewModel.startPayment(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    // Hands the Google Pay result back to the caller and closes this screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

    /**
     * Each Action is a lambda that needs an Activity, so the view model never keeps a reference to
     * this screen.
     */
    fun action(withContext: GooglePayViewModel.Action) {
        withContext.action(this)
    }

    companion object {
        fun createIntent(
            fragment: Fragment,
            request: PaymentDataRequest
        ) = Intent(fragment.requireActivity(), GooglePayActivity::class.java).apply {
            // The key must match the one onCreate reads, or no payment will start.
            putExtra("request_params", request)
        }
    }
}
