// Stand-in for com.google.android.material: BottomSheetDialog, a dialog that shows its content as a bottom sheet:
// the content is put in a sheet at the bottom of a CoordinatorLayout, with a BottomSheetBehavior; touching outside
// cancels it when it is cancelable, and hiding the sheet cancels it.
package com.google.android.material.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class BottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : AppCompatDialog(context, theme) {
    private val container = CoordinatorLayout(context)
    // The sheet carries the id the library gives it, so callers can look it up in the dialog.
    private val sheet = FrameLayout(context).apply { id = com.jalverex.fever.R.id.design_bottom_sheet }
    private var cancelable = true

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    var dismissWithAnimation: Boolean = false

    init {
        sheet.layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.behavior = behavior
        }
        container.addView(sheet)
        container.setOnClickListener { if (cancelable && isShowing) cancel() }
        sheet.isClickable = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, sheet, false))
    }

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        sheet.addView(view)
        super.setContentView(container)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        sheet.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        if (params != null) sheet.addView(view, params) else sheet.addView(view)
        super.setContentView(container)
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
        behavior.isHideable = flag
    }

    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
