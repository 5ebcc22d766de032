/*
 * Shows one ticket full screen. start puts the ticket and a position into the intent and launches
 * this screen from a fragment with request code 2. onCreate reads the ticket back, shows its date
 * and time, and hands it to the fragment from the layout.
 */
package com.jalverex.fever.feature.ticket.detail.ui.qrfullscreen;

import model.Ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import base.BaseActivity;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Menus;

public class QrFullScreenActivity extends BaseActivity {

    /**
     * context has to be an AppCompatActivity because of the cast below, and onCreate reads the
     * ticket with getSerializableExtra, so it has to travel as a Serializable.
     */
    public static void start(Activity context, Fragment fragment, Ticket ticket, int userImagePosition) {
        Intent intent = new Intent(context, QrFullScreenActivity.class);
        intent.putExtra("extra_ticket", ticket);
        intent.putExtra("qr_position", userImagePosition);
        ((AppCompatActivity) context).startActivityFromFragment(fragment, intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_qr_full_screen);

        Toolbar toolbar = findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            toolbar.setNavigationIcon(Drawables.ic_back);
            toolbar.setVisibility(View.VISIBLE);
            getSupportActionBar().v(true);
            getSupportActionBar().x(true);
            setTitle("");
        }

        // Relies on the extra_ticket extra that start sets, since the ticket is used without a
        // null check; the layout must hold qr_full_screen_fragment as a QrFullScreenFragment.
        Ticket ticket = (Ticket) getIntent().getSerializableExtra("extra_ticket");
        TextView tvDateTime = findViewById(Ids.tv_date_time);
        tvDateTime.setText(ticket.getDateTime());
        ((QrFullScreenFragment) getSupportFragmentManager().findFragmentById(Ids.qr_full_screen_fragment)).showTicket(ticket);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Menus.qr_full_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives as android.R.id.home and acts as back; every item
        // still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
