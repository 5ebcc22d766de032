/*
 * A search bar that inflates view_search_bar into itself, optionally sets the hint from an XML
 * attribute, and turns what the user does into calls on one optional listener. Every text change
 * toggles the clear button and reports the new text. Enter submits the last text that was seen,
 * the back button reports a back click, and the clear button reports a clear and then empties the
 * field. Events that happen before setSearchBarViewListener is called are dropped.
 */
package com.jalverex.fever.search.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.jalverex.fever.R
import com.jalverex.fever.Styleables
import com.jalverex.fever.ViewIds

class SearchBarView : FrameLayout {

    /**
     * When null, every callback below is skipped.
     */
    private var listener: SearchBarViewListener? = null
    /**
     * Holds the Editable from the last text change, and Enter submits it; it stays null until the
     * first edit.
     */
    private var currentText: Editable? = null
    private var hint: String? = null

    /**
     * There is no context-only constructor, so this view is always built with an AttributeSet, for
     * example when inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_search_bar, this)

        val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.SearchBarView)

        try {
            // Index 0 is the first attribute in Styleables.SearchBarView; it gives null when that
            // attribute is not set in XML.
            hint = styledAttributes.getString(0)
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            styledAttributes.recycle()
        }

        // When no hint attribute is given, the layout's own hint is kept.
        hint?.let {
            findViewById<EditText>(ViewIds.tvSearch).hint = it
        }

        findViewById<EditText>(ViewIds.tvSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //no-op
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear button is shown only while the field has text, so 0 characters hides
                // it and 1 or more shows it.
                if (editable!!.length == 0) {
                    findViewById<ImageView>(ViewIds.ivClearSearch).visibility = View.GONE
                }
                if (editable.length > 0) {
                    findViewById<ImageView>(ViewIds.ivClearSearch).visibility = View.VISIBLE
                }
                currentText = editable
                // This fires for every edit, including the empty text that the clear button sets.
                listener?.onQueryChanged(editable)
            }
        })

        findViewById<EditText>(ViewIds.tvSearch).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {
                // Enter submits on key down only; the matching key up is consumed without
                // submitting, so the listener is called once per press.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                        listener?.onSearchSubmitted(currentText)
                    }
                    return true
                }
                return false
            }
        })

        findViewById<ImageButton>(ViewIds.ivArrowBack).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                listener?.onBackClicked()
            }
        })

        findViewById<ImageView>(ViewIds.ivClearSearch).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The listener is told first, while the field still holds its text; setText("")
                // then runs afterTextChanged, which hides the clear button and reports an empty
                // query.
                listener?.onClearSearch(findViewById(ViewIds.tvSearch))
                findViewById<EditText>(ViewIds.tvSearch).setText("")
            }
        })
    }

    fun hideBackButton() {
        // GONE removes the button from the layout, so it also takes no space.
        findViewById<ImageButton>(ViewIds.ivArrowBack).visibility = View.GONE
    }

    fun setSearchBarViewListener(searchBarViewListener: SearchBarViewListener) {
        this.listener = searchBarViewListener
    }

    interface SearchBarViewListener {
        fun onQueryChanged(editable: Editable)
        fun onSearchSubmitted(editable: Editable?)
        /**
         * The default body is empty, so implementers that have no back behavior can leave it out.
         */
        fun onBackClicked() {}
        fun onClearSearch(editText: EditText)
    }
}
