/*
 * Hosts one validation fragment chosen from the ValidationTicketType passed in the launch intent.
 * The companion start method builds the intent and launches it either plainly or for a result.
 * onCreate inflates the layout and then places the fragment. onActivityResult passes an OK result
 * and its data back to the caller and closes. The type is read lazily from the extras, so it is
 * first resolved when setupFragment needs it.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.fragment.ValidationFragment
import tickets.validation.ValidationTicketType
import ui.binding.ValidationBinding
import validation.ValidationFragmentFactory

class ValidationActivity : ForceUpdateActivity() {

    companion object {
        private const val EXTRA_VALIDATION_TYPE = "EXTRA_VALIDATION_TYPE"
        private const val VALIDATION_FRAGMENT_TAG = "ValidationFragment"

        fun start(
            parent: Activity,
            childFragment: Fragment,
            validationType: ValidationTicketType,
            requestCode: Int?
        ) {
            // With a request code the launch expects a result. An AppCompatActivity parent routes
            // it through startActivityFromFragment so the result is aimed at childFragment; any
            // other parent receives it itself. Without a code no result is returned.
            if (requestCode != null) {
                val intent = Intent(parent, ValidationActivity::class.java).apply {
                    data = null
                    putExtras(bundleOf(EXTRA_VALIDATION_TYPE to validationType))
                }
                if (parent is AppCompatActivity) {
                    parent.startActivityFromFragment(childFragment, intent, requestCode)
                } else {
                    parent.startActivityForResult(intent, requestCode)
                }
            } else {
                parent.startActivity(
                    Intent(parent, ValidationActivity::class.java).apply {
                        data = null
                        putExtras(bundleOf(EXTRA_VALIDATION_TYPE to validationType))
                    }
                )
            }
        }
    }

    private val validationType: ValidationTicketType by lazy {
        // The cast is unchecked against absence: an intent missing this extra, or carrying another
        // type, fails here with an exception instead of yielding null.
        intent.getSerializableExtra(EXTRA_VALIDATION_TYPE) as ValidationTicketType
    }

    private lateinit var binding: ValidationBinding

    private fun setupFragment() {
        val supportFragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val existingFragment = supportFragmentManager.findFragmentByTag(VALIDATION_FRAGMENT_TAG)
        // Only places the fragment when none is attached yet (e.g. after a configuration change)
        if (existingFragment !is ValidationFragment<*>) {
            val validationFragment = ValidationFragmentFactory.create(validationType)
            transaction
                    .s(R.id.fragment_container, validationFragment, VALIDATION_FRAGMENT_TAG)
                    .h()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are forwarded with their data; a cancelled or failed child result leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.void_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item triggers back handling, but the item is still passed to the
        // superclass, whose return value is reported.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
