// Stand-in for the X5 browser engine: the page client; the wrapped platform view keeps navigation inside itself.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
