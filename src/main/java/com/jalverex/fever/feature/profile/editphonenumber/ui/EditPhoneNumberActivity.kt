/*
 * Hosts the phone-number editing screen in an activity that owns its own Koin scope, and
 * createIntent builds the explicit intent that opens it. The scope is handed down to the composed
 * screen.
 */
package com.jalverex.fever.feature.profile.editphonenumber.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import designsystem.Scaffold
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.compose.LocalKoinScope
import org.koin.core.scope.Scope

class EditPhoneNumberActivity : AppCompatActivity(), AndroidScopeComponent {

    /**
     * Created lazily by activityScope on first access, which happens when the content lambda reads
     * it. The scope is tied to this activity's lifecycle.
     */
    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    private fun initContent() {
        setContent(parent = null) {
            Scaffold {
                // Injections inside the screen resolve from this activity's scope
                CompositionLocalProvider(LocalKoinScope provides scope) {
                    EditPhoneNumberScreen()
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditPhoneNumberActivity::class.java)
        }
    }
}
