/*
 * Checks the contacts invite flow against a content provider registered under the contacts
 * authority. AddressBook answers every query from two fixed people. Queries on the phone URI
 * return one row per person, and any other query returns the people whose name contains the search
 * term. The first test lists the contacts, searches through the composed search field and picks
 * one, then takes the link path instead, reading the contact extra from each started intent. The
 * second test binds rows of MultiSelectContactsAdapter directly to read their initials.
 */
package com.jalverex.fever.invite.ui.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.recyclerview.widget.RecyclerView
import app.contacts.picker.MultiSelectContactsAdapter
import app.evrivio.Evrivio
import com.jalverex.fever.data.model.social.ContactEntry
import com.jalverex.fever.R
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.home.profile.ui.activity.InviteFriendsToTransferTicketActivity
import com.jalverex.fever.typeComposed
import contacts.ContactItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's address book: two contacts, each with a mobile number. */
class AddressBook : ContentProvider() {
    /**
     * Each person is an id, a display name and a mobile number.
     */
    private val people = listOf(Triple(1, "Ana Ruiz", "+34600000001"), Triple(2, "Bo Lee", "+34600000002"))
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // A selection argument such as "%bo%" becomes "bo"; with no arguments the term is
            // empty, and every name contains it.
            val term = args?.first()?.trim('%').orEmpty()
            // Values fill the asked projection by position, and MatrixCursor.addRow rejects an
            // array whose length differs from the column count, so the app's projection must name
            // exactly three columns.
            if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) people.forEach { addRow(arrayOf(it.first, it.third, 2)) }
            else people.filter { it.second.contains(term, true) }.forEach { addRow(arrayOf(it.first, it.second, it.first)) }
        }
    /**
     * The provider is read-only: type lookups and inserts give null, and deletes and updates
     * report zero rows.
     */
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class InviteFriendsScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    /** The ticket's invite screen lists the address book, the search bar narrows it, and a picked contact or a skip goes on to the transfer. */
    @Test
    fun theTransferInviteListsSearchesAndPicksAContact() {
        // With READ_CONTACTS granted, the screen can read the address book without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Queries to ContactsContract.AUTHORITY now reach AddressBook.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InviteFriendsToTransferTicketActivity.start(host, ticketId = 5001, countryCode = "ES", requestCode = 1001)
        val screen = Robolectric.buildActivity(InviteFriendsToTransferTicketActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvInviteFriends)
        // Counting starts at child 1 because the first child is not a contact row; that is why two
        // contacts make three children.
        val names = { (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvContactName).text.toString() } }
        awaitMain { list.childCount == 3 }
        assertEquals(listOf("Ana Ruiz", "Bo Lee"), names())

        // The first clickable composed node is clicked, then the wait holds until a node that
        // accepts text exists.
        screen.composedNodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { screen.composedNodes().any { SemanticsActions.SetText in it.config } }
        // "bo" matches one name, so the list drops to the leading child plus one contact row.
        screen.typeComposed(0, "bo")
        awaitMain { list.childCount == 2 }
        assertEquals(listOf("Bo Lee"), names())

        // Child 1 is the only remaining contact row, and picking it arms the continue button.
        list.getChildAt(1).performClick()
        screen.findViewById<TextView>(R.id.btInviteFriendsContinue).performClick()
        val transfer = shadowOf(screen).nextStartedActivity
        assertEquals(Evrivio.AddressBookEvrivio(ContactItem("Bo Lee", "+34600000002", "Mobile")), transfer.getParcelableExtra<Evrivio>("extra_contact"))

        screen.findViewById<TextView>(R.id.actvShareWithLink).text.let { assertEquals("Transfer via link", it.toString()) }
        (screen.findViewById<TextView>(R.id.actvShareWithLink).parent as android.view.View).performClick()
        // The link row's click listener sits on the label's parent, and taking that path sends
        // SimpleEvrivio instead of a contact.
        assertEquals(Evrivio.SimpleEvrivio, shadowOf(screen).nextStartedActivity.getParcelableExtra<Evrivio>("extra_contact"))
    }

    /** The multi-select picker shows a contact's initials, one a word of its name, and none for a contact without a name. */
    @Test
    fun thePickersRowsShowTheInitialsOfEachName() {
        val adapter = MultiSelectContactsAdapter()
        // One entry has a two-word name and the other has an empty name.
        adapter.setAddressBookContacts(listOf("Ana Ruiz", "").map { ContactEntry.AddressBookEntry(ContactItem(it, "+34600000001")) })
        // Two entries make three items, so the contacts sit at positions 1 and 2.
        awaitMain { adapter.itemCount == 3 }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each position gets a fresh holder of view type 3, bound there, and its initials text is
        // read.
        val initials = (1..2).map { row -> adapter.onCreateViewHolder(parent, 3).also { adapter.onBindViewHolder(it, row) }.itemView.findViewById<TextView>(R.id.tvInitials).text.toString() }
        // The two-word name gives one letter per word, "AR", and the empty name gives no initials.
        assertEquals(listOf("AR", ""), initials)
    }
}
