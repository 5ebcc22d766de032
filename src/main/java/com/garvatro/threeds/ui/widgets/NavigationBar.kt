/*
 * Header bar that inflates its binding into itself and exposes a title view and a subtitle view.
 * The title's accessibility delegate passes the subtitle view to the node info's X0 call before
 * the default initialization. A click on the title view runs the cancel callback.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.garvatro.threedsobfuscation.HeaderBinding

internal class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: HeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewCompat.setAccessibilityDelegate(
            binding.titleView,
            object : AccessibilityDelegateCompat() {

                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
                    info?.X0(binding.subtitleView)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            },
        )
    }

    /**
     * Each call replaces the title view's previous click listener.
     */
    internal fun setOnCancelClickListener(onCancel: () -> Unit) {
        binding.titleView.setOnClickListener { onCancel.invoke() }
    }
}
