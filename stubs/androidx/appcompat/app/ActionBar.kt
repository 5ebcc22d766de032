// Stand-in for androidx.appcompat:appcompat: ActionBar, here a view of the platform action bar that the activity shows
// (the window's own, or a Toolbar set with setSupportActionBar).
package androidx.appcompat.app

import android.graphics.drawable.Drawable

abstract class ActionBar {
    abstract var title: CharSequence?

    abstract var subtitle: CharSequence?

    abstract val isShowing: Boolean

    abstract val height: Int

    abstract fun setDisplayHomeAsUpEnabled(showHomeAsUp: Boolean)

    abstract fun setDisplayShowHomeEnabled(showHome: Boolean)

    abstract fun setDisplayShowTitleEnabled(showTitle: Boolean)

    abstract fun setDisplayShowCustomEnabled(showCustom: Boolean)

    abstract fun setHomeButtonEnabled(enabled: Boolean)

    abstract fun setHomeAsUpIndicator(indicator: Drawable?)

    abstract fun setHomeAsUpIndicator(resId: Int)

    abstract fun setElevation(elevation: Float)

    abstract fun setTitle(resId: Int)

    abstract fun show()

    abstract fun hide()

    // The names under which some of the code calls these (obfuscated builds of the library).
    fun v(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

    fun x(showHome: Boolean) = setDisplayShowHomeEnabled(showHome)

    fun y(showTitle: Boolean) = setDisplayShowTitleEnabled(showTitle)

    fun C(title: CharSequence?) {
        this.title = title
    }

    /**
     * Forwards every member to the platform ActionBar, so the title, home-as-up and elevation
     * behave as the platform bar's do, unlike the library, which drives action bar implementations
     * of its own, one of them over a Toolbar.
     */
    internal class Platform(private val bar: android.app.ActionBar) : ActionBar() {
        override var title: CharSequence?
            get() = bar.title
            set(value) {
                bar.title = value
            }

        override var subtitle: CharSequence?
            get() = bar.subtitle
            set(value) {
                bar.subtitle = value
            }

        override val isShowing: Boolean
            get() = bar.isShowing

        override val height: Int
            get() = bar.height

        override fun setDisplayHomeAsUpEnabled(showHomeAsUp: Boolean) = bar.setDisplayHomeAsUpEnabled(showHomeAsUp)

        override fun setDisplayShowHomeEnabled(showHome: Boolean) = bar.setDisplayShowHomeEnabled(showHome)

        override fun setDisplayShowTitleEnabled(showTitle: Boolean) = bar.setDisplayShowTitleEnabled(showTitle)

        override fun setDisplayShowCustomEnabled(showCustom: Boolean) = bar.setDisplayShowCustomEnabled(showCustom)

        override fun setHomeButtonEnabled(enabled: Boolean) = bar.setHomeButtonEnabled(enabled)

        override fun setHomeAsUpIndicator(indicator: Drawable?) = bar.setHomeAsUpIndicator(indicator)

        override fun setHomeAsUpIndicator(resId: Int) = bar.setHomeAsUpIndicator(resId)

        override fun setElevation(elevation: Float) {
            bar.elevation = elevation
        }

        override fun setTitle(resId: Int) = bar.setTitle(resId)

        override fun show() = bar.show()

        override fun hide() = bar.hide()
    }
}
