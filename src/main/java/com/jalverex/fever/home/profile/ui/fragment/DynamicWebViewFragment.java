/*
 * Shows a web page whose URL comes from the host activity's intent under "extra_url". A looping
 * spinner covers the view until the page finishes. A reported load error shows an error overlay
 * whose retry button brings the spinner back and reloads the same URL. Before the first load, the
 * WebView gets JavaScript, zoom without on-screen controls, overview mode and DOM storage, and it
 * is handed to an injected WebViewConfigurator.
 */
package com.jalverex.fever.home.profile.ui.fragment;

import app.tracking4.WebViewConfigurator;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

import locator.DependencyLocator;

public class DynamicWebViewFragment extends Fragment {

    private static final String URL_EXT = "extra_url";

    private ImageView spinnerView;
    private AnimationDrawable spinnerDrawable;
    private EmptyCaseView emptyView;
    private WebView webView;
    private String url;

    /**
     * Resolved on the first getValue call, which happens in onCreateView just before the first
     * load.
     */
    private final Lazy<WebViewConfigurator> configurator = DependencyLocator.inject(WebViewConfigurator.class);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_dynamic_webview, container, false);

        // Init spinner
        spinnerView = root.findViewById(R.id.ivLoadingSpinner);
        // Assumes the spinner image in this layout holds an AnimationDrawable; any other drawable
        // fails this cast.
        spinnerDrawable = (AnimationDrawable) spinnerView.getDrawable();
        emptyView = root.findViewById(R.id.ecOverlay);

        // Read from the activity's intent rather than from fragment arguments, so the host
        // activity must be started with this extra.
        url = getActivity().getIntent().getStringExtra(URL_EXT);

        // Web configuration
        webView = root.findViewById(R.id.wbLegalTerms);
        final WebSettings webSettings = webView.getSettings();
        // Called before the load starts so the spinner is up from the beginning; it also hides any
        // error overlay left from earlier.
        showSpinner();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only hides the spinner, so an error overlay that is already showing stays
                // visible.
                hideSpinner();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires when a sub-resource fails, so one broken resource can
                // show the overlay over a page that otherwise loaded.
                showErrorView();
            }
        });

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        configurator.getValue().trackWebView(webView);

        webView.loadUrl(url);

        return root;
    }

    private void showSpinner() {
        emptyView.setVisibility(View.GONE);
        spinnerView.setVisibility(View.VISIBLE);
        // Restarting resets the animation to its first frame each time the spinner is shown.
        spinnerDrawable.setVisible(true, true);
        spinnerDrawable.start();
    }

    private void hideSpinner() {
        spinnerView.setVisibility(View.GONE);
        spinnerDrawable.stop();
    }

    private void showErrorView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setViewMode(EmptyCaseView.ViewMode.ErrorType.GENERIC);
        emptyView.setRetryButtonClickListener(retryListener);
    }

    /**
     * Reuses the url read in onCreateView. showSpinner hides the overlay before the reload.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showSpinner();
            webView.loadUrl(url);
        }
    };
}
