/*
 * Adds no members, so every behavior comes unchanged from DYDWXPayEntryActivity.
 */
package com.tellalia.weicai.wxapi;

import com.synono.game.android.service.wechat.activities.DYDWXPayEntryActivity;

public class WXPayEntryActivity extends DYDWXPayEntryActivity {
}
