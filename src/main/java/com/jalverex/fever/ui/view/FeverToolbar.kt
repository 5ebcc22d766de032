/*
 * Lays out a toolbar from a ToolbarModel: setToolbarModel installs it as the activity's support
 * action bar and, when that yields an action bar, builds the content in a fixed order. A lazily
 * created ConstraintLayout is placed inside the toolbar, with a horizontal row for action icons
 * inside it. Navigation is then wired to the activity's back handling, an optional themed title
 * TextView is added and positioned, and finally one clickable icon per action fills the row. The
 * two lazy layouts are the state that all these steps share.
 */
package com.jalverex.fever.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.layout.ToolbarAction
import app.ui.layout.ToolbarModel
import com.jalverex.fever.R
import extensions.setOnClick

class FeverToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : Toolbar(context, attrs, defStyleAttrs) {

    /**
     * Created on first use with a generated id, since ConstraintSet addresses views by id and both
     * the title and the actions row are positioned relative to this id.
     */
    private val container: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private val actionsContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
        }
    }

    /**
     * Adds one centred image view per action in list order, each running that action's callback on
     * click; an empty list adds nothing.
     */
    private fun addActionViews(actions: List<ToolbarAction>) = actions.forEach { action ->
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            this.setImageResource(action.icon)
            setOnClick { action.action() }
            actionsContainer.addView(this)
        }
    }

    /**
     * When isBackEnabled is false, only the first action bar call runs and no navigation click
     * listener is set.
     */
    private fun configureNavigation(
        activity: AppCompatActivity,
        actionBar: ActionBar,
        isBackEnabled: Boolean
    ) {
        actionBar.y(false)

        if (isBackEnabled) {
            actionBar.x(true)
            actionBar.v(true)

            setNavigationOnClickListener { onNavigationClick(activity, it) }
        }
    }

    private fun onNavigationClick(activity: AppCompatActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Must run before addTitle and addActionViews, which add views into the layouts attached here;
     * the end margin is the size_4 dimension truncated to whole pixels, so 8.75 px becomes 8.
     */
    private fun buildContainerLayout() {
        this@FeverToolbar.addView(container)
        container.addView(actionsContainer)

        ConstraintSet().also { constraintSet ->
            constraintSet.n(container)
            constraintSet.q(
                actionsContainer.id,
                ConstraintSet.TOP,
                container.id,
                ConstraintSet.TOP
            )

            constraintSet.r(
                actionsContainer.id,
                ConstraintSet.END,
                container.id,
                ConstraintSet.END,
                resources.getDimension(R.dimen.size_4).toInt()
            )

            constraintSet.i(container)
        }
    }

    private fun addTitle(toolbarModel: ToolbarModel) {
        // A null toolbarTitle skips everything here, so no TextView is added.
        toolbarModel.toolbarTitle?.let { title ->
            val constraintSet = ConstraintSet()
            val textView = TextView(ContextThemeWrapper(context, R.style.TitleTextToolbar)).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setText(title.title)
                gravity = Gravity.CENTER
            }
            container.addView(textView)

            with(constraintSet) {
                n(container)

                q(
                    textView.id,
                    ConstraintSet.TOP,
                    container.id,
                    ConstraintSet.TOP
                )

                q(
                    textView.id,
                    ConstraintSet.START,
                    container.id,
                    ConstraintSet.START
                )

                i(container)
            }

            // For a centred title with back enabled, the value passed with END is the theme's
            // actionBarSize in pixels, e.g. 56dp at density 2.0 gives 112 px; if the attribute
            // does not resolve, no END call is made at all.
            if (title.isCentered && toolbarModel.isBackEnabled) {
                val value = TypedValue()
                if (context.theme.resolveAttribute(R.attr.actionBarSize, value, true)) {
                    val actionBarHeight =
                        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
                    constraintSet.r(
                        textView.id,
                        ConstraintSet.END,
                        container.id,
                        ConstraintSet.END,
                        actionBarHeight
                    )
                }
            } else if (title.isCentered) {
                constraintSet.q(
                    textView.id,
                    ConstraintSet.END,
                    container.id,
                    ConstraintSet.END
                )
            }

            constraintSet.i(container)
        }
    }

    /**
     * A null activity does nothing; the build steps run only when supportActionBar is non-null
     * once this toolbar is installed.
     */
    fun setToolbarModel(activity: AppCompatActivity?, toolbarModel: ToolbarModel) {
        activity?.setSupportActionBar(this)
        activity?.supportActionBar?.let { actionBar ->
            buildContainerLayout()
            configureNavigation(activity, actionBar, toolbarModel.isBackEnabled)
            addTitle(toolbarModel)
            addActionViews(toolbarModel.actions)
        }
    }
}
