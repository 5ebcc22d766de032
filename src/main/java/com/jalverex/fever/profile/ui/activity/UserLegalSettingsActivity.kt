/*
 * Hosts the legal settings fragment below a toolbar that serves as the action bar. start opens it
 * from any context.
 */
package com.jalverex.fever.profile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.profile.ui.fragment.UserLegalSettingsFragment
import ui.binding.UserLegalSettingsBinding

/**
 * The user's legal settings (consents, terms, account deletion): the toolbar over
 * [UserLegalSettingsFragment].
 */
class UserLegalSettingsActivity : ForceUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UserLegalSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // This is skipped on recreation, when the fragment manager has already restored the
        // fragment, so no second copy is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, UserLegalSettingsFragment())
                .commit()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UserLegalSettingsActivity::class.java)
            // A context that is not an activity has no task to start into, so the screen opens in
            // a new one.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
