package com.garrario.onegametrade.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrario.onegametrade.me.MeFragment;

/**
 * The main screen. Of its tabs, the files hold only the "me" tab, which it hosts.
 */
public class Mainactivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MeFragment()).commit();
        }
    }
}
