package com.jalverex.fever.feature.phonenumber.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

/**
 * The phone number screens (the editor, then the one-time code; phonenumber.ui), with the view
 * models and event executor of this activity's Koin scope (app.di4.PhoneNumberModuleDefinition).
 * A verified number finishes it with RESULT_OK.
 */
class PhoneNumberActivity : AppCompatActivity(), AndroidScopeComponent {

    override val scope: Scope by activityScope()

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PhoneNumberActivity::class.java)
    }
}
