/*
 * Shows the phone login screen by setting Compose content that wraps PhoneLoginScreen in the app
 * theme and scaffold. It also provides this activity's ComposeFactory through LocalComposeFactory
 * so composables below can read it. The factory comes from the lazyComposeFactory delegate and is
 * exposed through the getViewModel override. Callers start the screen with the Intent from
 * createIntent.
 */
package com.jalverex.fever.feature.login.phonelogin.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import factory.ComposeFactory
import injection.lazyComposeFactory
import local.LocalComposeFactory
import owner.ComposeFactoryOwner
import scaffold.AppScaffold
import ui.theme.IgniteTheme as AppTheme

class PhoneLoginActivity : AppCompatActivity(), ComposeFactoryOwner {
    /**
     * Delegated to lazyComposeFactory with this activity and read only through getViewModel.
     */
    private val composeFactory: ComposeFactory by lazyComposeFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    private fun initContent() {
        setContent {
            AppTheme {
                AppScaffold {
                    // Makes this screen's factory available to the composables below
                    CompositionLocalProvider(LocalComposeFactory provides getViewModel()) {
                        PhoneLoginScreen()
                    }
                }
            }
        }
    }

    override fun getViewModel(): ComposeFactory = composeFactory

    companion object {
        /**
         * Builds an explicit Intent with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, PhoneLoginActivity::class.java)
    }
}
