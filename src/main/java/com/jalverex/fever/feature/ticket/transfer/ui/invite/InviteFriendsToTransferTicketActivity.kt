/*
 * Hosts the invite-friends screen used to pick who receives a ticket transfer. start packs ticket
 * id, country code and source into extras. The country code feeds the Koin view model, whose
 * fragmentData events each replace the container with a fresh
 * InviteFriendsToTransferTicketFragment. When that fragment attaches, onAttachFragment builds its
 * presenter from the same extras and injects it. Any result from an activity launched here becomes
 * this activity's own result before it finishes, which lets a caller such as the button fragment
 * react.
 */
package com.jalverex.fever.feature.ticket.transfer.ui.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.jalverex.fever.feature.invite.ui.invite.InviteFriendsFragment
import databinding.TransferTicketInviteBinding
import com.jalverex.webview.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import transferinvite.InviteFriendsToTransferTicketPresenter
import transfermodel.TransferSource
import transfermodel.TransferTicketInfo

class InviteFriendsToTransferTicketActivity : BaseActivity() {

    private lateinit var binding: TransferTicketInviteBinding
    /**
     * Resolved lazily on first access, which happens in onCreate through observeFragmentData; a
     * missing country code extra throws there.
     */
    private val viewModel: InviteFriendsToTransferTicketActivityViewModel by viewModel {
        parametersOf(
                intent.extras?.getString("extra_country_code")
                        ?: throw NullPointerException("Country code cannot be null")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is forwarded, with no data and no check of the request code; the
        // activity closes after any returned result.
        setResult(resultCode)
        finish()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // The transfer fragment qualifies because it subclasses InviteFriendsFragment, so every
        // fragment placed by manageFragment receives a presenter.
        if (fragment is InviteFriendsFragment) {
            // Only a missing extras bundle throws here; an absent ticket id key reads as 0.
            val ticketId = intent.extras?.getLong("extra_ticket_id") ?: throw RuntimeException()
            val source = intent.extras?.getSerializable("extra_source") as? TransferSource
                ?: throw RuntimeException()
            // The tracker info pairs the ticket id with the source's tracking value.
            val eventInfoForTracker = TransferTicketInfo(ticketId, source.trackingValue())
            val presenter = InviteFriendsToTransferTicketPresenter(
                ticketId,
                source = source,
                eventInfoForTracker = eventInfoForTracker,
                defaults = InviteFriendsToTransferTicketDefaults
            )
            fragment.setPresenter(presenter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferTicketInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeFragmentData()
    }

    private fun observeFragmentData() {
        viewModel.fragmentData.observe(this, EventObserver(::manageFragment))
    }

    private fun manageFragment(data: InviteFriendsToTransferTicketActivityViewModel.FragmentData) {
        // Each event swaps in a new single-selection fragment under the same tag; data decides
        // whether contacts are loaded.
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.container.id,
                InviteFriendsToTransferTicketFragment.newInstance(false, data.shouldLoadContacts()),
                "invite_friends_tag"
            )
            .commit()
    }

    companion object {

        fun start(
            activity: Activity,
            childFragment: Fragment? = null,
            ticketId: Long,
            countryCode: String,
            source: TransferSource = TransferSource.TICKET_TRANSFER,
            requestCode: Int? = null
        ) {

            // A request code means launching for a result; without one, the activity starts
            // plainly and no result comes back.
            if (requestCode != null) {
                val intent = Intent(activity, InviteFriendsToTransferTicketActivity::class.java)
                intent.data = null
                intent.putExtras(
                    bundleOf(
                        "extra_ticket_id" to ticketId,
                        "extra_country_code" to countryCode,
                        "extra_source" to source
                    )
                )
                // Results go to the child fragment when one is given
                if (childFragment != null && activity is AppCompatActivity) {
                    // The result reaches the child fragment's onActivityResult with the same code,
                    // such as 1001 for the button fragment.
                    activity.startActivityFromFragment(childFragment, intent, requestCode)
                } else {
                    // Here the calling activity's onActivityResult receives the result instead.
                    activity.startActivityForResult(intent, requestCode)
                }
            } else {
                val intent = Intent(activity, InviteFriendsToTransferTicketActivity::class.java)
                intent.data = null
                intent.putExtras(
                    bundleOf(
                        "extra_ticket_id" to ticketId,
                        "extra_country_code" to countryCode,
                        "extra_source" to source
                    )
                )
                activity.startActivity(intent)
            }
        }
    }
}
