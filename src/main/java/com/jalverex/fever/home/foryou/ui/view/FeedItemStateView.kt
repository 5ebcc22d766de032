/*
 * Card view that shows a placeholder layout for one of three load states, with a retry button.
 * Assigning state drives the shimmer layout and the retry button's visibility through applyState,
 * then reapplies fixed card and placeholder colors. The binding inflates and attaches the layout
 * while that property initializes, before the init block reads the style. The retry button calls
 * whichever listener setOnRetryClickListener stored last.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.jalverex.fever.R
import databinding.ViewFeedItemContentEmptyBinding
import designsystem.Styleable
import designsystem.getColorCompat
import viewextensions.addSingleClickListener

class FeedItemStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: ViewFeedItemContentEmptyBinding =
        ViewFeedItemContentEmptyBinding.bind(inflate(context, R.layout.view_feed_item_content_empty, this))

    private var retryListener: (() -> Unit)? = null

    /**
     * Starts as STILL without running the setter, so no state or colors are applied until the
     * first assignment.
     */
    var state: LoadState = LoadState.STILL
        set(value) {
            field = value
            applyState(value)
            applyBackgroundColors()
        }

    init {
        readStyle(context, attrs, defStyleAttr)
    }

    /**
     * STILL and ERROR make the same shimmer calls, passing null to b, and differ only in whether
     * the retry button shows; LOADING passes a newly built shimmer to b instead and keeps the
     * button hidden.
     */
    private fun applyState(state: LoadState) {
        when(state) {
            LoadState.STILL -> {
                binding.shimmerLayout.d()
                binding.shimmerLayout.b(null)
                binding.flLoadingButtonEmpty.visibility = View.GONE
            }

            LoadState.LOADING -> {
                val shimmer = com.facebook.shimmer.a_2.a_3().a()
                binding.shimmerLayout.b(shimmer)
                binding.shimmerLayout.c()
                binding.flLoadingButtonEmpty.visibility = View.GONE
            }

            LoadState.ERROR -> {
                binding.shimmerLayout.d()
                binding.shimmerLayout.b(null)
                binding.flLoadingButtonEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs on every state change, though none of these colors depend on the state.
     */
    private fun applyBackgroundColors() {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.black_feed))
        binding.cvSecondPlaceholder.setCardBackgroundColor(context.getColorCompat(R.color.dark_grey_70))
        binding.cvFirstPlaceholder.setCardBackgroundColor(context.getColorCompat(R.color.dark_grey_70))
        binding.cvFourthPlaceholder.setCardBackgroundColor(context.getColorCompat(R.color.dark_grey_70))
        binding.cvThirdPlaceholder.setCardBackgroundColor(context.getColorCompat(R.color.dark_grey_70))
        binding.flLoadingButtonEmpty.setCardBackgroundColor(context.getColorCompat(R.color.grey_90))
    }

    private fun readStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let{
            val styledAttributes: TypedArray =
                context.obtainStyledAttributes(attrs, Styleable.FeedItemStateView)
            styledAttributes.recycle()
        }
    }

    /**
     * The click handler reads retryListener at click time, so calling this again changes which
     * callback runs.
     */
    fun setOnRetryClickListener(listener: () -> Unit) {
        retryListener = listener

        binding.flLoadingButtonEmpty.addSingleClickListener {
            retryListener?.invoke()
        }
    }

    enum class LoadState() {
        LOADING,
        ERROR,
        STILL
    }

}
