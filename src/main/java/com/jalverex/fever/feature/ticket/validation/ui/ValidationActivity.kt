/*
 * Hosts one ValidationFragment chosen by ValidationFragmentFactory from the ValidationType passed
 * in the intent. startValidation launches it with or without a request code. onCreate inflates the
 * layout and adds the fragment once under a fixed tag. An OK result from a child activity is
 * forwarded to this activity's caller, and then the activity finishes.
 */
package com.jalverex.fever.feature.ticket.validation.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.BaseActivity
import validationmodel.ValidationType
import res.ContainerIds
import res.MenuIds
import databinding.ValidationBinding2

class ValidationActivity : BaseActivity() {

    companion object {

        /**
         * With a request code, the result comes back to the launching fragment or activity.
         * Without one, the activity starts and no result is delivered.
         */
        fun startValidation(parent: Activity, childFragment: Fragment, validationType: ValidationType, requestCode: Int?) {
            requestCode?.let {
                val intent = Intent(parent, ValidationActivity::class.java).apply {
                    data = null
                    putExtras(bundleOf("EXTRA_VALIDATION_TYPE" to validationType))
                }
                if (parent is AppCompatActivity) {
                    // On an AppCompatActivity, this routes the result to childFragment's
                    // onActivityResult rather than to the activity.
                    parent.startActivityFromFragment(childFragment, intent, it)
                } else {
                    parent.startActivityForResult(intent, it)
                }
            } ?: run {
                Intent(parent, ValidationActivity::class.java).apply {
                    data = null
                    putExtras(bundleOf("EXTRA_VALIDATION_TYPE" to validationType))
                    parent.startActivity(this)
                }
            }
        }
    }

    private lateinit var binding: ValidationBinding2

    /**
     * This is lazy so the intent is read only when the fragment is created. A missing extra makes
     * the cast throw.
     */
    private val validationType by lazy { intent.getSerializableExtra("EXTRA_VALIDATION_TYPE") as ValidationType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ValidationBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        addValidationFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.validation_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        // Home is handled as back, and then the superclass still gets the item.
        return super.onOptionsItemSelected(item)
    }

    private fun addValidationFragment() {
        supportFragmentManager.beginTransaction()
            .also {
                // After recreation, the restored fragment already exists under this tag. Adding
                // another would stack a duplicate.
                if (supportFragmentManager.findFragmentByTag("ValidationFragment") is ValidationFragment<*>) {
                    // do nothing
                } else {
                    val fragment = ValidationFragmentFactory.create(validationType)
                    // The transaction is committed only in this branch. When the fragment already
                    // exists, the started transaction is left uncommitted.
                    it.add(ContainerIds.fragment_container, fragment, "ValidationFragment").commit()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is forwarded, and this screen closes with it. Cancelled or other results
        // leave the activity open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
