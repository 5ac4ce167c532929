/*
 * Static helpers that a web page screen calls around its BridgeWebView. initWebview runs when the
 * page opens and enables script, DOM storage and file access. destroyWebView runs on close and
 * removes child views before destroying the view.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import com.belvabex.weight.uama_webview.BridgeWebView

/**
 * 网页页面的公共设置：打开页面时设定网页（脚本、本地存储、文件访问），
 * 页面关闭时释放网页。
 */
class UamaWebSupportManager {

    companion object {

        /** 打开页面时调用：设定网页 */
        fun initWebview(activity: Activity, webView: BridgeWebView?) {
            // A null view is accepted and nothing is configured.
            if (webView == null) {
                return
            }
            val settings = webView.settings
            settings.setJavaScriptEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setAllowFileAccess(true)
        }

        /** 页面收到返回结果时调用；公共设置没有发起过页面跳转，不作处理 */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        }

        /** 页面关闭时调用：释放网页（已释放时传入 null） */
        fun destroyWebView(webView: BridgeWebView?) {
            if (webView == null) {
                return
            }
            webView.removeAllViews()
            webView.destroy()
        }
    }
}
