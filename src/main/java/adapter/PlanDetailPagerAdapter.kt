/*
 * Gives a ViewPager one page per place of the plan. setPlaces replaces the list and asks the pager
 * to redraw, instantiateItem inflates a page, fills it and adds it to the container, and
 * destroyItem removes that same view again. getPlace reads the current list by position.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

/** One page a place of the plan, with its name and address; a tap on a page goes to the click listener. */
class PlanDetailPagerAdapter(
    context: Context?,
    private val onPlaceClicked: View.OnClickListener,
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val places: MutableList<PlanDetailPlace> = mutableListOf()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list reach
     * no page until the next call.
     */
    fun setPlaces(places: List<PlanDetailPlace>) {
        this.places.clear()
        this.places.addAll(places)
        notifyDataSetChanged()
    }

    fun getPlace(position: Int): PlanDetailPlace = places[position]

    override fun getCount(): Int = places.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = inflater.inflate(R.layout.item_plan_detail_map_place, container, false)
        page.findViewById<TextView>(R.id.tvPlaceName).text = places[position].name
        page.findViewById<TextView>(R.id.tvPlaceAddress).text = places[position].address
        page.setOnClickListener(onPlaceClicked)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    /**
     * POSITION_NONE for every page makes the pager drop and rebuild all its pages after
     * notifyDataSetChanged, so no page keeps a name or address from the previous list.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
}
