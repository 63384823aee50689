/*
 * Puts MainActivity's layout in a plain Activity and tests X5WebView through the system WebView it
 * wraps here. Robolectric's ShadowWebView hands back the clients X5WebView installed, and the
 * tests call them directly. The tests cover the load listener's page events and response
 * replacement, downloads, SSL errors answered through a dialog, which URL schemes leave the
 * WebView, and JavaScript following the activity lifecycle. The controller is kept so a test can
 * step the lifecycle further.
 */
package com.privovo.sj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import com.privovo.sj.R;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private X5WebView x5WebView;
    private android.webkit.WebView view;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        activity.setContentView(R.layout.activity_main);
        // The layout goes in after create and before start, so the later lifecycle steps,
        // including those the JavaScript test drives, reach a view that is already in place.
        controller.start().resume().visible();
        x5WebView = activity.findViewById(R.id.x5webView);
        // getView returns the inner android.webkit.WebView, which is what ShadowWebView can
        // shadow.
        view = (android.webkit.WebView) x5WebView.getView();
        shadow = shadowOf(view);
    }

    /**
     * Registers a viewer for the exact VIEW intent of this URL; without it nothing resolves and
     * the code under test starts no activity.
     */
    private void resolvable(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "viewer.app";
        info.activityInfo.name = "viewer.app.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void listenerHearsPageEventsAndReplacesResponses() {
        final List<String> heard = new ArrayList<>();
        final WebResourceResponse replacement = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
        x5WebView.setWebLoadListener(new X5WebView.HIWebLoadListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                heard.add("started " + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                heard.add("finished " + url);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                heard.add("progress " + newProgress);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Only URLs ending in game.js are replaced; null lets the WebView fetch the rest.
                return url.endsWith("game.js") ? replacement : null;
            }
        });
        shadow.getWebViewClient().onPageStarted(view, "http://127.0.0.1/", null);
        shadow.getWebChromeClient().onProgressChanged(view, 60);
        shadow.getWebViewClient().onPageFinished(view, "http://127.0.0.1/");
        // Each client callback is forwarded to the listener in the order it arrives.
        assertEquals(List.of("started http://127.0.0.1/", "progress 60", "finished http://127.0.0.1/"), heard);

        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1/game.js");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
        // The request overload reaches the same listener method by URL and turns the X5 response
        // into a system one with the same MIME type and the very same data stream.
        android.webkit.WebResourceResponse response = shadow.getWebViewClient().shouldInterceptRequest(view, request);
        assertEquals("text/html", response.getMimeType());
        assertSame(replacement.getData(), response.getData());
        // The string overload answers null for any URL the listener does not replace.
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(view, "http://127.0.0.1/other.js"));
    }

    @Test
    public void downloadOpensAViewerWhereThereIsOne() {
        // No viewer is registered for this URL, so the download starts nothing.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/none.bin", "agent", "", "application/octet-stream", 10);
        assertNull(shadowOf(activity).getNextStartedActivity());

        resolvable("http://127.0.0.1/game.apk");
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "agent", "", "application/vnd.android.package-archive", 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/game.apk", started.getDataString());
    }

    /**
     * Records which of proceed or cancel the dialog chose, without touching a real connection.
     */
    private static class RecordingHandler extends SslErrorHandler {
        final List<String> calls = new ArrayList<>();

        @Override
        public void proceed() {
            calls.add("proceed");
        }

        @Override
        public void cancel() {
            calls.add("cancel");
        }
    }

    /**
     * button is an AlertDialog button constant: positive is expected to proceed, negative to
     * cancel.
     */
    private List<String> answerSslError(int button) {
        RecordingHandler handler = new RecordingHandler();
        shadow.getWebViewClient().onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://127.0.0.1/"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("错误ssl证书无效", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing is decided before the user answers.
        assertTrue(handler.calls.isEmpty());
        dialog.getButton(button).performClick();
        // AlertDialog button clicks are delivered as messages on the main looper, so the looper is
        // idled before the handler is read.
        shadowOf(Looper.getMainLooper()).idle();
        return handler.calls;
    }

    @Test
    public void sslErrorWaitsForTheUser() {
        // Each call raises a new error with its own handler, so the two answers do not mix.
        assertEquals(List.of("proceed"), answerSslError(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("cancel"), answerSslError(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void otherSchemesGoToAnAppAndWebOnesStay() {
        resolvable("tel:10086");
        // A non-web scheme that has a handler is consumed and opened in that app.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        // Without a handler the URL is still consumed, but nothing starts.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/business"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // http and https return false, so the WebView loads them itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/"));
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://127.0.0.1/"));
    }

    @Test
    public void javaScriptPausesWhileTheActivityIsStopped() {
        // pause and stop switch JavaScript off; start and resume switch it back on.
        controller.pause().stop();
        assertFalse(x5WebView.getSettings().getJavaScriptEnabled());
        controller.start().resume();
        assertTrue(x5WebView.getSettings().getJavaScriptEnabled());
    }
}
