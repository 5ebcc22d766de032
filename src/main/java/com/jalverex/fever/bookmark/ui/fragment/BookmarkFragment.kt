/*
 * Shows the user's bookmarked plans in a RecyclerView and serves as the BookmarkView that a
 * BookmarkPresenterImpl drives. onCreateView creates the presenter and binds this fragment to it;
 * the presenter then calls setupRecyclerView, which builds either a single-column list with
 * swipe-to-delete (landscape flag true) or a two-column grid. Row taps, swipes and overlay buttons
 * are passed to the presenter, which answers through callbacks such as showPlans, removePlan and
 * showErrorState. The presenter is resumed and paused along with the fragment.
 */
package com.jalverex.fever.bookmark.ui.fragment

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.analytics.AnalyticsEvents
import com.jalverex.fever.analytics.tracking.AnalyticsPropertiesProvider
import com.jalverex.fever.bookmarks.presentation.adapter.BookmarkAdapter
import com.jalverex.fever.bookmarks.presentation.adapter.BookmarkAdapterListener
import com.jalverex.fever.bookmarks.presentation.presenter.BookmarkPresenter
import com.jalverex.fever.bookmarks.presentation.presenter.BookmarkPresenterImpl
import com.jalverex.fever.bookmarks.presentation.presenter.BookmarkView
import com.jalverex.fever.deeplink.DeeplinkNavigator
import component.AppComponent as AppContainer
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.source.EventSource
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.fever.ui.view.FeverBottomNavigationView as BottomNavigationView
import com.jalverex.shared_ui.common.view.EmptyCaseView
import app.ui.layout.GridSpacingItemDecoration

class BookmarkFragment : BaseFragment(), BookmarkView {

    private lateinit var presenter: BookmarkPresenter
    private lateinit var emptyCaseView: EmptyCaseView
    private lateinit var progressOverlay: ImageView
    private lateinit var plansRecyclerView: RecyclerView
    private lateinit var adapter: BookmarkAdapter
    /**
     * Assigned from the spinner's drawable in onCreateView; the cast there throws if that drawable
     * is not an AnimationDrawable.
     */
    private var progressAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_bookmark, container, false)
        presenter = BookmarkPresenterImpl()
        emptyCaseView = view.findViewById(R.id.ecOverlay)
        progressOverlay = view.findViewById(R.id.ivLoadingSpinner)
        progressAnimation = progressOverlay.drawable as AnimationDrawable
        plansRecyclerView = view.findViewById(R.id.rvBookMarkPlans)
        progressAnimation = progressOverlay.drawable as AnimationDrawable
        // Binding comes after every view field is assigned, so a callback made during bind finds
        // them set.
        presenter.bind(this)
        return view
    }

    @Suppress("DEPRECATION")
    private fun setupAdapter(recyclerView: RecyclerView, landscape: Boolean) {
        // Every adapter event is passed to the presenter; the position arguments are dropped.
        adapter = BookmarkAdapter(
            listener = object : BookmarkAdapterListener {
                override fun onRetryClick() {
                    presenter.loadPlans()
                }

                override fun onPlanClick(plan: Plan) {
                    presenter.onPlanClicked(plan)
                }

                override fun onPlanActionClick(plan: Plan, position: Int) {
                    presenter.onPlanActionClicked(plan)
                }

                override fun onPlanDeleteClick(plan: Plan) {
                    presenter.onPlanDeleteClicked(plan)
                }

                override fun onPlanSaveClick(plan: Plan, position: Int) {
                    presenter.onPlanSaveClicked(plan)
                }
            },
            landscape = landscape
        )
        recyclerView.adapter = adapter
        if (landscape) {
            // Drag directions are 0 and the only swipe direction is LEFT, so the only row gesture
            // handled is swipe-left-to-delete.
            val simpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

                private val redPaint: Paint = Paint()
                private val textPaint: TextPaint = TextPaint()
                // Gap between the row's right edge and the right end of the delete label.
                private val textMargin: Int =
                    resources.getDimensionPixelSize(R.dimen.size_4)
                private val deleteLabel: String = resources.getString(R.string.common_delete)
                private val textBounds: Rect = Rect()

                init {
                    // With RIGHT alignment, the x passed to drawText marks where the label ends.
                    textPaint.textAlign = Paint.Align.RIGHT
                    textPaint.textSize =
                        resources.getDimensionPixelSize(R.dimen.size_4)
                            .toFloat()
                    redPaint.color = recyclerView.context.getColor(R.color.red)
                    textPaint.color = recyclerView.context.getColor(R.color.white)
                    // The label is measured once here so that every frame of onChildDraw can
                    // centre it vertically without measuring it again.
                    textPaint.getTextBounds(deleteLabel, 0, deleteLabel.length, textBounds)
                    textPaint.typeface =
                        ResourcesCompat.getFont(recyclerView.context, R.font.maison_neue_bold)
                }

                // A row must travel 90% of its width before it counts as swiped when released.
                override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
                    0.9f

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = true

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Only the position goes to the presenter; nothing here removes the row from
                    // the adapter.
                    presenter.removeAt(viewHolder.adapterPosition)
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        val itemView = viewHolder.itemView
                        // dX is negative while swiping left, so the red area grows from the right
                        // edge by |dX|; a row spanning 0 to 1080 dragged to dX = -300 gets red
                        // from x = 780 to 1080.
                        if (dX < 0) {
                            c.drawRect(
                                itemView.right + dX, itemView.top.toFloat(),
                                itemView.right.toFloat(), itemView.bottom.toFloat(), redPaint
                            )
                            // Baseline = row midpoint minus the bounds' centre; the bounds' top is
                            // negative, so for top 0, bottom 200 and bounds -30..0 the baseline is
                            // 100 + 15 = 115 and the text spans 85..115, centred on 100.
                            c.drawText(
                                deleteLabel,
                                itemView.right.toFloat() - textMargin,
                                (itemView.top.toFloat() + itemView.bottom) / 2 - textBounds.exactCenterY(),
                                textPaint
                            )
                        }
                        // The default drawing moves the row by dX, uncovering the red area painted
                        // underneath.
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            dX,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                    }
                }
            }

            ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView)
        }
    }

    @Suppress("DEPRECATION")
    private fun setupLayoutManager(view: RecyclerView, landscape: Boolean) {
        // Returns without setting a layout manager when the fragment is not attached.
        val activity: Activity = activity ?: return
        if (landscape) {
            view.apply {
                layoutManager = LinearLayoutManager(activity)
                val dividerItemDecoration =
                    DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                // The !! throws if the divider drawable cannot be loaded.
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.black_divider
                    )!!
                )
                i(dividerItemDecoration)
            }
        } else {
            view.apply {
                // Portrait uses a two-column grid; the spacing decoration receives the same column
                // count of 2.
                layoutManager = GridLayoutManager(this@BookmarkFragment.context, 2)
                i(
                    GridSpacingItemDecoration(
                        2,
                        this@BookmarkFragment.resources.getDimensionPixelSize(R.dimen.size_0_5),
                        false
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is passed again on every resume.
        presenter.resume(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun clearPlans() {
        adapter.clear()
    }

    override fun hideEmptyState() {
        // INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
        emptyCaseView.visibility = View.INVISIBLE
    }

    override fun removePlan(plan: Plan) {
        // Matches on id rather than on identity, so a different Plan instance with the same id
        // still matches.
        adapter.removeWhere { loopPlan -> plan.id == loopPlan.id }
    }

    override fun showNoBookmarks() {
        emptyCaseView.visibility = View.VISIBLE
        emptyCaseView.setMode(EmptyCaseView.Mode.NO_BOOKMARKS)
        // In this mode the overlay button runs emptyStateClickListener instead of a retry.
        emptyCaseView.setButtonClickListener(emptyStateClickListener)
    }

    override fun openPlan(plan: Plan) {
        // Does nothing when the fragment is detached.
        activity?.apply {
            val deeplinkNavigator = AppContainer.get().deeplinkNavigator()
            deeplinkNavigator.open(
                this,
                plan,
                DeeplinkNavigator.Scope.ALL,
                EventSource.SOURCE_BOOKMARKS.value()
            )
        }
    }

    override fun refreshAdapter() {
        // Rebinds every current row without changing how many there are.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun openPlanDetail(plan: Plan, trackingInfo: AnalyticsPropertiesProvider) {
        PlanDetailActivity.start(
            activity,
            plan,
            source = EventSource.SOURCE_BOOKMARKS.value(),
            trackingInfo = trackingInfo
        )
    }

    override fun showErrorState() {
        emptyCaseView.visibility = View.VISIBLE
        emptyCaseView.setMode(EmptyCaseView.Mode.ERROR)
        emptyCaseView.setButtonClickListener(retryClickListener)
    }

    override fun showPlans(plans: List<Plan>, hasMore: Boolean) {
        emptyCaseView.visibility = View.INVISIBLE

        // The analytics event is sent on every call, not just the first.
        AppContainer.get().analyticsTracker().trackAction(
            AnalyticsEvents.bookmarks.event
        )

        // The plan list is replaced before the more flag is updated.
        adapter.setPlans(plans)
        adapter.setHasMore(hasMore)
    }

    override fun showProgress() {
        progressOverlay.visibility = View.VISIBLE
        // Passing restart = true makes the animation start again from its first frame.
        progressAnimation?.setVisible(true, true)
        progressAnimation?.start()
    }

    override fun hideProgress() {
        progressOverlay.visibility = View.INVISIBLE
        progressAnimation?.stop()
    }

    /**
     * Must run before clearPlans, removePlan, showPlans or refreshAdapter, because only
     * setupAdapter assigns the lateinit adapter.
     */
    override fun setupRecyclerView(landscape: Boolean) {
        setupLayoutManager(plansRecyclerView, landscape)
        setupAdapter(plansRecyclerView, landscape)
    }

    /**
     * Inside MainActivity this switches to the ForYou tab; in any other host it sets result 200
     * and finishes, so the activity that launched it for a result receives that code.
     */
    private val emptyStateClickListener = View.OnClickListener {
        if (activity != null) {
            if (activity is MainActivity) {
                (activity as MainActivity).selectTab(BottomNavigationView.Tab.ForYou())
            } else {
                activity?.apply {
                    setResult(200)
                    finish()
                }
            }
        }
    }

    /**
     * Used by the error overlay; it reloads through the same presenter call as the adapter's
     * retry.
     */
    private val retryClickListener = View.OnClickListener {
        presenter.loadPlans()
    }
}
