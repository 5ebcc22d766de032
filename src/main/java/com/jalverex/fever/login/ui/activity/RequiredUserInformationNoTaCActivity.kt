package com.jalverex.fever.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ui.binding.ActivityRequiredUserInformationNoTacBinding
import com.jalverex.fever.login.ui.fragment.RequiredUserInformationNoTaCFragment
import app.update.ForceUpdateActivity

/**
 * Activity hosting a [RequiredUserInformationNoTaCFragment].
 */
class RequiredUserInformationNoTaCActivity : ForceUpdateActivity() {

    // View binding for this activity's layout
    private lateinit var binding: ActivityRequiredUserInformationNoTacBinding

    /**
     * Adds a new RequiredUserInformationNoTaCFragment to this activity
     */
    private fun addFragment() {
        val fragment = RequiredUserInformationNoTaCFragment()
        supportFragmentManager
            .beginTransaction()
            .add(binding.fragmentContainer.id, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before addFragment, which reads the
        // container id from it.
        binding = ActivityRequiredUserInformationNoTacBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A non-null bundle means the fragment manager restores the earlier fragment itself;
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            // add new fragment only the first time, avoid duplication on
            // configuration changes
            addFragment()
        }
    }

    companion object {
        /**
         * Starts this activity from [parent] for a result with [requestCode]
         */
        fun start(requestCode: Int, parent: Activity) {
            // The result comes back to parent's onActivityResult under requestCode, so callers
            // must pass a code they handle there.
            val intent = Intent(parent, RequiredUserInformationNoTaCActivity::class.java)
            parent.startActivityForResult(intent, requestCode)
        }
    }
}
