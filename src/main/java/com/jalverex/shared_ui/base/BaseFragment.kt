package com.jalverex.shared_ui.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The fragment that the app's screens build on. */
open class BaseFragment : Fragment() {

    /** Closes the soft keyboard if this fragment's view has it open. */
    protected fun hideKeyboard2() {
        val token = view?.windowToken ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }
}
