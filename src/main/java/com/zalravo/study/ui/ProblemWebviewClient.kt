/*
 * Stops the WebView from loading links that start with "app:"; other addresses are printed, then
 * given the default handling.
 */
package com.zalravo.study.ui

import android.webkit.WebView
import android.webkit.WebViewClient

class ProblemWebviewClient:WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if(!url.isNullOrEmpty() && url.startsWith("app:")){
            return true
        }
        println(url)
        return super.shouldOverrideUrlLoading(view, url)
    }
}
