package com.jalverex.shared_ui.base

import android.os.Bundle

/**
 * A presenter that drives one view: it is handed the view when that view is created and when it
 * binds again, and lets go of it on destroy.
 */
interface ViewPresenter<T> {
    fun bindView(view: T)

    fun onViewCreated(view: T, savedInstanceState: Bundle? = null)

    fun destroy()
}
