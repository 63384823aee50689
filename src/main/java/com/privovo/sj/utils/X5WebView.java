/*
 * Subclass of the Tencent X5 WebView that enables JavaScript, DOM storage, caching and file
 * access, and routes page events to one optional HIWebLoadListener. URLs with schemes other than
 * http, https and ftp, and download requests, are handed to other apps through ACTION_VIEW
 * intents, while SSL errors ask the user whether to continue. JavaScript and pause/resume follow
 * the hosting Activity's lifecycle through callbacks registered on the Application, and the view
 * pins its own scroll position to the origin.
 */
package com.privovo.sj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    private WebViewClient mClient = new WebViewClient() {
        // 防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    private boolean mUiIsClose;//Whether to disable UI interaction

    /**
     * initWebViewSetting() installs the clients and lifecycle callbacks, so each instance is fully
     * configured once constructed; this two-argument constructor is the form used when inflating
     * from XML.
     */
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(mClient);
        initWebViewSetting();
        this.getView().setClickable(true);
    }

    private void initWebViewSetting() {
        // Using Cache
        String cacheDirPath = getContext().getCacheDir().getAbsolutePath();
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.supportMultipleWindows();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(cacheDirPath);
        // LOAD_DEFAULT uses cached content while it is valid and otherwise loads from the network.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        this.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            //Wrongful certificate hint
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                // AlertDialog needs a Context that can host a window, normally an Activity;
                // Continue lets the page load despite the certificate error and Cancel stops it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("错误ssl证书无效");
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandler.proceed();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandler.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The listener gets the first chance at each request; a null response falls
                // through to the default load. Both overloads pass the URL as a string, so the
                // listener sees one form.
                if (mWebLoadListener != null) {
                    WebResourceResponse response = mWebLoadListener.shouldInterceptRequest(view, request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (mWebLoadListener != null) {
                    WebResourceResponse response = mWebLoadListener.shouldInterceptRequest(view, url);
                    if (response != null) {
                        return response;
                    }
                }

                return super.shouldInterceptRequest(view, url);
            }

            //url intercept
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only http, https and ftp URLs return false and load inside the view; anything
                // else, such as "tel:123", becomes an ACTION_VIEW intent.
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp:")) {
                    //Support for other protocols
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is required when starting an activity from a Context that may not
                    // be an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (i.resolveActivity(getContext().getPackageManager()) != null) {
                        // Start the application
                        getContext().startActivity(i);
                    }
                    // True is returned even when no app can handle the scheme, so the view never
                    // tries to load it and the link simply does nothing.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Listener callbacks run after the default handling; mWebLoadListener is read on
                // each event, so a listener set after construction is still used.
                super.onPageStarted(webView, url, bitmap);

                if (mWebLoadListener != null) {
                    mWebLoadListener.onPageStarted(webView, url, bitmap);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebLoadListener != null) {
                    mWebLoadListener.onPageFinished(webView, url);
                }
            }
        });

        this.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Progress values come from the engine, in the 0 to 100 range.
                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgressChanged(webView, newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String s1, JsResult jsResult) {
                // While mUiIsClose is true these three JS dialog handlers return false without
                // reaching the superclass handler, leaving the outcome to the WebView's own
                // default.
                if (mUiIsClose)
                    return false;
                return super.onJsAlert(webView, url, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String s1, String s2, JsPromptResult jsPromptResult) {
                if (mUiIsClose) {
                    return false;
                }
                return super.onJsPrompt(webView, url, s1, s2, jsPromptResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String s1, JsResult jsResult) {
                if (mUiIsClose)
                    return false;
                return super.onJsConfirm(webView, url, s1, jsResult);
            }
        });
        this.setDownloadListener(new MyWebViewDownLoadListener());
        this.registerLifeCycleListener();
    }

    private class MyWebViewDownLoadListener implements DownloadListener, com.tencent.smtt.sdk.DownloadListener {

        @Override
        public void onDownloadStart(String s, String s1, byte[] bytes, String s2, String s3, String s4, long l, String s5, String s6) {

        }

        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            // The download URL is opened in another app through ACTION_VIEW; when nothing can
            // handle it, the request is dropped with no feedback.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(intent.resolveActivity(getContext().getPackageManager()) != null){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }

        @Override
        public void onDownloadVideo(String s, long l, int i) {

        }

    }


    //Listening for UI life cycle changes to change JS life state
    private void registerLifeCycleListener() {
        ((Application) this.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // These callbacks fire for every Activity in the app, so each one filters for the
                // Activity that is this view's Context; this matches only when the view was
                // created with the Activity itself, not a wrapper around it.
                if (activity == getContext()) {
                    X5WebView.this.getSettings().setJavaScriptEnabled(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == getContext()) {
                    // Coming to the foreground resumes the view's timers and rendering and turns
                    // JavaScript back on.
                    X5WebView.this.onResume();
                    X5WebView.this.getSettings().setJavaScriptEnabled(true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity == getContext()) {
                    // Once the Activity is stopped the view is paused and JavaScript is turned off
                    // until the next start or resume.
                    X5WebView.this.onPause();
                    X5WebView.this.getSettings().setJavaScriptEnabled(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == getContext()) {
                    ((Application) X5WebView.this.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false without calling super turns off over-scroll handling for this view.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll request, whatever x and y are, moves this view to the origin, so its own
        // scroll offset stays at 0, 0.
        super.scrollTo(0, 0);
    }

    /**
     * Holds a single listener; setting a new one replaces the old, and null turns off forwarding
     * and request interception.
     */
    private HIWebLoadListener mWebLoadListener;

    public void setWebLoadListener(HIWebLoadListener webLoadListener) {
        mWebLoadListener = webLoadListener;
    }

    /**
     * Callbacks the owner implements to watch page loading and to serve responses itself;
     * returning null from shouldInterceptRequest lets the normal load go ahead.
     */
    public interface HIWebLoadListener {
        void onPageStarted(WebView webView, String url, Bitmap icon);

        void onPageFinished(WebView webView, String url);

        void onProgressChanged(WebView webView, int newProgress);

        WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }
}
