/*
 * Drives a profile header: it holds the follower, following, follow button, hashtag and avatar
 * views plus two section rows, filters their clicks and forwards them to a ProfileController3, and
 * renders one of four displays. bindView must run first, since it injects the views and sets the
 * controller. showPlaceholder and showEmptyState start from disableViews, while showProfile and
 * showOtherProfile start from bindProfile. unbind clears the view fields, after which bindView is
 * needed again.
 */
package com.jalverex.fever.ui.uidelegates;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.models.FeedRequestFactory;
import com.jalverex.fever.ui.controllers.profile.ProfileController3;
import com.jalverex.fever.ui.components.TextColorSpan;
import com.jalverex.fever.ui.transforms.AvatarTransform;
import com.jalverex.fever.ui.presenters.SectionViewPresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.FontProvider;
import com.g.b.ag;

import java.util.List;

public class ProfileUiDelegate {

    /**
     * Both setters are applied to every view in sections through ButterKnife.apply, which hands
     * each view the boolean passed alongside.
     */
    static final ButterKnife.Setter<View, Boolean> enabledSetter = new EnabledSetter();
    static final ButterKnife.Setter<View, Boolean> loadingSetter = new LoadingSetter();
    final FontProvider fontProvider;
    final Resources resources;
    final TextAppearanceSpan primarySizeSpan;
    final TextAppearanceSpan secondarySizeSpan;
    final TextColorSpan primaryColorSpan;
    final TextColorSpan secondaryColorSpan;
    final ClickFilter clickFilter;
    final AnimationUtils animationUtils;
    final ag imageLoader;
    final AvatarTransform avatarTransform;
    /**
     * Null until bindView assigns it; every click handler dereferences it.
     */
    ProfileController3 controller;
    @InjectView(R.id.tv_followers_text)
    TextView tvFollowers;
    @InjectView(R.id.tv_following_text)
    TextView tvFollowing;
    @InjectView(R.id.tv_follow_unfollow_button)
    CheckedTextView tvFollowUnfollowButton;
    @InjectView(R.id.tv_editable_tags)
    TextView tvHashtags;
    @InjectView(R.id.iv_avatar)
    ImageView ivAvatar;
    @InjectViews({R.id.rl_notifications, R.id.rl_rewards})
    List<View> sections;
    SectionViewPresenter notificationsSection;
    SectionViewPresenter extraSection;
    SectionViewPresenter rewardsSection;

    public ProfileUiDelegate(Context context, Resources resources, FontProvider fontProvider, ClickFilter clickFilter,
                             AnimationUtils animationUtils, ag imageLoader, SectionViewPresenter
                                     notificationsSection, SectionViewPresenter extraSection, SectionViewPresenter rewardsSection) {
        super();
        this.resources = resources;
        this.fontProvider = fontProvider;
        this.clickFilter = clickFilter;
        this.animationUtils = animationUtils;
        this.imageLoader = imageLoader;
        this.notificationsSection = notificationsSection;
        this.extraSection = extraSection;
        this.rewardsSection = rewardsSection;
        // The context is used only for these two style-based spans; the avatar transform is sized
        // from the profile avatar dimension in pixels.
        primarySizeSpan = new TextAppearanceSpan(context, R.style.text_primary_size_small);
        secondarySizeSpan = new TextAppearanceSpan(context, R.style.text_secondary_size_small);
        primaryColorSpan = new TextColorSpan(fontProvider.getPrimaryTypeface());
        secondaryColorSpan = new TextColorSpan(fontProvider.getSecondaryTypeface());
        avatarTransform = new AvatarTransform(resources.getDimensionPixelSize(R.dimen.avatar_profile_size));
    }

    @OnClick(R.id.tv_followers_text)
    final void onFollowersClicked(View view) {
        // Each handler acts only when clickFilter accepts the clicked view's id, so rejected
        // clicks reach no controller call.
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.openFollowers();
        }
    }

    @OnClick(R.id.tv_following_text)
    final void onFollowingClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.openFollowing();
        }
    }

    @OnClick(R.id.tv_follow_unfollow_button)
    final void onFollowUnfollowClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.toggleFollow();
        }
    }

    @OnClick(R.id.tv_editable_tags)
    final void onHashtagsClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.editHashtags();
        }
    }

    @OnClick(R.id.iv_avatar)
    final void onAvatarClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.openAvatar();
        }
    }

    @OnClick(R.id.rl_notifications)
    final void onNotificationsClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.openNotifications();
        }
    }

    @OnClick(R.id.rl_rewards)
    final void onRewardsClicked(View view) {
        if (clickFilter.shouldHandleClick(view.getId())) {
            controller.openRewards();
        }
    }

    public final void bindView(View view, ProfileController3 controller) {
        // Injection must come first: it fills the view fields and installs the click listeners
        // used below and by every later method.
        ButterKnife.inject(this, view);
        this.controller = controller;
        tvHashtags.setTypeface(fontProvider.getSecondaryTypeface());
        tvFollowUnfollowButton.setTypeface(fontProvider.getPrimaryTypeface());

        // Index 0 is the notifications row and index 1 the rewards row, following the id order in
        // the @InjectViews annotation.
        notificationsSection.bindView(sections.get(0));
        notificationsSection.setTitle(resources.getString(R.string.profile_section_notifications_title));
        notificationsSection.setTitleIcon(R.drawable.icon_notificacion_profile_normal);
        // Both sections start with count visibility false and a 0 argument, the same call
        // setNotificationsCount makes with 240.
        notificationsSection.animateCountVisibility(false, 0);

        rewardsSection.bindView(sections.get(1));
        rewardsSection.setTitle(resources.getString(R.string.coupon_bar_title));
        rewardsSection.setTitleIcon(R.drawable.icon_present_profile_normal);
        rewardsSection.animateCountVisibility(false, 0);
    }

    public final void showPlaceholder() {
        // After disableViews the hashtag view stays disabled while showing the placeholder text
        // and the edit icon on its right; the follow button is hidden and sections receive
        // enabledSetter with true.
        disableViews();
        tvFollowUnfollowButton.setVisibility(View.GONE);
        tvHashtags.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.edit_hashtags_icon_selector, 0);
        tvHashtags.setTextColor(resources.getColorStateList(R.drawable.profile_change_hashtags_color_selector));
        tvHashtags.setText(resources.getString(R.string.profile_hashtags_placeholder));
        ButterKnife.apply(sections, enabledSetter, true);
    }

    private void disableViews() {
        ivAvatar.setEnabled(false);
        tvHashtags.setEnabled(false);
        tvFollowing.setEnabled(false);
        tvFollowers.setEnabled(false);
        tvFollowUnfollowButton.setEnabled(false);
        // Resets the header to a loading look: avatar placeholder image, "-" for both counts and
        // the unchecked follow label; sections receive loadingSetter with false.
        ButterKnife.apply(sections, loadingSetter, false);
        ivAvatar.setImageResource(R.drawable.avatar_rounded_placeholder_dark);
        setFollowingCount("-");
        setFollowersCount("-");
        setFollowButtonState(false);
    }

    private void setFollowersCount(String count) {
        tvFollowers.setText(buildCountText(resources.getString(R.string.followers_section_title), count));
    }

    private Spannable buildCountText(String title, String subtitle) {
        // The title takes the secondary size and typeface spans and everything from the newline on
        // takes the primary ones; for a 9-character title and count "-", the text is 11
        // characters, with secondary spans over 0 to 9 and primary spans over 9 to 11.
        Spannable spannable = new SpannableString(title + "\n" + subtitle);
        spannable.setSpan(secondarySizeSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondaryColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(primarySizeSpan, title.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(primaryColorSpan, title.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void setFollowingCount(String count) {
        tvFollowing.setText(buildCountText(resources.getString(R.string.following_section_title), count));
    }

    public final void showEmptyState() {
        // Differs from showPlaceholder by leaving hashtags blank with no icon and a fixed color,
        // passing false to enabledSetter, and not touching the follow button's visibility.
        disableViews();
        tvHashtags.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvHashtags.setTextColor(resources.getColor(R.color.white_background_clouds_70));
        tvHashtags.setText("");
        ButterKnife.apply(sections, enabledSetter, false);
    }

    private void setFollowButtonState(boolean checked) {
        tvFollowUnfollowButton.setChecked(checked);
        // showOtherProfile passes isFollowed here, so a followed profile shows the unfollow label
        // and an unfollowed one the follow label.
        tvFollowUnfollowButton.setText(checked ? resources.getString(R.string.profile_unfollow_button_text) :
                resources.getString(R.string.profile_follow_button_text));
    }

    public final void showProfile(FeedRequestFactory viewModel) {
        // bindProfile leaves sections at loadingSetter false; this method then enables hashtags,
        // falls back to the placeholder string when the hashtag list is empty, and switches
        // loadingSetter to true.
        bindProfile(viewModel);
        tvHashtags.setEnabled(true);
        tvHashtags.setText(viewModel.getHashtags().isEmpty() ? resources.getString(R.string.profile_hashtags_placeholder) :
                viewModel.getHashtagsText());
        ButterKnife.apply(sections, loadingSetter, true);
    }

    private void bindProfile(FeedRequestFactory viewModel) {
        ButterKnife.apply(sections, loadingSetter, false);
        // The avatar is clickable only when its URL is neither null nor empty; the placeholder
        // drawable and avatarTransform are passed along with the URL and ivAvatar.
        ivAvatar.setEnabled(!TextUtils.isEmpty(viewModel.getAvatarUrl()));
        imageLoader.a(viewModel.getAvatarUrl()).a(R.drawable.avatar_rounded_placeholder_dark).a(avatarTransform).a(ivAvatar);
        tvFollowing.setEnabled(true);
        // Counts are plain decimal strings, e.g. 1200 followers renders as "1200" on the line
        // below the title.
        setFollowersCount(Integer.toString(viewModel.getFollowersCount()));
        tvFollowers.setEnabled(true);
        setFollowingCount(Integer.toString(viewModel.getFollowingCount()));
    }

    public final void showOtherProfile(FeedRequestFactory viewModel) {
        // Unlike showProfile, sections stay at loadingSetter false, the hashtag view's enabled
        // state is left unchanged, and empty hashtags show as blank instead of the placeholder.
        bindProfile(viewModel);
        tvFollowUnfollowButton.setEnabled(true);
        tvFollowUnfollowButton.setVisibility(View.VISIBLE);
        setFollowButtonState(viewModel.isFollowed());
        tvHashtags.setText(viewModel.getHashtags().isEmpty() ? "" : viewModel.getHashtagsText());
    }

    public final void setNotificationsCount(int count) {
        notificationsSection.setCount(Integer.toString(count));
        // A count of 0 passes false and any other count, including negatives, passes true; e.g. 3
        // sets "3" and true.
        notificationsSection.animateCountVisibility(count != 0, 240);
    }

    public final void setCouponsCount(String count) {
        rewardsSection.setCount(count);
        // Unlike notifications, visibility is passed true for any string, including "0" or an
        // empty one.
        rewardsSection.animateCountVisibility(true, 240);
    }

    public final void setHashtags(String hashtags) {
        tvHashtags.setText(hashtags);
    }

    public final void setFollowButtonChecked(boolean checked) {
        // Changes only the checked state; the label set by setFollowButtonState is left as is.
        tvFollowUnfollowButton.setChecked(checked);
    }

    public final void unbind() {
        // ButterKnife.reset nulls the injected view fields, so every method touching them fails
        // until bindView runs again; the presenters and controller are kept.
        ButterKnife.reset(this);
    }
}
