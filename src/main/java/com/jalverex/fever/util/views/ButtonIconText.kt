/*
 * A card-shaped button that reads its icon, label, text style, background and icon tint from XML
 * attributes, inflates a layout holding a spinner and a text view, and applies those values once
 * in init. showLoading and hideLoading swap between spinner and label, and hideLoading always
 * restores the label read from the attribute.
 */
package com.jalverex.fever.util.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import app.context.StyleableIds

import com.jalverex.fever.R

class ButtonIconText(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private var iconRes = 0
    private var text: String? = null
    private var textAppearanceRes = 0
    private var backgroundRes = 0
    private var iconColorRes = 0
    private val progressBar: ProgressBar
    private val buttonText: TextView

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.ButtonIconText,
            0, 0
        )
        // Attribute indices within StyleableIds.ButtonIconText
        try {
            // Unset attributes fall back to defaults: a ripple background, the SubHeaderBold style
            // and white tint; an unset icon gives 0, so no start drawable is drawn.
            backgroundRes = a.getResourceId(2, R.drawable.facebook_button_ripple)
            iconRes = a.getResourceId(0, 0)
            text = a.getString(3)
            textAppearanceRes = a.getResourceId(4, R.style.SubHeaderBold)
            iconColorRes = a.getResourceId(1, R.color.white)
        } finally {
            a.recycle()
        }

        val view = LayoutInflater.from(context).inflate(R.layout.view_button_text_icon, this, true)
        progressBar = view.findViewById(R.id.pbLoading)
        // The spinner is tinted with the icon colour so it matches the icon shown beside the
        // label.
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, iconColorRes), PorterDuff.Mode.MULTIPLY)
        buttonText = view.findViewById(R.id.tvButton)
        TextViewCompat.setTextAppearance(buttonText, textAppearanceRes)
        buttonText.text = text
        buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        buttonText.setBackgroundResource(backgroundRes)
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // Clearing the label leaves only the spinner visible; hideLoading puts the stored
        // attribute text back.
        buttonText.text = ""
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
        buttonText.text = text
    }
}
