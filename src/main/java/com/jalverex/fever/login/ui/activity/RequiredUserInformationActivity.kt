/*
 * Shows the form for required user information, choosing between two fragments from a flag read
 * through FeatureFlagViewModel. The choice is made once, on first creation; after a recreation the
 * fragment manager restores whichever fragment was added.
 */
package com.jalverex.fever.login.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ui.binding.ActivityRequiredUserInformationBinding
import com.jalverex.fever.login.ui.fragment.RequiredUserInformationFragment
import com.jalverex.fever.login.ui.fragment.RequiredUserInformationSimplifiedFragment
import app.update.ForceUpdateActivity
import app.login2.FeatureFlagViewModel

class RequiredUserInformationActivity : ForceUpdateActivity() {
    private lateinit var binding: ActivityRequiredUserInformationBinding

    /**
     * The view model is created lazily, on first access in showRequiredFragment, after
     * setContentView has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, RequiredUserInfoViewModelFactory()).get(FeatureFlagViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequiredUserInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            showRequiredFragment()
        }
    }

    private fun showRequiredFragment() {
        val fragment =
            if (viewModel.isLoginOtpEnabled()) {
                RequiredUserInformationSimplifiedFragment()
            } else {
                RequiredUserInformationFragment()
            }

        supportFragmentManager.beginTransaction()
            .b(binding.fragmentContainer.id, fragment)
            .i()
    }

    /**
     * modelClass is ignored, so this factory always returns a new FeatureFlagViewModel.
     */
    private class RequiredUserInfoViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FeatureFlagViewModel() as T
        }
    }

    companion object
}
