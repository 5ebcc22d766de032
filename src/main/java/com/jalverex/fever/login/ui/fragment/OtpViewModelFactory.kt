/*
 * Supplies a new, argument-free OtpViewModel to ViewModelProvider, casting it unchecked to
 * whatever type is requested.
 */
package com.jalverex.fever.login.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login2.OtpViewModel

/**
 * Creates [OtpViewModel] instances
 */
internal class OtpViewModelFactory : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U = OtpViewModel() as U
}
