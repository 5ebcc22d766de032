package carousel

import androidx.viewpager2.widget.ViewPager2

/** Page layout for the carousels' pagers. */
object ViewPagerHelper {
    /** Moves each page back by [offsetPx] for each page it is away from the current one, so the next page peeks in by that much. */
    fun setPageOffset(viewPager: ViewPager2, offsetPx: Int) {
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer { page, position -> page.translationX = -offsetPx * position }
    }
}
