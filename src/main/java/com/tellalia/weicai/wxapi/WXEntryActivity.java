/*
 * Adds no members, so every behavior comes unchanged from DYDWXEntryActivity.
 */
package com.tellalia.weicai.wxapi;

import com.synono.game.android.service.wechat.activities.DYDWXEntryActivity;

public class WXEntryActivity extends DYDWXEntryActivity {
}
