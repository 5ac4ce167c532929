/*
 * Entry screen for WeChat callbacks, with all behavior inherited from WXCallbackActivity.
 */
package com.belvabex.smartcommunityforshushu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
