/*
 * Both entry points hand the intent to the overridable handleIntent and then finish, so the
 * activity never stays on screen; a subclass changes only which WXHelper method receives the
 * intent.
 */
package com.synono.game.android.service.wechat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.synono.game.android.service.wechat.WXHelper;

/**
 * WeChat starts this activity with its answer or request; it is handed to WXHelper and the activity
 * closes.
 */
public class DYDWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent rather than the one the activity
        // was created with.
        setIntent(intent);
        handleIntent(intent);
        finish();
    }

    protected void handleIntent(Intent intent) {
        WXHelper.getInstance().handleIntent(intent);
    }
}
