/*
 * Debug screen that keeps the force-update behaviour of its base activity and only shows the debug
 * experiments layout.
 */
package com.jalverex.fever.home.ui.activity;

import android.os.Bundle;

import com.jalverex.fever.R;

import app.update.ForceUpdateActivity;

public class DebugExperimentActivity extends ForceUpdateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_experiments);
    }
}
