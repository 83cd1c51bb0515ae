// Stand-in for the X5 browser engine: the browser-chrome client; loading progress comes from the wrapped platform view.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
