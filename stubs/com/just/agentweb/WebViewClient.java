// Replacement for AgentWeb (com.just.agentweb): the WebViewClient base the app extends; plain android.webkit behaviour.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
