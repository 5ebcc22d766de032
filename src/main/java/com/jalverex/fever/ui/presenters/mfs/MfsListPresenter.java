/*
 * Holds a list of selectable contacts built from three groups and shows them in a sticky-header
 * list. setContacts wraps each contact once and puts that same wrapper into both allItems and its
 * group list, so selection changes made through a group are seen when getSelectedContacts walks
 * allItems. bindView must run first because it fills lvContacts and creates headerView.
 * refreshAdapter builds the adapter on its first call and later only notifies it, and selectGroup
 * and filterContacts depend on that adapter.
 */
package com.jalverex.fever.ui.presenters.mfs;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.contacts.core.images.ContactImageLoader;
import com.contacts.core.model.Selectable;
import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.datamodel.social.Contact;
import com.jalverex.fever.datamodel.social.EditableContact;
import com.jalverex.fever.datamodel.social.FriendContact;
import com.jalverex.fever.datamodel.social.KnownContact;
import com.jalverex.fever.datamodel.social.UnknownContact;
import com.jalverex.fever.ui.adapters.ContactsAdapter;
import com.jalverex.fever.ui.adapters.collections.ContactsList;
import com.jalverex.fever.ui.adapters.contacts.ContactGroup;
import com.jalverex.fever.ui.adapters.contacts.HeaderCounter;
import com.jalverex.fever.ui.renderers.items.FeedItemRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * This class represents a presenter for the selectable contacts list, grouped into friends,
 * known and other contacts.
 */
public class MfsListPresenter {

    @InjectView(R.id.lv_contacts)
    StickyListHeadersListView lvContacts;
    @InjectView(R.id.v_empty_view)
    View emptyView;

    /**
     * Every wrapper in display order: all friends, then known, then other contacts, as appended by
     * setContacts.
     */
    List<Selectable> allItems = new ArrayList<>();

    /**
     * Per-group lists holding the same wrapper objects as allItems, walked by selectGroup.
     */
    List<Selectable> friendItems = new ArrayList<>();
    List<Selectable> knownItems = new ArrayList<>();
    List<Selectable> otherItems = new ArrayList<>();
    TextView headerView;

    final ContactImageLoader imageLoader;
    final BusController bus;
    final Resources resources;
    final HeaderCounter headerCounter;
    final RequestFactory networkDelegate;

    /**
     * Null until the first refreshAdapter call, then created once and reused.
     */
    ContactsAdapter adapter;

    public MfsListPresenter(Resources resources, ContactImageLoader imageLoader, BusController bus,
                            HeaderCounter headerCounter, RequestFactory networkDelegate) {
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.bus = bus;
        this.headerCounter = headerCounter;
        this.networkDelegate = networkDelegate;
    }

    public final void bindView(View view) {
        ButterKnife.inject(this, view);

        this.lvContacts.d(emptyView);

        // headerView exists only after this line, so setHeaderText called before bindView would
        // fail on a null field.
        headerView = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout
                .listheader_onboarding_text, null, false);
        headerView.setText(resources.getString(R.string.mfs_header_explanation));
        lvContacts.a(headerView);

        lvContacts.a(new HeaderScrollListener(this));
    }

    /**
     * This method marks every item of the list as selected.
     *
     * @param list List<Selectable>  Contact items
     */
    static void setAllChecked(List<Selectable> list) {
        for (Selectable item : list) {
            // The cast requires every element to be an EditableContact; any other Selectable
            // throws ClassCastException.
            EditableContact contact = (EditableContact) item;
            contact.setSelected(true);
        }
    }

    final void refreshAdapter() {
        // lvContacts must already be bound here, so this path needs bindView to have run.
        if (adapter == null) {
            adapter = new ContactsAdapter(new ContactsList(allItems), imageLoader, bus, headerCounter, FeedItemRenderer.DEFAULT);
            lvContacts.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the existing lists without clearing them, so a second call adds the new contacts
     * after the old ones, while the header counts are replaced by the sizes of this call's lists
     * only.
     */
    public final void setContacts(List<Contact> friends, List<Contact> known, List<Contact> other) {

        // The header counter receives the size of each group list.
        headerCounter.setCounts(friends.size(), known.size(), other.size());

        for (Contact contact : friends) {
            FriendContact groupFriend = new FriendContact(contact);
            allItems.add(groupFriend);
            friendItems.add(groupFriend);
        }

        for (Contact contact : known) {
            KnownContact groupKnown = new KnownContact(contact);
            allItems.add(groupKnown);
            knownItems.add(groupKnown);
        }

        for (Contact contact : other) {
            UnknownContact groupUnknown = new UnknownContact(contact);
            allItems.add(groupUnknown);
            otherItems.add(groupUnknown);
        }

        refreshAdapter();
    }

    /**
     * Sets every item of one group to check and returns the net change in the number of selected
     * items; for example, three friends with one selected give 2 when check is true and -1 when it
     * is false. Any group other than FRIENDS or KNOWN, including null, acts on the other contacts.
     */
    public final int selectGroup(ContactGroup group, boolean check) {

        if (ContactGroup.FRIENDS.equals(group)) {

        	int delta = 0;
        	for (Selectable item : friendItems) {
                if (check && !((FriendContact) item).isSelected()) {
                    delta++;
                } else if (!check && ((FriendContact) item).isSelected()) {
                    delta--;
                }

                ((FriendContact) item).setSelected(check);
            }

            refreshAdapter();
            return delta;
        }

        if (ContactGroup.KNOWN.equals(group)) {

        	int delta = 0;
        	for (Selectable item : knownItems) {
                if (check && !((KnownContact) item).isSelected()) {
                    delta++;
                } else if (!check && ((KnownContact) item).isSelected()) {
                    delta--;
                }

                ((KnownContact) item).setSelected(check);
            }

            refreshAdapter();
            return delta;
        }

        int delta = 0;
        for (Selectable item : otherItems) {
            if (check && !((UnknownContact) item).isSelected()) {
                delta++;
            } else if (!check && ((UnknownContact) item).isSelected()) {
                delta--;
            }

            ((UnknownContact) item).setSelected(check);
        }

        refreshAdapter();
        return delta;
    }

    public final Collection<Contact> getSelectedContacts() {

        // Keyed by contact id, so a contact whose id appears in several selected wrappers is
        // returned once, holding the contact from the last such wrapper in allItems; the result
        // has no defined order.
        Map<String, Contact> contactsMap = new HashMap<>();

        for (Selectable item : allItems) {
            if (((EditableContact) item).isSelected()) {
                contactsMap.put(((EditableContact) item).getContact().getId(), ((EditableContact) item).getContact());
            }
        }

        return contactsMap.values();
    }

    public final void filterContacts(String text) {
        // allItems is non-empty only after setContacts, which ends with refreshAdapter, so past
        // this check the adapter is not null.
        if (allItems.isEmpty()) {
            return;
        }

        adapter.getFilter().filter(text, new ContactFilterListener(this));
    }

    public final void setHeaderText(String text) {
        headerView.setText(text);
    }
}
