package com.jalverex.fever.chat.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.SourceName
import com.jalverex.fever.R
import com.jalverex.fever.chat.activity.ChatActivityCallback
import com.jalverex.fever.chat.activity.InviteFriendsActivity
import com.jalverex.fever.chat.presenter.FindFriendsConfig
import com.jalverex.shared_ui.base.BaseFragment

/**
 * Finding friends to invite to a chat, or sharing its link. Finding them asks to read the contacts;
 * once the app may, the contacts picker takes over. The host hands in the channel with [setConfig].
 */
class FindFriendsFragment : BaseFragment() {

    private lateinit var config: FindFriendsConfig

    fun setConfig(config: FindFriendsConfig) {
        this.config = config
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_find_friends, container, false)
        root.findViewById<View>(R.id.btFindFriends).setOnClickListener {
            if (isPermissionGranted(Manifest.permission.READ_CONTACTS)) openContacts()
            else permissionPresenter.onRequestPermission(Manifest.permission.READ_CONTACTS)
        }
        root.findViewById<View>(R.id.btShareLink).setOnClickListener {
            ChatActivityCallback.shareLink(requireActivity(), config.chatChannel)
        }
        return root
    }

    override fun showPermissionGranted(permission: String) = openContacts()

    private fun openContacts() {
        val activity = activity ?: return
        InviteFriendsActivity.start(activity, config.chatChannel, source = SourceName.SOURCE_INVITE_OR_SHARE.sourceName)
        activity.finish()
    }
}
