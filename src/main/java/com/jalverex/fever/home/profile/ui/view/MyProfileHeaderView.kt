/*
 * Renders the profile header. setHeaderInfo fills the photo, name, email, login type icon and
 * incomplete-profile badge from one HeaderInfoUi and wires the settings button. The settings
 * callback is stored in a field and read only at click time, so it may be set before or after
 * setHeaderInfo.
 */
package com.jalverex.fever.home.profile.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ticket.detail.HeaderInfoUi
import component.AppComponent
import extensions.setOnDebouncedClickListener
import image.ImageLoader
import ui.binding.MyProfileHeaderBinding

class MyProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = MyProfileHeaderBinding.inflate(
        LayoutInflater.from(context), this
    )
    private val imageLoader = AppComponent.get().provideImageLoader()
    private var settingsClickListener: (() -> Unit)? = null

    fun setHeaderInfo(headerInfo: HeaderInfoUi) {
        // Loads the photo at 400 by 400, cropped circular, and passes a fixed drawable resource id
        // as the extra image argument.
        imageLoader.load(
            headerInfo.photoNormal,
            binding.ivProfilePhoto,
            400,
            400,
            2131230909,
            ImageLoader.Shape.CIRCULAR
        )

        // Set user name and email
        binding.tvProfileName.text = headerInfo.fullName
        binding.tvProfileEmail.text = headerInfo.email

        // Set login type icon
        binding.ivLoginType.setImageResource(headerInfo.iconRes)
        // A null colorRes clears any tint left from an earlier call.
        headerInfo.colorRes?.let {
            binding.ivLoginType.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
            )
        } ?: binding.ivLoginType.clearColorFilter()

        // Show cogwheel badge if profile incomplete
        binding.tvCogwheelBadge.visibility = if (headerInfo.profileComplete) View.GONE else View.VISIBLE

        // This is registered again on each setHeaderInfo call. If no settings listener has been
        // set, the click does nothing.
        binding.ibProfileAccountSettings.setOnDebouncedClickListener {
            settingsClickListener?.invoke()
        }
    }

    fun setOnSettingsButtonClickListener(listener: () -> Unit) {
        settingsClickListener = listener
    }
}
