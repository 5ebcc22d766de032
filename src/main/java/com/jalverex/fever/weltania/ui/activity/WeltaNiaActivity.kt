/*
 * Shows the booking-question screens. onCreate inflates a toolbar layout, reads a WeltaNia model
 * from the launching intent, and lets viewModel.shouldShowQuestion choose between a Compose web
 * view screen and a WeltaNiaFragment. onEvent, the WeltaNiaFragment.WeltaNiaListener override, is
 * also passed as the Compose callback. It turns each event into an activity result and a finish, a
 * back step, or an error message. The companion helpers store the model under the same extra key
 * that loadWeltaNia reads.
 */
package com.jalverex.fever.weltania.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.booking3.WeltaNia
import app.context.showError
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import events.WeltaNiaEvent
import com.jalverex.fever.weltania.ui.nat.fragment.WeltaNiaFragment
import weltania.webview.WeltaNiaWebViewWrap
import binding.ToolbarBinding
import org.koin.android.ext.android.inject
import questions.QuestionVisibilityPolicy
import validation.ValidationMessages
import ui.theme.IgniteTheme as AppTheme

class WeltaNiaActivity :
    ForceUpdateActivity(),
    WeltaNiaFragment.WeltaNiaListener {

    private lateinit var binding: ToolbarBinding

    private val viewModel: QuestionVisibilityPolicy by inject()

    /**
     * A missing or wrong-typed extra throws here and crashes onCreate. This call must run after
     * binding is assigned, because the fragment path needs binding.container.id.
     */
    private fun loadWeltaNia() {
        (IntentCompat.getSerializableExtra(
            intent,
            EXTRA_BOOKING_QUESTIONS,
            WeltaNia::class.java
        ) ?: throw RuntimeException()).also {
        if (viewModel.shouldShowQuestion(it)) {
          showComposeScreen(it)
        } else {
          showQuestionsFragment(it)
        }
      }
    }

    private fun showQuestionsFragment(weltaNia: WeltaNia) {
        val transaction = supportFragmentManager.beginTransaction()
        // When the fragment manager already holds a fragment with this tag, for example after
        // recreation, no second copy is added and the transaction is never committed.
        val fragment = supportFragmentManager.findFragmentByTag(
            "WeltaNiaFragment"
        ) as WeltaNiaFragment?
        if (fragment == null) {
            transaction.replace(
                binding.container.id,
                WeltaNiaFragment.newInstance(weltaNia),
                "WeltaNiaFragment"
            )
            transaction.commit()
        }
    }

    private fun showComposeScreen(weltaNia: WeltaNia) {
      // setContent swaps out the toolbar layout set in onCreate, so on this path the screen is the
      // Compose content.
      setContent {
        AppTheme {
          WeltaNiaWebViewWrap(weltaNia) { onEvent(it) }
        }
      }
    }

    /**
     * Result codes: Dismissed gives 100, Cancelled gives 101, and ActionSucceeded gives RESULT_OK.
     * The answersGroupId extra is added only when that id is non-null.
     */
    override fun onEvent(event: WeltaNiaEvent) {
        if (event == WeltaNiaEvent.Dismissed) {
            setResult(100)
            finish()
        } else if (event is WeltaNiaEvent.ActionSucceeded) {
            if (event.answersGroupId == null) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_OK, Intent().putExtra("extra_answers_group_id", event.answersGroupId))
            }
            finish()
        } else if (event is WeltaNiaEvent.Cancelled) {
            setResult(101)
            finish()
        } else if (event is WeltaNiaEvent.WebViewClosed) {
            // No result is set here, so the caller gets whatever result was already set, or
            // RESULT_CANCELED by default.
            onBackPressed()
        } else if (event == WeltaNiaEvent.Empty) {
            // Continue with no answer given: the screen stays and says a required answer is missing.
            showError(binding.container, getString(ValidationMessages.REQUIRED_FIELD))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before loadWeltaNia, which reads it.
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.text = getString(R.string.screen__booking_questions__title)

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // The back icon and up navigation are set only when an action bar exists after
        // setSupportActionBar.
        supportActionBar?.let {
            toolbar.setNavigationIcon(R.drawable.ic_back_white)
            toolbar.visibility = View.VISIBLE
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        loadWeltaNia()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like system back. The super call still runs, and its
            // value is returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * This is the one key shared by both launch helpers and loadWeltaNia.
         */
        private const val EXTRA_BOOKING_QUESTIONS = "extra_booking_questions_data"

        /**
         * The result reaches the caller's ActivityResultLauncher callback.
         */
        fun launch(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            model: WeltaNia
        ) {
            Intent(activity, WeltaNiaActivity::class.java)
                .putExtras(
                    bundleOf(EXTRA_BOOKING_QUESTIONS to model)
                )
                .also { launcher.launch(it) }
        }

        fun launchFromFragment(
            parent: Fragment,
            model: WeltaNia,
            requestCode: Int
        ) {
            // If the fragment has no activity, nothing is started.
            parent.activity?.let { activity ->
                Intent(activity, WeltaNiaActivity::class.java)
                    .also { intent ->
                        intent.data = null
                        intent.putExtras(
                            bundleOf(EXTRA_BOOKING_QUESTIONS to model)
                        )
                        // startActivityFromFragment sends the result back to the parent fragment
                        // rather than to the hosting activity.
                        if (activity is AppCompatActivity) {
                            activity.startActivityFromFragment(parent, intent, requestCode)
                        } else {
                            activity.startActivityForResult(intent, requestCode)
                        }
                    }
            }
        }
    }
}
