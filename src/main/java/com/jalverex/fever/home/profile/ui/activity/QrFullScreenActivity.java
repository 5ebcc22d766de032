/*
 * Opens one ticket's codes full screen and hands the last selected code position back to the
 * caller. start puts the ticket under "extra_ticket" and the chosen position under "qr_position",
 * then launches this activity from the given fragment with request code 2. onCreate reads the
 * ticket back, shows its plan name in the custom toolbar title view and passes it to the
 * QrFullScreenFragment in the layout, which sets the activity result.
 */
package com.jalverex.fever.home.profile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.update.ForceUpdateActivity;

import com.jalverex.fever.R;
import com.jalverex.fever.data.model.ticket.Ticket;
import com.jalverex.fever.home.profile.ui.fragment.QrFullScreenFragment;

public class QrFullScreenActivity extends ForceUpdateActivity {

    /**
     * The activity must be an AppCompatActivity or this cast fails. Starting from the fragment
     * sends the result for request code 2 to that fragment's onActivityResult.
     */
    public static void start(final Activity activity, final Fragment fragment, final Ticket ticket, int position) {
        final Intent intent = new Intent(activity, QrFullScreenActivity.class);
        intent.putExtra("extra_ticket", ticket);
        intent.putExtra("qr_position", position);

        ((AppCompatActivity) activity).startActivityFromFragment(fragment, intent, 2);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_full_screen);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            toolbar.setNavigationIcon(R.drawable.ic_cancel_white);
            toolbar.setVisibility(View.VISIBLE);
            getSupportActionBar().v(true);
            getSupportActionBar().x(true);
            // The window title is emptied so that only the custom title view shows the plan name.
            setTitle("");
        }

        // The ticket extra is required, because it is dereferenced below without a null check.
        final Ticket ticket = (Ticket) getIntent().getSerializableExtra("extra_ticket");
        final TextView title = findViewById(R.id.tvProfileToolbarTitle);
        title.setText(ticket.getPlanName());

        ((QrFullScreenFragment) getSupportFragmentManager().h0(R.id.fragment)).showTicket(ticket);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.void_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The navigation icon acts as back and closes the screen with whatever result the fragment
        // last set.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
