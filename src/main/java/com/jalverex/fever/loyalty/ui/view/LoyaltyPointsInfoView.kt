/*
 * Displays one loyalty level as a rounded card with a name, title, description, colors parsed from
 * strings, a points amount or a locked icon, and a four-column grid of progress icons. bindStatus
 * writes text and colors straight to the views and hands icons and points to
 * LoyaltyPointsCardViewModel. That view model's points and progress LiveData then drive the lock
 * icon and the grid through observers registered in onAttachedToWindow. When no view model can be
 * found yet, bindStatus keeps the status in pendingStatus and the next attach replays it. An
 * attach that finds no lifecycle owner or view model hides the card.
 */
package com.jalverex.fever.loyalty.ui.view

import app.ui.adapter.LevelAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import ui.binding.ViewLoyaltyPointsInfoBinding
import app.extensions.hide
import app.extensions.show
import app.loyalty.viewmodel.LoyaltyProgressViewModel as LoyaltyPointsCardViewModel
import app.loyalty.viewmodel.LoyaltyProgressViewModel.ProgressState as LevelProgressState
import app.loyalty.viewmodel.LoyaltyProgressViewModel.PointsState as LoyaltyPointsState

/**
 * Wrapper for Loyalty points info
 */
class LoyaltyPointsInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    private val binding = ViewLoyaltyPointsInfoBinding.inflate(LayoutInflater.from(context), this)

    private var viewModelInstance: LoyaltyPointsCardViewModel? = null

    /**
     * Holds the last status bound while no view model existed; any later bindStatus that finds one
     * clears it.
     */
    private var pendingStatus: LoyaltyStatus? = null

    /**
     * Null until the view is in a tree with a view model store owner; bindStatus then keeps the
     * status and binds it once the view is attached.
     */
    private val viewModel: LoyaltyPointsCardViewModel?
        get() = viewModelInstance ?: findViewTreeViewModelStoreOwner()?.let {
            // The store keys by class, so every card of this type under the same owner shares one
            // view model. The factory always builds that class, so the unchecked cast holds.
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LoyaltyPointsCardViewModel() as T
                }
            }).get(LoyaltyPointsCardViewModel::class.java)
        }?.also { viewModelInstance = it }

    private fun setTitle(title: String?) {
        binding.tvLevelInfoTitle.text = title
    }

    private fun setDescription(description: String?) {
        binding.tvLevelInfoSubTitle.text = description
    }

    private fun setInfoName(name: String?) {
        binding.tvLevelInfoName.text = name
    }

    /**
     * status.color must be a string that Color.parseColor accepts, such as #RRGGBB. Otherwise its
     * IllegalArgumentException leaves bindStatus before the remaining setters and view model calls
     * run.
     */
    private fun setMainColor(color: String) {
        val cardView = binding.root as CardView
        cardView.setCardBackgroundColor(Color.parseColor(color))
    }

    private fun setSecondaryColor(color: String) {
        try {
            binding.ivGradient.setColorFilter(Color.parseColor(color))
        } catch (e: Exception) {
            // Unparseable color, keep the current tint
        }
    }

    private fun setTextColor(color: String) {
        // Each view parses the string again. If the first parse fails, the exception comes before
        // any setTextColor call, so all five views keep their old color.
        try {
            binding.tvLevelInfoName.setTextColor(Color.parseColor(color))
            binding.tvLevelInfoTitle.setTextColor(Color.parseColor(color))
            binding.tvLevelInfoSubTitle.setTextColor(Color.parseColor(color))
            binding.tvPointsAmount.setTextColor(Color.parseColor(color))
            binding.tvPoints.setTextColor(Color.parseColor(color))
        } catch (e: Exception) {
            // Colors not working
        }
    }

    private fun hideBenefitsGrid() {
        binding.rvLevelProgress.visibility = View.GONE
    }

    /**
     * Swaps the locked icon for the points row and fills in the amount.
     */
    private fun showPointsValue(points: String) {
        binding.ivLoyaltyPointsLocked.visibility = View.GONE
        binding.tvPointsAmount.text = points
        binding.llPoints.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE, unlike GONE, keeps the points row's space in the layout while the lock icon
     * shows.
     */
    private fun revealPrimaryLabel() {
        binding.llPoints.visibility = View.INVISIBLE
        binding.ivLoyaltyPointsLocked.visibility = View.VISIBLE
    }

    private fun showBenefits(urlList: List<String>) {
        // A new layout manager and adapter are set on each ShowProgress. With four columns, six
        // icons fill one full row and two cells of a second row.
        val layoutManager = GridLayoutManager(context, 4)
        binding.rvLevelProgress.layoutManager = layoutManager
        val adapter = LevelAdapter(urlList)
        binding.rvLevelProgress.adapter = adapter
        binding.rvLevelProgress.visibility = View.VISIBLE
    }

    /**
     * Both observers are held as fields so that onAttachedToWindow can remove and re-add the same
     * instances.
     */
    private val pointsObserver = Observer(::managePointsStatus)
    private val progressObserver = Observer(::manageProgressStatus)

    fun bindStatus(status: LoyaltyStatus) {
        // The status is stored only while no view model exists and is cleared otherwise. This way
        // a later attach never replays a status older than one already bound.
        pendingStatus = if (viewModel == null) status else null
        viewModel?.let {
            this.show()
            setInfoName(status.name)
            setTitle(status.title)
            setDescription(status.levelInfoTitle)
            setMainColor(status.color)
            setSecondaryColor(status.secondaryColor)
            setTextColor(status.textColor)
            // Icons and points are not drawn here; they reach the views only through the view
            // model's LiveData and the two observers.
            it.updateProgressIcons(status.levelProgressIcons, status.levelLockedIcon, status.numberOfLevels)
            it.updatePoints(status.loyaltyPoints)
        }
    }

    private fun managePointsStatus(state: LoyaltyPointsState) {
        when (state) {
            // Hidden shows the locked icon in place of the amount, and states other than Hidden
            // and ShowPoints change nothing.
            LoyaltyPointsState.Hidden -> revealPrimaryLabel()
            is LoyaltyPointsState.ShowPoints -> showPointsValue(state.points)
            else -> {}
        }
    }

    private fun manageProgressStatus(state: LevelProgressState) {
        when (state) {
            // Empty hides the icon grid, and states other than Empty and ShowProgress leave it as
            // it is.
            LevelProgressState.Empty -> hideBenefitsGrid()
            is LevelProgressState.ShowProgress -> showBenefits(state.progressIcons)
            else -> {}
        }
    }

    private fun hideCard() {
        this.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel?.let { vm ->
                vm.getPointsState().removeObserver(pointsObserver)
                // LiveData throws when one observer is observed with a second owner, so each
                // observer is removed first.
                vm.getPointsState().observe(lifecycleOwner, pointsObserver)
                vm.getProgressState().removeObserver(progressObserver)
                vm.getProgressState().observe(lifecycleOwner, progressObserver)
                // The replayed bindStatus now finds the cached view model, so pendingStatus is
                // cleared.
                pendingStatus?.let { bindStatus(it) }
                // Leaves onAttachedToWindow here, so hideCard below runs only when the owner or
                // view model is missing.
                return
            }
        }
        // Without a lifecycle owner or view model the card is hidden
        hideCard()
    }

    init {
        setPreventCornerOverlap(true)
        // Converts cornerRadiusDp to pixels for the current screen density; for example, 8 dp at
        // density 2.0 gives a 16 px radius.
        radius = (
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadiusDp.toFloat(), context.resources.displayMetrics
            )
        )
    }

    companion object {
        const val cornerRadiusDp = 8
    }


}
