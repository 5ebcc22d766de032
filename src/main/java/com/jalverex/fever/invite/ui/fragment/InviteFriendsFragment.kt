package com.jalverex.fever.invite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.data.model.social.ContactEntry
import com.jalverex.shared_ui.base.BaseFragment
import invitefriends.BaseInviteFriendsPresenter
import invitefriends.InviteFriendsView
import ui.binding.FragmentInviteFriendsBinding

/**
 * Base screen for picking contacts to invite. The hosting activity sets [presenter] when the
 * fragment attaches; each flow's subclass adds what a pick leads to.
 */
open class InviteFriendsFragment : BaseFragment(), InviteFriendsView {

    lateinit var presenter: BaseInviteFriendsPresenter<*>

    private var binding: FragmentInviteFriendsBinding? = null

    private val pickedContacts = linkedSetOf<ContactEntry>()

    override val selectedContacts: Set<ContactEntry>
        get() = pickedContacts

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = InviteBindingInflater(inflater, container, false)
        this.binding = binding
        binding.btInviteFriendsContinue.setOnClickListener { presenter.onContactSelected() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        binding = null
    }

    fun dismissKeyboard() {
        hideKeyboard2()
    }

    override fun close() {
        activity?.finish()
    }
}
