/*
 * Offers the email-shaped names of the device's accounts as autocomplete suggestions. Each
 * constructor calls setUp, which binds an adapter to the addresses list and fills that list once
 * through refreshAccounts.
 */
package com.jalverex.fever.ui.components;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AccountAutoCompleteEditText extends AutoCompleteTextView {

    /**
     * Initialized with the field, so it already exists when a constructor's setUp runs; the
     * adapter reads from this same list.
     */
    private List<String> addresses = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    public AccountAutoCompleteEditText(Context context) {
        super(context);
        setUp();
    }

    public AccountAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public AccountAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, addresses);
        setAdapter(adapter);
        refreshAccounts();
    }


    private void refreshAccounts() {
        addresses.clear();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getContext()).getAccounts();
        for (Account account : accounts) {
            // Keeps only names that match the platform email pattern and skips repeats, so two
            // accounts that share one name give a single suggestion.
            if (emailPattern.matcher(account.name).matches() &&
                    !addresses.contains(account.name)) {
                addresses.add(account.name);
            }
        }
        // Needed because the list was changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
    }

}
