/*
 * Keeps the parent's handle-then-finish flow and only routes the intent to
 * WXHelper.handlePayIntent.
 */
package com.synono.game.android.service.wechat.activities;

import android.content.Intent;

import com.synono.game.android.service.wechat.WXHelper;

/**
 * WeChat starts this activity with a payment's answer.
 */
public class DYDWXPayEntryActivity extends DYDWXEntryActivity {
    @Override
    protected void handleIntent(Intent intent) {
        WXHelper.getInstance().handlePayIntent(intent);
    }
}
