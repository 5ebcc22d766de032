/*
 * Drives the wallet screen: it requests the user's wallet, shows the reward balance as a ring
 * meter on a two-page pager with dot indicators, and lets the coupon code be copied, shared or
 * pushed over NFC. bindView sets everything up and fires the GET_WALLET request. Bus event
 * handlers then fill the views through bindCoupon and queue ring animations through a main-looper
 * Handler that calls back into handleMessage. The state field chooses which event may animate, and
 * pendingAnimator links the error crossfade to the reveal so the reveal can cancel it.
 * unregisterFromBus ends the event delivery that bindView started.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.errors.events.ErrorEvent;
import com.jalverex.fever.core.networking.responses.events.CouponEvent;
import com.jalverex.fever.core.networking.responses.events.ReservationEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.wallet.Rewards;
import com.jalverex.fever.ui.adapters.OnboardingPagerAdapter;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.components.BlockableViewPager;
import com.jalverex.fever.ui.components.CouponRingDrawable;
import com.jalverex.fever.ui.controllers.common.ControllerLifecycle;
import com.jalverex.fever.ui.controllers.common.NfcMessageFactory;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.delegates.CouponDelegate;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.listeners.PageChangeListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarView;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ApplicationDataUtils;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.BitmapHelper;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.ShareUtils;

/**
 * Also serves as the NFC push callback and as the Handler callback for its own animation messages,
 * so one instance holds both the views and the animation state.
 */
public class WalletController implements NfcAdapter.CreateNdefMessageCallback, Handler.Callback, ControllerLifecycle, FragmentCallbacks {

    // Handler message codes for the coupon animations
    static final int MSG_ANIMATE_PROGRESS = 0x1010;
    /**
     * The three message codes are consecutive and must stay distinct, because handleMessage
     * dispatches on message.what alone and reports any other code as unhandled.
     */
    static final int MSG_REVEAL = MSG_ANIMATE_PROGRESS + 1;
    static final int MSG_HIDE = MSG_REVEAL + 1;

    /**
     * Filled by the generated view injector during bindView and nulled by its reset; they are null
     * before bindView runs.
     */
    @InjectView(R.id.bt_share) Button btShare;
    @InjectView(R.id.ll_dots) LinearLayout llDots;
    @InjectView(R.id.tv_code) TextView tvCode;
    @InjectView(R.id.tv_your_code) TextView tvYourCode;
    @InjectView(R.id.vp_main) BlockableViewPager vpMain;
    @InjectView(R.id.tv_call_to_action) TextView tvCallToAction;
    @InjectView(R.id.ll_coupon) View llCoupon;
    @InjectView(R.id.rl_container) View rlContainer;
    @InjectView(R.id.ll_container) LinearLayout llContainer;
    @InjectView(R.id.v_error_view) View vErrorView;

    /**
     * Views from the two pager pages, found by hand in bindView because they belong to separately
     * inflated page layouts, not to the bound view.
     */
    View correctIcon, explanationView;
    TextView explanationHeader;
    TextView fullExplanation;
    LinearLayout meterLayout;
    ImageView meterImage, rightArrow;
    TextView headerText;
    TextView balance;
    TextView submitText;
    /**
     * Latest rewards from a successful reservation or coupon event; null until then, so the click,
     * NFC and progress paths check it before use.
     */
    Rewards coupon;
    CouponRingDrawable ringDrawable;
    Handler handler;
    OnboardingPagerAdapter pagerAdapter;
    /**
     * One transition drawable per pager page, created in bindView and handed to the page-change
     * listener together with dotsBuilder.
     */
    TransitionDrawable[] dotDrawables;
    int dotsPadding;
    /**
     * Gates animations on responses: reservation results animate only while IDLE, and coupon
     * results reveal only while PROCESSING.
     */
    WalletState state = WalletState.IDLE;
    boolean editing = false;
    boolean loaded = false;
    boolean refreshing = false;
    /**
     * Holds the running error crossfade so createRevealAnimator can cancel it before fading the
     * error view back out.
     */
    Animator pendingAnimator;
    Animator spareAnimator;
    /**
     * Read from the saved state; when it is non-null, a reservation result hides the meter instead
     * of animating its progress.
     */
    String extraCoupon;

    final AppUtils priceFormatter;
    final DotsIndicatorFactory dotsBuilder;
    final ShareUtils shareHelper;
    final CenteredActionBarPresenterInterface toolbarPresenter;
    final SearchActionBarView inputPresenter;
    final Resources resources;
    final CouponDelegate couponDelegate;
    final BusController eventBus;
    final EmptyViewPresenter emptyViewPresenter;
    final ScreenModeController activityNavigator;
    final FontProvider typefaces;
    final ToolbarController progressController;
    final UserPreferences userPreferences;
    final DataExecutor apiProvider;
    final AnimationUtils animationHelper;
    final AnalyticsTracker analytics;
    final ClickListener pageListener;
    final RequestFactory requestFactory;
    final NfcMessageFactory nfcMessageFactory;
    final ClipboardManager clipboard;
    final ApplicationDataUtils dimensionHelper;
    final BitmapHelper bitmapHelper;

    /**
     * Only stores collaborators; nothing touches views, the bus or the network until bindView. The
     * AppUtils argument is kept as priceFormatter and does all amount formatting.
     */
    public WalletController(final AppUtils appUtils, final DotsIndicatorFactory dotsBuilder,
                            final ShareUtils shareHelper, final CenteredActionBarPresenterInterface toolbarPresenter,
                            final SearchActionBarView inputPresenter, final Resources resources,
                            final CouponDelegate couponDelegate, final BusController eventBus,
                            final EmptyViewPresenter emptyViewPresenter, final ScreenModeController activityNavigator,
                            final FontProvider typefaces, final ToolbarController progressController,
                            final UserPreferences userPreferences, final DataExecutor apiProvider,
                            final AnimationUtils animationHelper, final AnalyticsTracker analytics,
                            final ClickListener pageListener, final RequestFactory requestFactory,
                            final NfcMessageFactory nfcMessageFactory, final ClipboardManager clipboard,
                            final ApplicationDataUtils dimensionHelper, final BitmapHelper bitmapHelper) {
        this.priceFormatter = appUtils;
        this.dotsBuilder = dotsBuilder;
        this.shareHelper = shareHelper;
        this.toolbarPresenter = toolbarPresenter;
        this.inputPresenter = inputPresenter;
        this.resources = resources;
        this.couponDelegate = couponDelegate;
        this.eventBus = eventBus;
        this.emptyViewPresenter = emptyViewPresenter;
        this.activityNavigator = activityNavigator;
        this.typefaces = typefaces;
        this.progressController = progressController;
        this.userPreferences = userPreferences;
        this.apiProvider = apiProvider;
        this.animationHelper = animationHelper;
        this.analytics = analytics;
        this.pageListener = pageListener;
        this.requestFactory = requestFactory;
        this.nfcMessageFactory = nfcMessageFactory;
        this.clipboard = clipboard;
        this.dimensionHelper = dimensionHelper;
        this.bitmapHelper = bitmapHelper;
    }

    @Override
    public final void bindView(final View view) {
        // Registers before the wallet request is sent below, so the reply to that request finds
        // this controller already listening.
        this.eventBus.register(this);
        // Bound to the main looper with this as callback, so delayed messages run handleMessage on
        // the UI thread whichever thread sends them.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.showLoading();
        this.setupToolbar();
        // Must precede every access to the injected fields; showLoading and setupToolbar above
        // touch only presenters.
        ButterKnife.inject(this, view);
        this.btShare.setTypeface(this.typefaces.getRegularTypeface());
        // The error view starts transparent and removed from layout; animateErrorView crossfades
        // it in and the reveal fades it back to 0.
        this.vErrorView.setAlpha(0F);
        this.vErrorView.setVisibility(View.GONE);
        this.vErrorView.setBackgroundResource(R.color.white_background_clouds);
        this.emptyViewPresenter.bindViews(this.vErrorView);
        // Prepares the default empty-state texts, then hides the presenter and clears the retry
        // listener until an error event arrives.
        this.emptyViewPresenter.showEmptyState(this.resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
                this.resources.getString(R.string.empty_view_nothing_to_do_here_message_text),
                this.resources.getString(R.string.empty_view_no_plans_button_text));
        this.emptyViewPresenter.setVisibility(View.GONE);
        this.emptyViewPresenter.setRetryListener(null);
        final LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Passing vpMain as parent with attachToRoot false gives the page correct layout params
        // while leaving attachment to the pager adapter.
        this.meterLayout = (LinearLayout) inflater.inflate(R.layout.component_coupon_meter, this.vpMain, false);
        this.rightArrow = (ImageView) ButterKnife.findById(this.meterLayout, R.id.iv_toRight);
        this.explanationView = inflater.inflate(R.layout.component_coupon_explanation, this.vpMain, false);
        this.meterImage = (ImageView) ButterKnife.findById(this.meterLayout, R.id.iv_meter);
        this.headerText = (TextView) ButterKnife.findById(this.meterLayout, R.id.v_header_text);
        this.balance = (TextView) ButterKnife.findById(this.meterLayout, R.id.tv_balance);
        this.submitText = (TextView) ButterKnife.findById(this.meterLayout, R.id.tv_submit_text);
        this.correctIcon = ButterKnife.findById(this.meterLayout, R.id.iv_correct);
        this.explanationHeader = (TextView) ButterKnife.findById(this.explanationView, R.id.tv_header_text);
        this.fullExplanation = (TextView) ButterKnife.findById(this.explanationView, R.id.tv_full_explanation);
        this.balance.setTypeface(this.typefaces.getRegularTypeface());
        this.headerText.setTypeface(this.typefaces.getRegularTypeface());
        this.submitText.setTypeface(this.typefaces.getRegularTypeface());
        this.explanationHeader.setTypeface(this.typefaces.getBoldTypeface());
        this.fullExplanation.setTypeface(this.typefaces.getRegularTypeface());
        // The ring drawable is the property target for every scale and progress animator below;
        // the last two colors are the same resource.
        this.ringDrawable = new CouponRingDrawable(this.resources.getDimensionPixelSize(R.dimen.coupon_ring_width),
                this.resources.getColor(R.color.grey_wallet_ring),
                this.resources.getColor(R.color.green_news_emerald),
                this.resources.getColor(R.color.green_news_emerald));
        this.meterImage.setImageDrawable(this.ringDrawable);
        // Exactly two pages, meter first and explanation second, which is why two dots are created
        // below.
        this.pagerAdapter = new OnboardingPagerAdapter(this.meterLayout, this.explanationView);
        this.vpMain.setAdapter(this.pagerAdapter);
        this.dotsPadding = this.resources.getDimensionPixelSize(R.dimen.plan_detail_gallery_dots_padding);
        this.dotDrawables = DotsIndicatorFactory.createDots(view.getContext(), this.llDots, 2, this.dotsPadding, true);
        // Fires the wallet request with the user id passed as a decimal string, so id 42 becomes
        // "42".
        this.apiProvider.execute(this.requestFactory.createRequest(RequestType.GET_WALLET, RequestBuilder.newBuilder().withParams(Long.toString(this.userPreferences.getUserId())).build()));
        this.attachListeners();
        this.meterImage.setOnClickListener(new MeterClickListener(this));
        // The listener receives the dot drawables and the dots builder, and page selection is
        // handed to a WalletPageSelectedListener that holds this controller.
        final PageChangeListener pageChangeListener = new PageChangeListener(this.dotDrawables, this.dotsBuilder);
        pageChangeListener.setOnPageSelectedListener(new WalletPageSelectedListener(this));
        this.rightArrow.setOnClickListener(new RightArrowClickListener(this));
        this.vpMain.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final void unregisterFromBus() {
        this.eventBus.unregister(this);
    }

    @Override
    public final void resetInput() {
        this.inputPresenter.hideKeyboard();
    }

    @Override
    public final void showLoading() {
        this.progressController.setProgress(1);
    }

    @Override
    public final void setupToolbar() {
        // The toolbar receives the value applyScreenMode returns, not the requested constant.
        this.toolbarPresenter.setScreenMode(this.activityNavigator.applyScreenMode(ScreenMode.STANDALONE_MODE));
        this.toolbarPresenter.setTitle(this.resources.getString(R.string.coupon_bar_title));
        this.toolbarPresenter.setIcon(R.drawable.icon_present_rewards_selector);
        this.toolbarPresenter.setIconVisibility(View.VISIBLE);
    }

    @Override
    public final void attachListeners() {
        // The toolbar icon reuses the injected pageListener, while back presses go to a listener
        // that holds this controller.
        this.toolbarPresenter.setIconClickListener(this.pageListener);
        this.toolbarPresenter.setBackListener(new WalletBackListener(this));
    }

    @Override
    public final void restoreState(final Bundle savedState) {
        // Bundle.getString yields null for a missing key, which leaves extraCoupon null and keeps
        // reservation results on the progress animation path.
        this.extraCoupon = savedState.getString("extra_coupon");
    }

    @Override
    public boolean handleMessage(final Message message) {
        // Returning false for unknown codes lets the Handler fall back to its own handleMessage.
        boolean handled = true;
        switch (message.what) {
            case MSG_ANIMATE_PROGRESS:
                // Starts from the ring's current progress, so a repeated message continues from
                // where the ring stands instead of jumping back to 0.
                this.createProgressAnimator(this.ringDrawable.getProgress()).start();
                break;
            case MSG_REVEAL:
                this.createRevealAnimator().start();
                break;
            case MSG_HIDE:
                this.createHideAnimator().start();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    final Animator createCircleScaleAnimator(final float start, final float target) {
        // ObjectAnimator drives the drawable through its circleScale property by name, so renaming
        // setCircleScale would break this only at runtime.
        final Animator circleScaleAnimator = ObjectAnimator.ofFloat(this.ringDrawable, "circleScale", start, target);
        circleScaleAnimator.setDuration(240L);
        // Tension 0.5 makes the scale back up slightly before it moves toward the target; the 240
        // ms matches every other step in these sets.
        circleScaleAnimator.setInterpolator(new AnticipateInterpolator(0.5F));
        return circleScaleAnimator;
    }

    /**
     * Animates ring progress from start to currentAmount divided by targetAmount over 1000 ms.
     * Without a coupon it returns an empty AnimatorSet, so callers can configure and start it
     * without a null check.
     */
    private Animator createProgressAnimator(final float start) {
        final Animator progressAnimator;
        if (this.coupon != null) {
            progressAnimator = ObjectAnimator.ofFloat(this.ringDrawable, "progress", start,
                    (float) (this.coupon.getCurrentAmount() / this.coupon.getTargetAmount()));
            progressAnimator.setDuration(1000L);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            progressAnimator = new AnimatorSet();
        }
        return progressAnimator;
    }

    final Animator createHideAnimator() {
        final AnimatorSet set = new AnimatorSet();
        // All six parts run together for 240 ms: the circle and progress shrink to 0 while the
        // header, container, share button and dots fade out. Only the circle animator carries
        // HideAnimatorListener, and its duration matches the rest of the set.
        final Animator circleShrinkAnimator = this.createCircleScaleAnimator(this.ringDrawable.getCircleScale(), 0F);
        circleShrinkAnimator.addListener(new HideAnimatorListener(this));
        final Animator progressShrinkAnimator = ObjectAnimator.ofFloat(this.ringDrawable, "progress",
                this.ringDrawable.getProgress(), 0F);
        progressShrinkAnimator.setInterpolator(new AnticipateInterpolator());
        progressShrinkAnimator.setDuration(240L);
        final Animator headerDismiss = this.animationHelper.fadeTo(this.headerText, 0F, 240L);
        final Animator containerDismiss = this.animationHelper.fadeTo(this.rlContainer, 0F, 240L);
        final Animator shareDismiss = this.animationHelper.fadeTo(this.btShare, 0F, 240L);
        final Animator dotsDismiss = this.animationHelper.fadeTo(this.llDots, 0F, 240L);
        set.playTogether(circleShrinkAnimator, progressShrinkAnimator, headerDismiss, containerDismiss, shareDismiss, dotsDismiss);
        return set;
    }

    @Override
    public final Animator createRevealAnimator() {
        // Cancels a running error crossfade first so it cannot compete with the fades below over
        // vErrorView and meterImage.
        if (this.pendingAnimator != null) this.pendingAnimator.cancel();
        final AnimatorSet set = new AnimatorSet();
        // Runs in two phases. For the first 240 ms the circle shrinks to 0, the views fade in and
        // the error view fades out. After a 240 ms delay the circle grows from 0 to 1 with
        // overshoot and the progress fills from 0, so the whole set ends at about 480 ms.
        final Animator circleAnimator = this.createCircleScaleAnimator(this.ringDrawable.getCircleScale(), 0F);
        circleAnimator.addListener(new RevealAnimatorListener(this));
        final Animator headerReveal = this.animationHelper.fadeTo(this.headerText, 1F, 240L);
        final Animator containerReveal = this.animationHelper.fadeTo(this.rlContainer, 1F, 240L);
        final Animator shareReveal = this.animationHelper.fadeTo(this.btShare, 1F, 240L);
        final Animator dotsReveal = this.animationHelper.fadeTo(this.llDots, 1F, 240L);
        final Animator errorReveal = this.animationHelper.fadeTo(this.vErrorView, 0F, 240L);
        final Animator viewpagerReveal = this.animationHelper.fadeTo(this.meterImage, 1F, 240L);
        final Animator progressReator = this.createProgressAnimator(0F);
        progressReator.setStartDelay(240L);
        // Overrides the 1000 ms set in createProgressAnimator so the fill lasts as long as the
        // grow step.
        progressReator.setDuration(240L);
        final Animator circleGrowAnimator = ObjectAnimator.ofFloat(this.ringDrawable, "circleScale", 0F, 1F);
        circleGrowAnimator.setInterpolator(new OvershootInterpolator(0.5F));
        circleGrowAnimator.setStartDelay(240L);
        circleGrowAnimator.setDuration(240L);
        set.playTogether(circleAnimator, progressReator, headerReveal, containerReveal, shareReveal, dotsReveal, errorReveal, viewpagerReveal, circleGrowAnimator);
        return set;
    }

    final void animateErrorView() {
        // Skips the crossfade when the input is empty or the ring is indeterminate.
        if (this.inputPresenter.getTextLength() <= 0 || this.ringDrawable.isIndeterminate()) return;
        // Stored so createRevealAnimator can cancel it; ErrorFadeAnimatorListener is attached to
        // its lifecycle.
        this.pendingAnimator = this.animationHelper.crossFade(this.meterImage, this.vErrorView, 240L);
        this.pendingAnimator.addListener(new ErrorFadeAnimatorListener(this));
        this.pendingAnimator.start();
    }

    @Override
    public void onEventMainThread(final ErrorEvent event) {
        // Shows the generic title with the event's message and an empty button text, makes retry
        // visible, then queues a reveal 2000 ms later.
        this.emptyViewPresenter.showEmptyState(this.resources.getString(R.string.empty_view_generic_title_text), event.getMessage(), "");
        this.emptyViewPresenter.setRetryVisible(true);
        this.handler.sendEmptyMessageDelayed(MSG_REVEAL, 2000L);
    }

    @Override
    public void onEventMainThread(final ReservationEvent event) {
        // Failed events are ignored here, so nothing is rebound or animated.
        if (event.isSuccess()) {
            this.coupon = event.getRewards();
            this.bindCoupon();
            // 200 ms after binding, either animates progress from the ring's current value or
            // hides the meter when an extra coupon was restored.
            if (this.state == WalletState.IDLE)
                this.handler.sendEmptyMessageDelayed(this.extraCoupon == null ? MSG_ANIMATE_PROGRESS : MSG_HIDE, 200L);
        }
    }

    /**
     * Requires both coupon and its inner coupon to be non-null; both event handlers call it only
     * after a successful event has set coupon. All four amounts use the same currency, country and
     * trailing 0 argument. The explanation format receives its amounts in the order threshold,
     * value, threshold, target.
     */
    private void bindCoupon() {
        final String couponCredit = this.priceFormatter.formatPrice(this.coupon.getCurrency(), this.coupon.getCountry(),
                this.coupon.getCurrentAmount(), 0);
        this.balance.setText(couponCredit);
        this.tvCode.setText(this.coupon.getCoupon().getCode());
        final String couponValue = this.priceFormatter.formatPrice(this.coupon.getCurrency(), this.coupon.getCountry(),
                this.coupon.getCoupon().getValue(), 0);
        final String couponTarget = this.priceFormatter.formatPrice(this.coupon.getCurrency(), this.coupon.getCountry(),
                this.coupon.getTargetAmount(), 0);
        final String couponThreshold = this.priceFormatter.formatPrice(this.coupon.getCurrency(), this.coupon.getCountry(),
                this.coupon.getThreshold(), 0);
        this.headerText.setText(this.resources.getString(R.string.coupon_explanation, couponValue));
        this.fullExplanation.setText(this.resources.getString(R.string.coupon_explanation_text, couponThreshold,
                couponValue, couponThreshold, couponTarget));
        // Hands the coupon to the delegate that onCouponShared later passes to the share helper.
        this.couponDelegate.setCoupon(this.coupon.getCoupon(), this.coupon.getCurrency(), this.coupon.getCountry());
    }

    @Override
    public void onEventMainThread(final CouponEvent event) {
        if (event.isSuccess()) {
            this.coupon = event.getRewards();
            this.bindCoupon();
            // Starts the reveal at once rather than through the handler, and only while
            // PROCESSING.
            if (this.state == WalletState.PROCESSING) this.createRevealAnimator().start();
        }
    }

    @Override
    public NdefMessage createNdefMessage(final NfcEvent nfcEvent) {
        // Returning null when no rewards are loaded tells the NFC stack there is nothing to push;
        // otherwise the message factory wraps the code under the tag "rw".
        return this.coupon != null ?
                this.nfcMessageFactory.createMessage("rw", this.coupon.getCoupon().getCode()) :
                null;
    }

    @OnClick(R.id.bt_share)
    public final void onCouponShared(final View view) {
        // Does nothing until a coupon has loaded, because only bindCoupon fills the delegate.
        if (this.coupon != null)
            this.shareHelper.share(view.getContext(), this.resources.getString(R.string.dialog_share_title_coupon), this.couponDelegate);
    }

    @OnClick(R.id.ll_coupon)
    public final void onCouponClicked() {
        if (this.coupon != null && this.coupon.getCoupon() != null) {
            // The code serves as both the clip label and the clip text; the call-to-action then
            // switches to the copied message.
            final ClipData clip = ClipData.newPlainText(this.coupon.getCoupon().getCode(), this.coupon.getCoupon().getCode());
            this.clipboard.setPrimaryClip(clip);
            this.tvCallToAction.setText(this.resources.getString(R.string.coupon_code_copied_toast_text));
        }
    }

    @Override
    public final boolean isEditing() {
        return this.editing;
    }

    /**
     * Always restores standalone screen mode. The input teardown runs only while editing and
     * clears the flag last, so isEditing stays true while the teardown runs.
     */
    final void resetState() {
        this.activityNavigator.applyScreenMode(ScreenMode.STANDALONE_MODE);
        if (this.editing) {
            this.inputPresenter.hideKeyboard();
            this.inputPresenter.setEnabled(false);
            this.inputPresenter.clearText();
            this.inputPresenter.setIcon(R.drawable.icon_present_rewards_pressed);
            this.inputPresenter.setEditorActionListener(null);
            this.editing = false;
        }
    }
}
