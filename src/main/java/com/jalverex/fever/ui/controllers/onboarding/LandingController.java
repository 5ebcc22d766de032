/*
 * Drives the onboarding landing screen. On view creation it binds views, builds a two-page pager
 * (an invitation or empty page, followed by an explanation page) with matching dots, and on a
 * fresh start schedules a delayed runnable. Tapping a social login button disables the buttons,
 * slides the pressed one while the other fades, shows a progress bar and hands the chosen provider
 * to the login listener. Bus events arrive between onStart's register and onStop's unregister.
 * Progress and error events reverse that animation, and a successful login navigates to the main
 * screen. loginProvider is the state linking a click to those later events.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.analytics.InvitationSource;
import com.jalverex.fever.core.analytics.InvitationType;
import com.jalverex.fever.core.analytics.TalvivelController;
import com.jalverex.fever.core.events.ProgressDoneEvent;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.core.networking.errors.events.ErrorMessageEvent;
import com.jalverex.fever.core.networking.errors.events.LoginErrorEvent;
import com.jalverex.fever.core.networking.responses.events.LoginResponseEvent;
import com.jalverex.fever.datamodel.invitations.Invitation;
import com.jalverex.fever.ui.adapters.OnboardingPagerAdapter;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.components.BlockableViewPager;
import com.jalverex.fever.ui.components.KenBurnsView;
import com.jalverex.fever.ui.controllers.base.LoginListener;
import com.jalverex.fever.ui.controllers.base.LandingControllerInterface;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.login.LoginProvider;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.transforms.AvatarTransform;
import com.jalverex.fever.ui.transforms.RoundedCornersTransform;
import com.jalverex.fever.ui.listeners.PageChangeListener;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.DeviceInfo;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FontProvider;
import com.jalverex.fever.utils.StartupManager;
import com.g.b.ag;
import com.romainpiel.shimmer.c_2;
import com.romainpiel.shimmer.ShimmerTextView;

public class LandingController implements LandingControllerInterface {
	
	final DeviceInfo displayInfo;
	final StartupManager startupManager;
	final FeverFragmentManager navigator;
	final AnalyticsTracker analyticsTracker;
	final AnimationUtils animationFactory;
	final ToolbarController toolbarController;
	final ScreenModeController screenModeController;
	final FontProvider fontProvider;
	final Resources resources;
	final LoginListener loginListener;
	final BusController eventBus;
	final DotsIndicatorFactory dotsIndicatorFactory;
	final SessionPreferencesInterface preferencesStore;
	final c_2 shimmerAnimator;
	final TalvivelController invitationRepository;
	final LandingView landingView;
	final ag imageLoader;
	final TalvivelPreferencesInterface sessionPreferences;
	
	// VIEWS
	@InjectView(R.id.iv_logo)
	ImageView ivLogo;
	@InjectView(R.id.tv_login_facebook)
	TextView bFacebookLogin;
	@InjectView(R.id.tv_login_google_plus)
	TextView bGoogleLogin;
	@InjectView(R.id.bt_login)
	RelativeLayout rlLogin;
	@InjectView(R.id.pb_logging)
	ProgressBar pbLogging;
	@InjectView(R.id.kb_view)
	KenBurnsView kbView;
	@InjectView(R.id.tv_disclaimer)
	TextView tvDisclaimer;
	@InjectView(R.id.iv_background)
	ImageView ivBackground;
	@InjectView(R.id.vp_explanation)
	BlockableViewPager vpMain;
	@InjectView(R.id.ll_dots)
	LinearLayout llDots;
	
	// TRANSFORMS
	RoundedCornersTransform avatarTransform;
	
	// DATA
	float logoOffsetY;
	/**
	 * Used as the first pager page when the invitation type is NONE; this is also where actionText
	 * is found.
	 */
	View emptyView;
	ShimmerTextView actionText;
	/**
	 * Returned by createDots for the two dots and passed to the page change listener.
	 */
	TransitionDrawable[] backgroundTransitions;
	/**
	 * Set on each click and read by resetLoginButtons and the error handler to pick the buttons
	 * and message. It is cleared only on a successful login.
	 */
	LoginProvider loginProvider;
	/**
	 * When true, onViewCreated places the logo and login area in their final state instead of
	 * posting the delayed runnable.
	 */
	boolean restoring = false;
	OnboardingPagerAdapter pagerAdapter;
	Invitation invitation;
	View invitationView;
	View explanationView;
	int dotsPadding;
	/**
	 * The start and stop animators are kept so each can cancel the other when a click or reset
	 * arrives mid-animation.
	 */
	AnimatorSet loginStartAnimator;
	AnimatorSet loginStopAnimator;
	final int[] backgroundPhotos = new int[] {R.drawable.background_photo_onboarding_1, R.drawable.background_photo_onboarding_2, R.drawable.background_photo_onboarding_3};
	
	/**
	 * Only stores collaborators; no view work happens until onViewCreated.
	 */
	public LandingController(final DeviceInfo displayInfo, final StartupManager startupManager, final AnalyticsTracker analyticsTracker, final FeverFragmentManager navigator, final AnimationUtils animationFactory, final ToolbarController toolbarController, final ScreenModeController screenModeController, final FontProvider fontProvider,
			final Resources resources, final BusController eventBus, final LoginListener loginListener, final DotsIndicatorFactory dotsIndicatorFactory, final SessionPreferencesInterface preferencesStore, final c_2 shimmerAnimator, final TalvivelController invitationRepository, final LandingView landingView, final ag imageLoader, final TalvivelPreferencesInterface sessionPreferences) {
		super();
		this.displayInfo = displayInfo;
		this.startupManager = startupManager;
		this.analyticsTracker = analyticsTracker;
		this.navigator = navigator;
		this.animationFactory = animationFactory;
		this.toolbarController = toolbarController;
		this.screenModeController = screenModeController;
		this.fontProvider = fontProvider;
		this.resources = resources;
		this.eventBus = eventBus;
		this.loginListener = loginListener;
		this.dotsIndicatorFactory = dotsIndicatorFactory;
		this.preferencesStore = preferencesStore;
		this.shimmerAnimator = shimmerAnimator;
		this.invitationRepository = invitationRepository;
		this.landingView = landingView;
		this.imageLoader = imageLoader;
		this.sessionPreferences = sessionPreferences;
	}
	
	/**
	 * ButterKnife.inject must run before any bound field is used (bFacebookLogin, kbView and the
	 * rest); hideActionBar and setFullScreen do not depend on it.
	 */
	@Override
	public final void onViewCreated(final View view) {
		
		startupManager.start();
		
		// CALLBACKS
		eventBus.prepare(this);
		
		// TRANSFORMS
		avatarTransform = new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners));
		
		hideActionBar();
		setFullScreen();
		
		// VIEW
		ButterKnife.inject(this, view);
		
		// Inflated with no parent and without attaching, so the three page views stay detached
		// until a pager adapter takes them.
		emptyView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_landing_empty, null, false);
		invitationView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_landing_invitation, null, false);
		// Kept hidden until showInvitation makes it visible, even when it is already the first
		// page.
		invitationView.setVisibility(View.GONE);
		explanationView = LayoutInflater.from(view.getContext()).inflate(R.layout.component_landing_explanation, null, false);
		
		// Looked up inside emptyView, not the screen root, so it exists even when the invitation
		// page is used instead.
		actionText = ButterKnife.findById(emptyView, R.id.sh_action);
		actionText.setTypeface(fontProvider.getTextTypeface());
		actionText.setReflectionColor(resources.getColor(android.R.color.white));
		shimmerAnimator.c();
		shimmerAnimator.b();
		shimmerAnimator.a();
		shimmerAnimator.a(actionText);
		actionText.setTypeface(fontProvider.getTextTypeface());
		actionText.setReflectionColor(resources.getColor(android.R.color.white));
		
		bFacebookLogin.setTypeface(fontProvider.getButtonTypeface());
		tvDisclaimer.setTypeface(fontProvider.getTextTypeface());
		kbView.setImages(backgroundPhotos);
		
		// Logo is moved up by a share of the screen height
		if (restoring) {
			// Example: a screen 2000 px tall gives an offset of -640 px, so the logo is shifted
			// 640 px up at once and the login area is shown at full alpha.
			logoOffsetY = -displayInfo.getScreenSize().y * 0.32f;
			ivLogo.setTranslationY(logoOffsetY);
			rlLogin.setAlpha(1f);
		}
		
		// PAGER VIEW
		pagerAdapter = new OnboardingPagerAdapter((!InvitationType.NONE.equals(invitationRepository.getInvitationType())) ? invitationView : emptyView, explanationView);
		vpMain.a(pagerAdapter);
		
		// DOTS
		dotsPadding = resources.getDimensionPixelSize(R.dimen.plan_detail_gallery_dots_padding);
		// Two dots, one per pager page.
		backgroundTransitions = DotsIndicatorFactory.createDots(view.getContext(), llDots, 2, dotsPadding, false);
		final PageChangeListener pageChangeListener = new PageChangeListener(backgroundTransitions, dotsIndicatorFactory);
		pageChangeListener.setListener(new PagerListener(this));
		vpMain.a(pageChangeListener);
		
		// On a fresh start the logo offset is only computed here; createEntranceAnimator later
		// animates the logo to it. The runnable is posted to run 1000 ms later on the view's
		// message queue.
		if (!restoring) {
			logoOffsetY = -displayInfo.getScreenSize().y * 0.32f;
			final Runnable fadeInRunnable = new ShowInvitationRunnable(this);
			view.postDelayed(fadeInRunnable, 1000);
		}
	}
	
	/**
	 * onStart calls this again, so the toolbar mode is reapplied every time the screen starts.
	 */
	@Override
	public final void hideActionBar() {
		toolbarController.setToolbarMode(1);
	}
	
	@Override
	public final void setFullScreen() {
		screenModeController.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
	}
	
	/**
	 * Replaces the adapter with one whose first page is the now-visible invitation view, then
	 * fills it from the stored invitation, which must be non-null because it is dereferenced at
	 * once. It also hides the dots, blocks the pager and stops the Ken Burns view. A plan image is
	 * loaded only for plan invitations.
	 */
	final void showInvitation(final View view) {
		invitationView.setVisibility(View.VISIBLE);
		pagerAdapter = new OnboardingPagerAdapter(invitationView, explanationView);
		vpMain.a(pagerAdapter);
		invitation = TalvivelController.getInvitation();
		landingView.bind(view);
		landingView.setAvatar(invitation.getAvatarUrl(), new AvatarTransform(resources.getDimensionPixelSize(R.dimen.avatar_menu_profile_size)), R.drawable.avatar_rounded_placeholder_dark);
		// With a plan, the text is formatted from the inviter name, invitation value and plan
		// name; without one, it uses only the inviter name and value.
		landingView.setPrimaryText((invitation.hasPlan()) ? resources.getString(R.string.invitation_plan_text, invitation.getInviterName(), invitation.getInvitationValue(), invitation.getPlanName()) : resources.getString(R.string.invitation_normal_text, invitation.getInviterName(), invitation.getInvitationValue()));
		landingView.setPrimaryTextColor(resources.getColor(R.color.white_background_clouds));
		llDots.setVisibility(View.INVISIBLE);
		vpMain.setBlocked(true);
		kbView.stop();
		if (invitation.hasPlan()) {
			kbView.loadImage(imageLoader, invitation.getPlanImageUrl());
		}
	}
	
	@Override
	public final void onPause() {
		// NOTHING TO DO
	}
	
	/**
	 * All three controls are disabled first, so another tap during the animation or request cannot
	 * start a second login.
	 */
	@OnClick ({ R.id.tv_login_facebook, R.id.tv_login_google_plus })
	public final void onSocialLoginClick(final View view) {
		
		// DISABLE BUTTONS
		rlLogin.setEnabled(false);
		bGoogleLogin.setEnabled(false);
		bFacebookLogin.setEnabled(false);
		
		// PROVIDER
		LoginProvider provider = null;
		// Any other id leaves the provider null. The button selection below then treats it like
		// Google, since it only compares against FACEBOOK.
		switch (view.getId()) {
			case R.id.tv_login_facebook:
				provider = LoginProvider.FACEBOOK;
				break;
			case R.id.tv_login_google_plus:
				provider = LoginProvider.GOOGLE;
				break;
		}
		loginProvider = provider;
		
		// ANIMATION
		if ((loginStopAnimator != null) && loginStopAnimator.isStarted()) {
			loginStopAnimator.cancel();
		}
		final View pressedButton = (loginProvider == LoginProvider.FACEBOOK) ? bFacebookLogin : bGoogleLogin;
		final View hideButton = (loginProvider == LoginProvider.FACEBOOK) ? bGoogleLogin : bFacebookLogin;
		final View loading = pbLogging;
		final AnimatorSet set = new AnimatorSet();
		// Both heights are halved with integer division before the result becomes a float.
		// Example: a login area 300 px tall and a button 100 px tall give 150 - 50 = 100. A button
		// whose top is at 180 moves by -100; one whose top is at 40 moves by +100.
		final float toBottomPosition = (rlLogin.getHeight() / 2) - (pressedButton.getHeight() / 2);
		final int toBottomDirection = (pressedButton.getTop() > toBottomPosition) ? -1 : 1;
		final Animator toBottom = ObjectAnimator.ofFloat(pressedButton, View.TRANSLATION_Y, 0, (toBottomDirection * toBottomPosition)).setDuration(200l);
		toBottom.setInterpolator(new AccelerateInterpolator());
		final AnimatorSet firstPart = new AnimatorSet();
		// The other button fades out while the pressed one slides (200 ms each), then the pressed
		// one fades out, and only then does the progress bar fade in, about 600 ms in total.
		firstPart.play(createFadeOutAnimator(hideButton)).with(toBottom).before(createFadeOutAnimator(pressedButton));
		set.playSequentially(firstPart, createFadeInAnimator(loading));
		loginStartAnimator = set;
		loginStartAnimator.start();
		
		// ANALYTICS
		analyticsTracker.trackLogin(loginProvider);
		
		// LOGIN
		loginListener.login(loginProvider);
	}
	
	/**
	 * Reverses the login animation and re-enables the buttons without showing any message.
	 */
	@Override
	public void onEventMainThread(final ProgressDoneEvent event) {
		resetLoginButtons();
	}
	
	/**
	 * A dialog appears only if a provider was recorded. GOOGLE and any other value share the
	 * Google message.
	 */
	@Override
	public void onEventMainThread(final LoginErrorEvent event) {
		
		// RESET BUTTONS
		resetLoginButtons();
		
		// ALERT
		if (loginProvider != null) {
			switch (loginProvider) {
				case FACEBOOK:
					showLoginError(R.string.login_facebook_error_message);
					break;
				case GOOGLE:
				default:
					showLoginError(R.string.login_google_error_message);
					break;
			}
		}
	}
	
	/**
	 * Uses the background view's context for the dialog; its single OK button is wired to a
	 * LoginErrorDialogListener holding this controller.
	 */
	private void showLoginError(final int messageResId) {
		// SHOW ALERT
		new AlertDialog.Builder(ivBackground.getContext()).setTitle(R.string.empty_view_generic_title_text).setMessage(messageResId).setNegativeButton(resources.getString(android.R.string.ok), new LoginErrorDialogListener(this)).create().show();
	}
	
	@Override
	public void onEventMainThread(final ErrorMessageEvent event) {
		
		// RESET LOGIN BUTTONS
		resetLoginButtons();
		
		// ERROR
		final String message = (((event.getCode() != -1) && ((event.getMessage() != null) && !event.getMessage().isEmpty()))) ? event.getMessage() : null;
		if (message != null) {
			new AlertDialog.Builder(ivBackground.getContext()).setTitle(R.string.empty_view_generic_title_text).setMessage(message).setNegativeButton(resources.getString(android.R.string.ok), new MessageErrorDialogListener(this)).create().show();
		} else {
			showLoginError(R.string.empty_view_generic_message_text);
		}
	}
	
	/**
	 * Failed responses are ignored here; buttons are restored only by the progress and error
	 * events.
	 */
	@Override
	public void onEventMainThread(final LoginResponseEvent event) {
		
		// NAVIGATE
		if (event.isSuccessful()) {
			// CLEAR PROVIDER
			loginProvider = null;
			// NAVIGATE
			navigator.goToMain(preferencesStore.getStartScreen());
			
			// Once the flag is set, later successful logins skip this. Every type not matched
			// here, NONE included, is tracked as NO_INVITATION.
			if (!sessionPreferences.isInvitationTracked()) {
				switch (invitationRepository.getInvitationType()) {
					case INVITATION:
						analyticsTracker.trackInvitationSource(InvitationSource.TALVIVEL);
						break;
					case PLAN_INVITATION:
						analyticsTracker.trackInvitationSource(InvitationSource.TALVIVEL_WITH_PLAN);
						break;
					case GIVEAWAY:
						analyticsTracker.trackInvitationSource(InvitationSource.GIVEAWAY);
						break;
					default:
						analyticsTracker.trackInvitationSource(InvitationSource.NO_INVITATION);
						break;
				}
				sessionPreferences.setInvitationTracked();
			}
			
			// REMOVE INVITATION DATA
			if (invitation != null && !invitation.hasPlan()) {
				sessionPreferences.clearInvitation();
			}
		}
	}
	
	/**
	 * Runs the login start animation in reverse. The progress bar fades out, then the pressed
	 * button fades in, and after that the other button fades in while the pressed one slides back
	 * to 0. The buttons are re-enabled straight away rather than when the animation ends.
	 */
	private void resetLoginButtons() {
		if ((loginStartAnimator != null) && loginStartAnimator.isStarted()) {
			loginStartAnimator.cancel();
		}
		final View pressedButton = (loginProvider == LoginProvider.FACEBOOK) ? bFacebookLogin : bGoogleLogin;
		final View hideButton = (loginProvider == LoginProvider.FACEBOOK) ? bGoogleLogin : bFacebookLogin;
		final View loading = pbLogging;
		final AnimatorSet set = new AnimatorSet();
		// The start value is read now, so a slide cancelled partway still returns smoothly from
		// where it stopped.
		final Animator fromBottom = ObjectAnimator.ofFloat(pressedButton, View.TRANSLATION_Y, pressedButton.getTranslationY(), 0).setDuration(200l);
		fromBottom.setInterpolator(new DecelerateInterpolator());
		final AnimatorSet secondPart = new AnimatorSet();
		secondPart.play(createFadeInAnimator(hideButton)).with(fromBottom).after(createFadeInAnimator(pressedButton));
		set.playSequentially(createFadeOutAnimator(loading), secondPart);
		loginStopAnimator = set;
		loginStopAnimator.start();
		
		// UNLOCK
		rlLogin.setEnabled(true);
		bGoogleLogin.setEnabled(true);
		bFacebookLogin.setEnabled(true);
	}
	
	/**
	 * Registering here and unregistering in onStop limits event delivery to the started period.
	 */
	@Override
	public final void onStart() {
		if (shimmerAnimator != null) {
			shimmerAnimator.a(actionText);
		}
		eventBus.register(this);
		hideActionBar();
		setFullScreen();
	}
	
	@Override
	public final void onStop() {
		shimmerAnimator.d();
		eventBus.unregister(this);
	}
	
	/**
	 * Plays in sequence: the background fades to 0 over 500 ms, the logo moves to logoOffsetY,
	 * then the login area, disclaimer and action text fade in over 700 ms while the dots fade over
	 * 200 ms. logoOffsetY must already be set, which onViewCreated does on both paths.
	 */
	final AnimatorSet createEntranceAnimator() {
		final AnimatorSet entrance = new AnimatorSet();
		final Animator firstImage = AnimationUtils.fadeTo(ivBackground, 0, 500);
		final Animator secondImage = AnimationUtils.translateYTo(ivLogo, logoOffsetY, new DecelerateInterpolator(2f));
		
		final RelativeLayout loginButton = rlLogin;
		final AnimatorSet loginAnimator = new AnimatorSet();
		final Animator buttonAnimator = AnimationUtils.fadeTo(loginButton, 1f, 700);
		// The login area slides up from 0.5% of the screen height; on a 2000 px screen it starts
		// 10 px lower.
		final Animator buttonAlpha = ObjectAnimator.ofFloat(loginButton, View.TRANSLATION_Y, displayInfo.getScreenSize().y * 0.005f, 0).setDuration(700);
		final Animator disclaimerAnimator = AnimationUtils.fadeTo(tvDisclaimer, 1f, 700);
		// An empty set stands in when actionText is missing, so the playTogether call below still
		// gets a non-null animator.
		final Animator backAnimator = (actionText == null) ? new AnimatorSet() : AnimationUtils.fadeTo(actionText, 1f, 700);
		loginAnimator.playTogether(buttonAlpha, buttonAnimator, disclaimerAnimator, backAnimator);
		
		final Animator dots = AnimationUtils.fadeTo(llDots, 1f, 200);
		final AnimatorSet animator = new AnimatorSet();
		animator.playTogether(loginAnimator, dots);
		
		final AnimatorSet firstAnimator = new AnimatorSet();
		firstAnimator.playSequentially(firstImage, secondImage, animator);
		
		entrance.play(firstAnimator);
		entrance.addListener(new EntranceAnimatorListener(this));
		return entrance;
	}
	
	/**
	 * Alpha goes from 1 to 0 and scale from 1 to 0.9 over 200 ms, always from these fixed start
	 * values, so a half-faded view jumps back to full first.
	 */
	private static AnimatorSet createFadeOutAnimator(final View view) {
		final AnimatorSet onAnimator = new AnimatorSet();
		final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(200);
		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f).setDuration(200);
		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f).setDuration(200);
		onAnimator.play(fadeAnimator).with(scaleX).with(scaleY);
		return onAnimator;
	}
	
	/**
	 * The exact reverse of createFadeOutAnimator: alpha from 0 to 1 and scale from 0.9 to 1 over
	 * 200 ms.
	 */
	private static AnimatorSet createFadeInAnimator(final View view) {
		final AnimatorSet onAnimator = new AnimatorSet();
		final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1f).setDuration(200);
		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f).setDuration(200);
		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f).setDuration(200);
		onAnimator.play(fadeAnimator).with(scaleX).with(scaleY);
		return onAnimator;
	}
}
