/*
 * A ConstraintLayout header that shows a plan's title, a video circle and up to two ticket badges,
 * and serves as the PlanDetailView of a PlanDetailPresenter it creates and registers with itself
 * during construction. The presenter calls back into showPlan, showBadges, hideBadges and
 * showPlanDetails. A tap on the video circle is forwarded to the presenter, and showPlanDetails
 * opens the YouTube player with the plan's title and youtubeId. trackPlanSelection passes the plan
 * and its source to presenter.bind. The presenter is destroyed through onViewRemoved.
 */
package com.jalverex.fever.events.plan.ui.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.feature.youtube_video_player.ui.activity.YoutubeVideoPlayerActivity
import ui.binding.PlanHeaderBinding
import app.extensions.hide
import app.extensions.show
import headerlabel.HeaderLabelView
import app.plan.booking.PlanDetailPresenter
import app.plan.booking.PlanDetailView
import app.plan.booking.TicketBadge
import app.plan.booking.toHeaderLabelState as toHeaderLabel
import ui.theme.CalendarSurface
import utils.ActivityResolver
import youtube.YoutubeVideoPlayerData

class HeaderPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PlanDetailView {

    /**
     * Inflated straight into this layout, so the header views become its own children.
     */
    private val binding: PlanHeaderBinding = PlanHeaderBinding.inflate(LayoutInflater.from(context), this)

    private val presenter: PlanDetailPresenter = PlanDetailPresenter()

    init {
        // Property initialisers run in declaration order before this block, so binding exists
        // before the presenter can call back.
        presenter.onViewCreated(this)
    }

    // The presenter sends no request, so there is no update to ask for.
    override fun showUpdateDialog(message: String?) = Unit

    override fun hideBadges() {
        binding.cvHeaderLabelContainer.hide()
    }

    override fun showPlan(plan: Plan) {
        binding.tvPlanTitle.text = plan.title
        // The listener is replaced on each showPlan call and passes no plan, so the presenter must
        // already hold the plan it hands to showPlanDetails.
        binding.ivCircleVideo.setOnClickListener {
            presenter.onPlanClicked()
        }
    }

    override fun showBadges(badge: TicketBadge?, secondBadge: TicketBadge?) {
        // If building the labels or the content throws IllegalArgumentException, the container is
        // hidden rather than left partly drawn.
        try {
            val label = badge?.toHeaderLabel()
            val secondLabel = secondBadge?.toHeaderLabel()
            binding.cvHeaderLabelContainer.run {
                show()
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    CalendarSurface {
                        // The second badge is drawn before the first one.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // A null badge adds nothing, so two null badges still show the
                            // container with an empty row.
                            secondLabel?.let {
                                HeaderLabelView(secondLabel)
                            }
                            label?.let {
                                HeaderLabelView(label)
                            }
                        }
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            hideBadges()
        }
    }

    override fun showPlanDetails(plan: Plan) {
        // The !! throws NullPointerException if no activity is resolved for this view's context.
        val activity = ActivityResolver.getInstance().getActivity(context)
        YoutubeVideoPlayerActivity.start(
            activity!!,
            YoutubeVideoPlayerData(plan.title, plan.youtubeId),
        )
    }

    fun trackPlanSelection(plan: Plan, sourceIndex: Int, sourceName: String) {
        presenter.bind(plan, sourceIndex, sourceName)
    }

    /**
     * ViewGroup calls this whenever a child of this layout is removed, and each such call destroys
     * the presenter before the superclass runs.
     */
    override fun onViewRemoved(view: View?) {
        presenter.destroy()
        super.onViewRemoved(view)
    }

    fun setCircleVideoVisibility(visibility: Int) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        binding.ivCircleVideo.setVisibility(visibility)
    }
}
