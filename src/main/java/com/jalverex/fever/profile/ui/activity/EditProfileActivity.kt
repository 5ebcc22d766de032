/*
 * Hosts the profile edit fragment below a toolbar that serves as the action bar. A fragment opens
 * it through startForResult.
 */
package com.jalverex.fever.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.profile.ui.fragment.EditProfileFragment
import ui.binding.EditProfileBinding

/** The screen of the user's profile form ([EditProfileFragment]); the fragment that opened it gets its result. */
class EditProfileActivity : ForceUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and replacing it again would rebuild the form and drop what was restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, EditProfileFragment())
                .commit()
        }
    }

    companion object {
        /**
         * The fragment starts it, so the result comes back to that fragment's onActivityResult
         * under requestCode.
         */
        fun startForResult(activity: Activity, fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(activity, EditProfileActivity::class.java), requestCode)
        }
    }
}
