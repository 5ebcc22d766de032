/*
 * Renders a selectable contact row. render hands the contact to the presenter and chooses how to
 * load its avatar. A tap on the clickable area flips the contact's selection, cross-fades the on
 * and off buttons and posts a ContactToggledEvent. injectViews binds the presenter to the row
 * before injecting the fields.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.users.Contact;
import com.jalverex.fever.datamodel.users.EditableContact;
import com.jalverex.fever.ui.events.ContactToggledEvent;
import com.jalverex.fever.ui.transformations.RoundedCornersTransform;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;

public class ContactRenderer extends BaseRenderer {
	@InjectView(R.id.iv_checkable_on)
	ImageButton buttonOn;
	@InjectView(R.id.iv_checkable_off)
	ImageButton buttonOff;
	@InjectView(R.id.iv_clickable_area)
	ImageView         ivClickableArea;
	@InjectView(R.id.iv_avatar)
	ImageView    avatar;
	RoundedCornersTransform avatarTransform;

	final AnimationUtils animations;
	final ClickFilter    clickGuard;
	final LandingView userPresenter;

	public ContactRenderer(final int cardType, final Resources res, final ClickFilter clickGuard, final AnimationUtils animations, final LandingView userPresenter, final com.f.a.d.b_2 holderFactory) {
		super(cardType, holderFactory);
		this.clickGuard = clickGuard;
		this.animations = animations;
		this.userPresenter = userPresenter;
		// Built once from Resources, so every render reuses the same transform.
		avatarTransform = new RoundedCornersTransform(res.getDimensionPixelSize(R.dimen.avatar_rounded_corners));
	}

	@Override
	public final void bind(final View view, final Object ctx) {
	}

	@Override
	public final void render(Context context, final Object data, int position, boolean isFirst, boolean isLast) {
		final Contact user = (Contact) data;
		userPresenter.setUser(user, avatarTransform);
		// Rows without an avatar URL hide the image and skip loading it.
		avatar.setVisibility(user.getAvatarUrl() == null ? View.GONE : View.VISIBLE);

		if (user.getAvatarUrl() != null) {
			// Values that start with http, which includes https, load as a string; any other
			// non-null value is parsed into a Uri first.
			if (user.getAvatarUrl().startsWith("http")) {
				userPresenter.setAvatar(user.getAvatarUrl(), avatarTransform, R.drawable.avatar_placeholder);
			} else {
				Uri uri = Uri.parse(user.getAvatarUrl());
				userPresenter.setAvatar(uri, avatarTransform, R.drawable.avatar_placeholder);
			}
		}
	}

	@Override
	public final void injectViews(final View view) {
		userPresenter.bind(view);
		view.setBackgroundResource(R.color.white_background_clouds);
		ButterKnife.inject(this, view);
	}

	@OnClick(R.id.iv_clickable_area)
	public final void onToggle() {
		final Contact user = userPresenter.getUser();
		// Read before the flip, so the animation and the event both use the new state, !selected.
		final boolean selected = user.isSelected();
		// When the contact is unselected, buttonOff is passed first and buttonOn second to the
		// cross-fade; when selected, the order is reversed.
		final ImageButton shown = !selected ? buttonOff : buttonOn;
		final ImageButton hidden = !selected ? buttonOn : buttonOff;

		// The animation starts before the model flips. The cast that follows needs the contact to
		// be an EditableContact, or a ClassCastException is thrown.
		animations.crossFade(shown, hidden, 100L).start();
		((EditableContact) user).setSelected(!selected);
		eventBus.post(new ContactToggledEvent(user.getId(), !selected, user.getName()));
	}
}
