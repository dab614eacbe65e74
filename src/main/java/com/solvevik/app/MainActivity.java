/*
 * Passes the system window insets to the Capacitor web page as CSS custom properties on its root
 * element. A web view insets listener stores each update in four fields and re-injects them;
 * injection also runs after layout and at 300 and 1000 ms so a page that loads late still gets the
 * values.
 */
package com.solvevik.app;

import android.os.Bundle;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    private WebView webView;
    private int insetTop;
    private int insetRight;
    private int insetBottom;
    private int insetLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets up the bridge and its web view; if either is
        // missing, nothing is attached.
        attachInsetCssVars();
    }

    private void attachInsetCssVars() {
        if (getBridge() == null) {
            return;
        }

        webView = getBridge().getWebView();
        if (webView == null) {
            return;
        }

        webView.setOnApplyWindowInsetsListener((view, insets) -> {
            applyInsets(insets);
            injectInsetsCssVars();
            return insets;
        });

        webView.post(() -> {
            webView.requestApplyInsets();
            injectInsetsCssVars();
        });
        webView.postDelayed(this::injectInsetsCssVars, 300);
        webView.postDelayed(this::injectInsetsCssVars, 1000);
    }

    private void applyInsets(WindowInsets insets) {
        insetTop = insets.getSystemWindowInsetTop();
        insetRight = insets.getSystemWindowInsetRight();
        insetBottom = insets.getSystemWindowInsetBottom();
        insetLeft = insets.getSystemWindowInsetLeft();
    }

    // Exposes the current system window insets to the page as CSS custom properties.
    private void injectInsetsCssVars() {
        if (webView == null) {
            return;
        }

        // Each field is appended with a px suffix, so insetTop 63 yields '63px'; the fields stay 0
        // until the listener first fires.
        String js = "(() => {"
            + "const s=document.documentElement&&document.documentElement.style;"
            + "if(!s)return;"
            + "s.setProperty('--android-inset-top','" + insetTop + "px');"
            + "s.setProperty('--android-inset-right','" + insetRight + "px');"
            + "s.setProperty('--android-inset-bottom','" + insetBottom + "px');"
            + "s.setProperty('--android-inset-left','" + insetLeft + "px');"
            + "})()";

        webView.evaluateJavascript(js, null);
    }
}
