/*
 * Renders the invite-friends card, which switches between a placeholder state with a spinner and a
 * regular state showing the friend count, invite text and reward message. bind fills the texts
 * only when the data is loaded. It animates only when the state derived from the data differs from
 * the previous one, so rebinding in the same state plays no animation. Clicks on close and invite
 * post a CardEvent on the inherited bus, using the position from the last bind.
 */
package com.jalverex.fever.ui.renderers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.f.a.d.b_2;
import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.mfs.MfsCardData;
import com.jalverex.fever.ui.events.CardAction;
import com.jalverex.fever.ui.events.CardEvent;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MfsCardRenderer extends ItemRenderer {

  /**
   * Card views fade to ALPHA_SHOW (0) while the placeholder shows and to ALPHA_HIDE (1) otherwise.
   * The spinner goes to ALPHA_SPINNER_SHOW (0.8) or to 0.
   */
  private static final float ALPHA_HIDE = 1f;
  private static final float ALPHA_SHOW = 0f;
  private static final float ALPHA_SPINNER_SHOW = 0.8f;

  @InjectView(R.id.tv_mfs_plan_card_message)
  TextView tvMessage;

  @InjectView(R.id.tv_friends_count)
  TextView tvFriendsCount;

  @InjectView(R.id.bt_invite)
  Button btInvite;

  @InjectView(R.id.pb_spinner)
  ProgressBar progressBar;

  @InjectViews({
          R.id.tv_mfs_plan_card_title,
          R.id.tv_friends_text,
          R.id.tv_you_have,
          R.id.tv_mfs_plan_card_message,
          R.id.tv_friends_count,
          R.id.bt_invite,
  })
  List<View> cardViews;

  final AppUtils appUtils;
  final AnimationUtils animationUtils;

  int position;

  /**
   * The last state animated to. initViews sets it to PLACEHOLDER, so a first bind with unloaded
   * data animates nothing, and a first bind with loaded data fades the card in.
   */
  CardState state;

  protected MfsCardRenderer(int layout, b_2 adapter, AppUtils appUtils, AnimationUtils animationUtils) {
    super(layout, adapter);
    this.appUtils = appUtils;
    this.animationUtils = animationUtils;
  }

  @Override
  public void initViews(View parent) {
    state = CardState.PLACEHOLDER;
    ButterKnife.inject(this, parent);
  }

  @Override
  public void bind(Context context, Object data, int position, boolean first, boolean last) {
    final MfsCardData mfsCardData = (MfsCardData) data;
    this.position = position;

    if (mfsCardData.isLoaded()) {
      tvFriendsCount.setText(String.valueOf(mfsCardData.getFriendsCount()));
      // A count of 0 selects the invite-some-friends text; any positive count selects the
      // invite-more-friends text.
      btInvite.setText(
          mfsCardData.getFriendsCount() > 0 ?
              context.getString(R.string.mfs_calendar_card_invite_more_friends) :
              context.getString(R.string.mfs_calendar_card_invite_some_friends)
      );
      tvMessage.setText(context.getString(R.string.mfs_calendar_card_invite_message,
              appUtils.formatValue(mfsCardData.getRewardValue(), mfsCardData.getRewardUnit(), mfsCardData.getRewardFormat(), 0)));
    }

    final CardState nextState = stateOf(mfsCardData);
    if (state != nextState) {
      state = nextState;
      final boolean showPlaceholder = state == CardState.PLACEHOLDER;

      List<Animator> animators = new ArrayList<>();
      for (View cardView : cardViews) {
        animators.add(animationUtils.alphaAnimator(cardView, showPlaceholder ? ALPHA_SHOW : ALPHA_HIDE, 250));
      }
      animators.add(animationUtils.alphaAnimator(progressBar, showPlaceholder ? ALPHA_SPINNER_SHOW : ALPHA_SHOW, 250));

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(animators);

      animatorSet.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Runs after every animator has finished. The button is enabled only in the regular
          // state, and a faded-out spinner is set to GONE so it leaves the layout.
          btInvite.setEnabled(!showPlaceholder);

          if (showPlaceholder) {
            progressBar.setVisibility(View.VISIBLE);
          } else {
            progressBar.setVisibility(View.GONE);
          }
        }
      });

      // The spinner is made visible before the animation starts, because it may be GONE from an
      // earlier regular state and its fade-in would otherwise not be seen.
      if (showPlaceholder) {
        progressBar.setVisibility(View.VISIBLE);
      }
      animatorSet.start();
    }
  }

  @Override
  public void onItemClick(View v, Object data) {
  }

  @OnClick(R.id.iv_close)
  public void onCloseClicked() {
    bus.post(new CardEvent(CardAction.CLOSE, position));
  }

  @OnClick(R.id.bt_invite)
  public void onInvitationClicked() {
    bus.post(new CardEvent(CardAction.INVITE, position));
  }

  private enum CardState {
    PLACEHOLDER,
    REGULAR
  }

  private static CardState stateOf(MfsCardData cardData) {
    return cardData.isLoaded() ?
        CardState.REGULAR :
        CardState.PLACEHOLDER;
  }
}
