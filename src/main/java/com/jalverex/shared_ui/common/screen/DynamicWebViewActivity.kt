package com.jalverex.shared_ui.common.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalverex.fever.home.profile.ui.fragment.DynamicWebViewFragment

/** Shows a web page inside the app, under the title that the caller gives. */
class DynamicWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { title = it }
        // The page is the web view fragment's, which reads its url from this screen's intent.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, DynamicWebViewFragment()).commit()
        }
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"

        /** The extras that open [url] under [title]. */
        @JvmStatic
        fun createExtras(url: String, title: String?): Bundle = Bundle().apply {
            putString(EXTRA_URL, url)
            putString(EXTRA_TITLE, title)
        }

        @JvmStatic
        fun args(url: String, title: String?): Bundle = createExtras(url, title)

        private fun intent(context: Context, url: String, title: String?) =
            Intent(context, DynamicWebViewActivity::class.java).putExtras(createExtras(url, title))

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String?, flags: Int = 0) {
            val intent = intent(context, url, title).addFlags(flags)
            // Started from outside an activity, the screen needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(activity: Activity, url: String, title: String?, requestCode: Int) {
            activity.startActivityForResult(intent(activity, url, title), requestCode)
        }

        @JvmStatic
        fun startForResultFromFragment(fragment: Fragment, url: String, title: String?, requestCode: Int) {
            fragment.startActivityForResult(intent(fragment.requireContext(), url, title), requestCode)
        }
    }
}
