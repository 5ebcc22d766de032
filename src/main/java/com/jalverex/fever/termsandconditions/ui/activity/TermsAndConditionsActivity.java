/*
 * Hosts the terms screen under a toolbar. When the toolbar's up button is pressed, it records an
 * agreements event with true and finishes with RESULT_CANCELED.
 */
package com.jalverex.fever.termsandconditions.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsTracker;

import app.tracking.events.AnalyticsEvent;

import kotlin.Lazy;

import com.jalverex.fever.R;

import org.koin.java.KoinJavaComponent;

import app.update.ForceUpdateActivity;

public class TermsAndConditionsActivity extends ForceUpdateActivity {

    private Toolbar toolbar;
    private final Lazy<AnalyticsTracker> trackerLazy = KoinJavaComponent.inject(AnalyticsTracker.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The navigation icon and title are set only when setSupportActionBar produced an action
        // bar; the title is cleared to an empty string.
        if (getSupportActionBar() != null) {
            toolbar.setNavigationIcon(2131231400);
            setTitle("");
            getSupportActionBar().v(false);
            getSupportActionBar().x(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            trackerLazy.getValue().trackAction(new AnalyticsEvent.AgreementsEvent(true));
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        // Still calls super for every item, including home, after finish was requested.
        return super.onOptionsItemSelected(item);
    }
}
