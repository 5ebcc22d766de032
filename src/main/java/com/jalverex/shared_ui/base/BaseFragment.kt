package com.jalverex.shared_ui.base

import androidx.fragment.app.Fragment

/** The fragment that the app's screens build on. */
open class BaseFragment : Fragment()
