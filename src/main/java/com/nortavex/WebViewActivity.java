/*
 * Shows a document from a download address inside a WebView, loading it through the Google Docs
 * embedded viewer URL. The address comes from the intent extra keyed by Constants.download_url. A
 * cancelable loading dialog opens when each page starts and closes when it finishes, and load
 * errors are only logged. If the load call throws, a Snackbar on the base layout reports it
 * instead.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    Dialog loadingDialog;
    String DOWNLOAD_URL = "";
    private String TAG = getClass().getSimpleName();
    CoordinatorLayout baseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        webView = findViewById(R.id.webview);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(this);
        DOWNLOAD_URL = getIntent().getStringExtra(Constants.download_url);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the dialog layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
                Log.e(TAG, "onpagestarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
                Log.e(TAG, "onpagefinishes");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(TAG, "error_code="+ errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });
        // History and cache, including disk files because of the true flag, are cleared before the
        // first load.
        webView.clearHistory();
        webView.clearCache(true);
        try {
            webView.setVisibility(View.VISIBLE);
            // The address is encoded before it is appended, so a "&" or "#" in it stays part of the
            // url parameter.
            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="+Uri.encode(DOWNLOAD_URL));
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(baseLayout, "Application Not Installed to open pdf!", Snackbar.LENGTH_LONG);
            // Context.getColor(int) exists from API 23, so older devices keep the default Snackbar
            // color.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

    }
}
