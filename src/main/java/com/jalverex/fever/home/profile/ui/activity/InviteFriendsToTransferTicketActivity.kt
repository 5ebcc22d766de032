/*
 * Hosts a contact-invite flow for transferring one ticket. start packs the ticket id, country code
 * and share source into extras. With a request code it launches this screen for a result,
 * otherwise it uses plain startActivity. onCreate inflates the layout and then observes the view
 * model, and each delivered state swaps the content fragment. When an InviteFriendsFragment
 * attaches, onAttachFragment builds its presenter from the same extras.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.belvivia.TicketContactsActions
import app.update.ForceUpdateActivity
import app.tracking.events.ShareSource
import app.ticket.detail.TransferTicketViewModel as InviteFriendsToTransferTicketActivityViewModel
import app.tickets.views.InviteFriendsPresenter
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import com.jalverex.fever.home.profile.ui.fragment.InviteFriendsToTransferTicketFragment
import com.jalverex.fever.invite.ui.fragment.InviteFriendsFragment
import ui.binding.ActivityInviteFriendsBinding

class InviteFriendsToTransferTicketActivity : ForceUpdateActivity() {
    companion object {
        private const val EXTRA_TICKET_ID = "extra_ticket_id"
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_COUNTRY_CODE = "extra_country_code"

        fun start(
            activity: Activity,
            childFragment: Fragment? = null,
            ticketId: Long,
            countryCode: String,
            source: ShareSource = ShareSource.TICKET_TRANSFER,
            requestCode: Int? = null
        ) = requestCode?.run {
            val intent = Intent(activity, InviteFriendsToTransferTicketActivity::class.java)
            intent.data = null
            intent.putExtras(
                bundleOf(
                    EXTRA_TICKET_ID to ticketId,
                    EXTRA_COUNTRY_CODE to countryCode,
                    EXTRA_SOURCE to source
                )
            )
            if (childFragment != null && activity is AppCompatActivity) {
                // this here is the request code, so the result returns to childFragment.
                activity.startActivityFromFragment(childFragment, intent, this)
            } else {
                activity.startActivityForResult(intent, this)
            }
        } ?: run {
            val intent = Intent(activity, InviteFriendsToTransferTicketActivity::class.java)
            intent.data = null
            intent.putExtras(
                bundleOf(
                    EXTRA_TICKET_ID to ticketId,
                    EXTRA_COUNTRY_CODE to countryCode,
                    EXTRA_SOURCE to source
                )
            )
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityInviteFriendsBinding

    /**
     * The factory captures the country code and builds the view model from it. ViewModelProvider
     * keeps one instance per activity scope, so the factory runs only when none is stored yet. A
     * missing country code throws on first access, which happens in onCreate.
     */
    private val viewModel by lazy {
        val countryCode = intent.extras?.getString(EXTRA_COUNTRY_CODE) ?: throw RuntimeException()
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    InviteFriendsToTransferTicketActivityViewModel(countryCode) as U
            }
        )
            .get(InviteFriendsToTransferTicketActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observing must come after binding is assigned, because manageFragment reads
        // binding.content.
        observeViewModel()
    }

    // Any result from a launched screen is passed on and this screen closes.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is forwarded; the data Intent is not passed on.
        setResult(resultCode)
        finish()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is InviteFriendsFragment) {
            // Bundle.getLong returns 0 for a missing key, so this throws only when there are no
            // extras at all. A missing ticket id yields 0.
            val ticketId = intent.extras?.getLong(EXTRA_TICKET_ID) ?: throw RuntimeException()
            val source =
                (intent.extras?.getSerializable(EXTRA_SOURCE) as? ShareSource) ?: throw RuntimeException()
            val presenter = InviteFriendsPresenter(
                ticketId = ticketId,
                source = source,
                inviteFriendsTracking = TicketContactsActions(ticketId, source.value),
                inviteFriendsContent = TransferFlowConfig
            )
            // Assigned on every attach, so a fragment recreated by the framework also gets a
            // presenter.
            fragment.presenter = presenter
        }
    }

    /**
     * The observer is bound to this activity's lifecycle, and each value it passes on goes to
     * manageFragment.
     */
    private fun observeViewModel() = viewModel.state.observe(this, ObserverWrapper(::manageFragment))

    private fun manageFragment(data: InviteFriendsToTransferTicketActivityViewModel.FragmentData) =
        supportFragmentManager
            .beginTransaction()
            .run {
                // A new fragment is built from data.loadContacts with false as its first argument.
                // It targets the content container under the "invite_friends_tag" tag.
                s(
                    binding.content.id,
                    InviteFriendsToTransferTicketFragment.newInstance(false, data.loadContacts),
                    "invite_friends_tag"
                )
                h()
            }
}
