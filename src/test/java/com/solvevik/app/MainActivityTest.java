/*
 * Robolectric tests that start the app through its launcher intent and check two things: the
 * Capacitor bridge's WebView fills the content view with no action bar, and system window insets
 * reach the page as CSS variables. The inset checks read only the last script the shadow WebView
 * evaluated. Before each delayed check the test evaluates a filler script, so the check proves
 * that the inset script was sent again.
 */
package com.solvevik.app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Also asserts that the launcher intent resolves to MainActivity, which checks the manifest
     * entry. setup() then drives the activity through create, start and resume.
     */
    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Expects px in top, right, bottom, left order, matched as substrings of the last evaluated
     * script only.
     */
    private static void assertInsets(WebView webView, int... px) {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String[] sides = {"top", "right", "bottom", "left"};
        for (int i = 0; i < sides.length; i++) {
            assertTrue(script, script.contains("'--android-inset-" + sides[i] + "','" + px[i] + "px'"));
        }
    }

    @Test
    public void launcherStartsMainActivityShowingTheBridgeWebViewWithoutActionBar() {
        MainActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getBridge().getWebView(), content.getChildAt(0));
        assertNull(activity.getActionBar());
    }

    @Test
    public void insetsReachThePageNowAndAfterTheDelayedInjections() {
        WebView webView = launch().getBridge().getWebView();
        // No insets have been dispatched yet, so all four variables are expected to be 0px.
        assertInsets(webView, 0, 0, 0, 0);

        // Insets.of takes left, top, right, bottom, so (4, 1, 2, 3) gives top 1, right 2, bottom
        // 3, left 4, the values the next check expects.
        WindowInsets insets = new WindowInsets.Builder()
            .setSystemWindowInsets(Insets.of(4, 1, 2, 3)).build();
        // The same object must come back, so the WebView's inset handling returns the insets it
        // received rather than consuming or replacing them.
        assertSame(insets, webView.dispatchApplyWindowInsets(insets));
        assertInsets(webView, 1, 2, 3, 4);

        for (int delay : new int[] {300, 700}) {
            // Overwrites the last evaluated script. The check below passes only if the activity
            // evaluates the inset script again once the main looper has advanced by delay
            // milliseconds.
            webView.evaluateJavascript("other", null);
            ShadowLooper.idleMainLooper(delay, MILLISECONDS);
            assertInsets(webView, 1, 2, 3, 4);
        }
    }
}
