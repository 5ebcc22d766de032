/*
 * Hosts the screen for requesting a one-time code. onCreate inflates the view binding, makes its
 * root the content view, and only on a first creation places a new OtpRequestFragment into the
 * binding's container; start launches the activity from another activity.
 */
package com.jalverex.fever.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ui.binding.ActivityOtpRequestBinding
import com.jalverex.fever.login.ui.fragment.OtpRequestFragment
import app.update.ForceUpdateActivity

class OtpRequestActivity : ForceUpdateActivity() {
    private lateinit var binding: ActivityOtpRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null saved state means a first launch. After a recreation the fragment manager
        // restores the fragment on its own, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showRequestFragment()
        }
    }

    private fun showRequestFragment() {
        supportFragmentManager.beginTransaction()
            .b(binding.container.id, OtpRequestFragment())
            .i()
    }

    companion object {
        fun start(parent: Activity) {
            val intent = Intent(parent, OtpRequestActivity::class.java)
                .setData(null)
                .putExtras(bundleOf())
            parent.startActivity(intent)
        }
    }
}
