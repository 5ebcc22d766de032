/*
 * Shows the bookmarks screen as its own activity: a parent launches it for a result, and on
 * creation it inflates the layout, sets the title, installs the toolbar as the support action bar
 * with a back icon, and maps the toolbar's home button to back navigation.
 */
package com.jalverex.fever.bookmark.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.jalverex.fever.R
import com.jalverex.fever.ViewIds
import base.BaseActivity

class BookmarkActivity : BaseActivity() {

    companion object {

        /**
         * Uses startActivityForResult with request code 106, so whatever result this screen sets
         * reaches the parent's onActivityResult under that code.
         */
        fun start(parent: Activity) {
            val intent = Intent(parent, BookmarkActivity::class.java)
            parent.startActivityForResult(intent, 106)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)
        val tvTitle = findViewById<AppCompatTextView>(ViewIds.tvTitleBookMark)
        tvTitle.text = getString(R.string.tabs__bookmarks)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        val actionBar: ActionBar? = supportActionBar

        // These toolbar changes run only when setSupportActionBar actually produced an action bar.
        actionBar?.apply {
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_back_white)
            findViewById<ViewGroup>(ViewIds.toolbar).visibility = View.VISIBLE
            v(true)
            x(true)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts like back, but the call still falls through to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
