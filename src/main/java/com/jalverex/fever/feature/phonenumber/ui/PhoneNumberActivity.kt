package com.jalverex.fever.feature.phonenumber.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.compose.LocalKoinScope
import org.koin.core.scope.Scope
import phonenumber.ui.PhoneNumberActivitySingletons

/**
 * The phone number screens (the editor, then the one-time code; phonenumber.ui), with the view
 * models and event executor of this activity's Koin scope (app.di4.PhoneNumberModuleDefinition).
 * A verified number finishes it with RESULT_OK.
 */
class PhoneNumberActivity : AppCompatActivity(), AndroidScopeComponent {

    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens' view models and event executor come from this activity's scope.
        setContent {
            CompositionLocalProvider(LocalKoinScope provides scope) { PhoneNumberActivitySingletons.activityContent() }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PhoneNumberActivity::class.java)
    }
}
