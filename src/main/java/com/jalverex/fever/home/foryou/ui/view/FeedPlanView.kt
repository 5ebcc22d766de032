/*
 * Renders one PlanSummary as a feed card: assigning plan fills the title, cover image, rating and
 * price, and when videoEnabled is true also plays the plan's video through an ExoPlayer fed from
 * the shared video cache. The constructor reads the style attributes before inflating, so viewType
 * is already known when configureLayout sizes the looked-up child views. Once attached, the view
 * observes its tree's lifecycle and calls releasePlayer on stop. Its Player.EventListener
 * callbacks hide the cover image when playback reaches one state and show it again on error.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import com.jalverex.fever.data.plan.domain.model.plan.RatingData
import com.jalverex.fever.plans.ui.view.FeedLabelView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import designsystem.Styleable
import designsystem.setPriceText
import experiments.ExperimentManager
import image.ImageLoader
import injection.Injector
import mediadatasource.MediaDataSourceFactory
import mediasource.VideoMediaSource
import mediautils.MediaUtils
import pricing.PriceInfo
import tracking.LabelTrackingInfo
import java.text.DecimalFormat
import kotlin.math.roundToInt

class FeedPlanView : CardView, Player.EventListener, DefaultLifecycleObserver {

    enum class ViewType {
        TYPE_NORMAL, TYPE_VIDEO;

        companion object {
            /**
             * Any value other than 0 or 1, including an unknown one, falls back to TYPE_NORMAL.
             */
            fun fromValue(type: Int): ViewType {
                return when(type) {
                    0 -> TYPE_NORMAL
                    1 -> TYPE_VIDEO
                    else -> TYPE_NORMAL
                }
            }
        }
    }

    private lateinit var coverContainer: FrameLayout
    private lateinit var titleView: AppCompatTextView
    private lateinit var descriptionContainer: LinearLayout
    private lateinit var planImage: ImageView
    private lateinit var contentView: LinearLayout
    private lateinit var videoView: TextureView
    private lateinit var ratingAverageView: AppCompatTextView
    private lateinit var newTextView: AppCompatTextView
    private lateinit var labelView: FeedLabelView
    private lateinit var priceView: AppCompatTextView
    private lateinit var fromView: AppCompatTextView
    private var player: SimpleExoPlayer? = null
    /**
     * Assigned in configureLayout and used only by playVideo to build the media source for each
     * video URL.
     */
    private lateinit var cacheDataSourceFactory: CacheDataSourceFactory
    private var imageLoader: ImageLoader? = null
    /**
     * Set only in readAttributes; both configureLayout and loadImage pick the cover height from
     * it.
     */
    private var viewType: ViewType = ViewType.TYPE_NORMAL
    val experimentManager: ExperimentManager = Injector.get().experimentManager()

    var videoEnabled: Boolean = false
        set(value) {
            field = value
            if (value) {
                // This also runs from readAttributes before the constructor's inflate, when plan
                // is always null, so releasePlayer skips planImage while it is not yet assigned.
                plan?.let { playVideo(it.getVideoUrl()) } ?: releasePlayer()
            }
        }

    /**
     * Assigning null stores it but leaves the previous plan's views as they were, since bindPlan
     * runs only for a non-null value.
     */
    var plan: PlanSummary? = null
        set(value) {
            field = value
            value?.let { bindPlan(it) }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr)
        // Inflating into this card attaches the layout, so the findViewById lookups below resolve
        // its children.
        inflate(context, R.layout.view_feed_plan, this)
        coverContainer = findViewById(R.id.flCoverContainer)
        titleView = findViewById(R.id.tvTitlePlanName)
        descriptionContainer = findViewById(R.id.llDescriptionContainer)
        planImage = findViewById(R.id.ivPlanImage)
        contentView = findViewById(R.id.llContentView)
        videoView = findViewById(R.id.vvPlanVideo)
        ratingAverageView = findViewById(R.id.tvRatingAverage)
        newTextView = findViewById(R.id.tvNewText)
        labelView = findViewById(R.id.tvLabel)
        priceView = findViewById(R.id.tvPrice)
        fromView = findViewById(R.id.tvFrom)
        // Runs last because it resizes the views just looked up and may set videoEnabled, which
        // touches planImage.
        configureLayout()
    }

    private fun configureLayout() {
        imageLoader = Injector.get().imageLoader()

        // Media reads go through the shared video cache, with MediaDataSourceFactory and a user
        // agent built for the app's package as the upstream source.
        val defaultDataSourceFactory =
            MediaDataSourceFactory(context, MediaUtils.buildUserAgent(context, "com.jalverex.fever"))
        cacheDataSourceFactory = CacheDataSourceFactory(Injector.get().videoCache().getCache(), defaultDataSourceFactory)

        // The video type uses the taller cover height and larger fonts, and turns video on
        // whatever the attribute said; with no plan yet, that setter only calls releasePlayer.
        if (viewType == ViewType.TYPE_VIDEO) {
            coverContainer.layoutParams?.height =
                resources.getDimension(R.dimen.carousel_single_video_item_height).roundToInt()
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
            fromView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_small))
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
            videoEnabled = true
        } else {
            // Normal cards shrink only the title and keep the layout's own font sizes for price
            // and the from label.
            coverContainer.layoutParams?.height =
                resources.getDimension(R.dimen.carousel_card_image_height).roundToInt()
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_small))
        }
    }


    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let{
            val styledAttributes: TypedArray =
                context.obtainStyledAttributes(attrs, Styleable.FeedPlanView)
            // Values are read by index from themedAttributes, with false and 0 as the defaults
            // when an attribute is absent.
            val themedAttributes: TypedArray = context.theme.obtainStyledAttributes(attrs,
                Styleable.FeedPlanView, 0, 0)
            videoEnabled = themedAttributes.getBoolean(1,false)

            // Example: a value of 1 gives TYPE_VIDEO, while a missing attribute yields 0 and so
            // TYPE_NORMAL.
            val typeResId = themedAttributes.getInt(2, 0)
            viewType = ViewType.fromValue(typeResId)

            styledAttributes.recycle()
            themedAttributes.recycle()
        }
    }

    /**
     * Requests the image cropped from the top at a width of 600 and the same height
     * configureLayout gave the cover container for this viewType.
     */
    private fun loadImage(src: String?) {
        val height = if (viewType == ViewType.TYPE_VIDEO)
            resources.getDimension(R.dimen.carousel_single_video_item_height)
                .roundToInt() else
            resources.getDimension(R.dimen.carousel_card_image_height).roundToInt()

        imageLoader?.load(
            src, planImage,
            600, height,
            cropMode = ImageLoader.CropMode.CROP_TOP
        )

        // Made visible even when imageLoader is null and nothing is requested.
        planImage.visibility = View.VISIBLE
    }

    /**
     * The image is loaded and shown before any video starts, so it covers the card until
     * onPlayerStateChanged hides it.
     */
    private fun bindPlan(plan: PlanSummary) {
        titleView.text = plan.getTitle()
        contentView.visibility = View.VISIBLE
        loadImage(plan.getImageUrl())

        // Each bind with video enabled builds a new player; playVideo releases the previous one first.
        if (videoEnabled) playVideo(plan.getVideoUrl())
        bindRating(plan.getRatingData())
        bindPrice(plan)
    }

    private fun bindPrice(plan: PlanSummary) {
        labelView.setPlan(plan)
        val priceInfo = plan.getPriceInfo()
        // Comparing with true lets a null result fall through to the price type branch instead of
        // hiding the price.
        if (priceInfo.isPriceHidden() == true) {
            priceView.text = ""
            fromView.text = ""
        } else
            when(priceInfo.getPriceType()) {
                // fromView is cleared for non-FROM plans, so a recycled view drops a "from" label set
                // by an earlier FROM plan.
                PriceInfo.PriceType.SINGLE -> {
                    priceView.setPriceText(priceInfo.getAmount()?.toDouble(), priceInfo.getCurrency())
                    fromView.text = ""
                }
                PriceInfo.PriceType.FROM -> {
                    priceView.setPriceText(priceInfo.getAmount()?.toDouble(), priceInfo.getCurrency())
                    fromView.text = ratingAverageView.context.getString(R.string.screen__feed__from__label)
                    fromView.visibility = View.VISIBLE
                }
                PriceInfo.PriceType.FREE -> {
                    priceView.text =
                        ratingAverageView.context.getString(R.string.common__price__info__free)
                    fromView.text = ""
                }
            }
    }

    /**
     * A visible rating hides the new label and vice versa. DecimalFormat(".#") keeps at most one
     * decimal, drops a leading zero and rounds half-even, so 4.25 prints as 4.2, 0.8 as .8 and 4.0
     * as 4.
     */
    private fun bindRating(ratingData: RatingData) {
        if (!ratingData.isHidden) {
            ratingAverageView.visibility = View.VISIBLE
            ratingAverageView.text = DecimalFormat(".#").format(ratingData.average).toString()
            newTextView.visibility = View.GONE
        } else {
            newTextView.visibility = View.VISIBLE
            ratingAverageView.visibility = View.GONE
        }
    }

    /**
     * Always releases the current player first, so a null URL leaves no new player and the cover
     * image visible. Otherwise it builds a cached media source for the URL and a new player, and
     * hands that player this view, the source and videoView.
     */
    private fun playVideo(videoUrl: String?) {
        releasePlayer()
        if (videoUrl != null) {
            val mediaSource = VideoMediaSource.Builder(cacheDataSourceFactory)
                .create(Uri.parse(videoUrl))
            player = ExoPlayerFactory.newSimpleInstance(requireNotNull(context))
            player?.let {
                it.E(this)
                it.Q(true)
                it.R(1)
                it.S(1)
                it.L(mediaSource)
                it.U(videoView)
            }
        }
    }

    /**
     * Besides the calls inside this class, it is public so owners can call it; each call shows the
     * cover image again once planImage exists.
     */
    fun releasePlayer() {
        player?.l()
        player?.N()
        if (::planImage.isInitialized) planImage.visibility = View.VISIBLE
    }

    // Player listener callbacks
    override fun onPlayerError(error: ExoPlaybackException?) {
        super.onPlayerError(error)
        planImage.visibility = View.VISIBLE
    }

    /**
     * Only a playbackState of 3 hides the image; other states leave its visibility unchanged, so
     * it stays hidden until an error or releasePlayer shows it again.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        val hideThumbnail = playbackState == 3
        if (hideThumbnail) planImage.visibility = View.INVISIBLE
    }
    //end listener

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(this)
    }

    /**
     * Stops observing once the owner is destroyed, so that lifecycle no longer holds this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.removeObserver(this)
    }

    /**
     * Called each time the owner stops; only a later plan bind or videoEnabled set to true builds
     * a new player.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        releasePlayer()
    }

    /**
     * Delegates to labelView, whose plan is set in bindPrice.
     */
    fun getLabelTrackingInfo(): LabelTrackingInfo? {
        return labelView.getTrackingInfo()
    }

}
