package com.jalverex.fever.feature.login.once.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.home.ui.activity.MainActivity
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import renreLix.event.RenreLixEvent
import renreLix.event.RenreLixSession
import renreLix.ui.RenreLixScreen
import renreLix.ui.RenreLixViewModel

/**
 * The one-time login screen a ticket-list link opens with the user's id and token; its session and
 * view model live in this activity's Koin scope (app/di4/RenreLixModuleDefinition.kt).
 */
class RenreLixActivity : ComponentActivity(), AndroidScopeComponent {

    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getStringExtra(EXTRA_USER_ID).orEmpty()
        val userToken = intent.getStringExtra(EXTRA_USER_TOKEN).orEmpty()
        // Made once here: a factory of the scope, it would start another sign-in each time the content was recomposed.
        val viewModel: RenreLixViewModel = scope.get { parametersOf(userId, userToken) }
        setContent {
            RenreLixScreen(userId, userToken, viewModel)
        }
        // Signed in: on to the home screen, where the tickets are; given up: back to where the link was opened.
        lifecycleScope.launch {
            scope.get<RenreLixSession>().events.collect { event ->
                if (event == RenreLixEvent.Success) MainActivity.start(this@RenreLixActivity)
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "USER_ID"
        private const val EXTRA_USER_TOKEN = "USER_TOKEN"

        fun start(context: Context, userId: String, userToken: String) {
            val intent = Intent(context, RenreLixActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_TOKEN, userToken)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
