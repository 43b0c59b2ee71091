/*
 * Makes the action-bar Up button act like Back and reports it handled, and clears the static
 * SmhHKWASPackMainActivity.resumeFlag on each resume and before destruction.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import androidx.appcompat.app.AppCompatActivity;

public abstract class NavigableActivity extends AppCompatActivity {


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        SmhHKWASPackMainActivity.resumeFlag = false;
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        SmhHKWASPackMainActivity.resumeFlag = false;

    }

}
