/*
 * Loads one fixed web page in a WebView and adds an up arrow that closes the screen.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.Constants;

/**
 * Shows the find-a-driving-instructor page at Constants.URL; its links open in the same view.
 */
public class AdsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // WebView runs no JavaScript unless told to, so scripted pages need this setting before
        // loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow arrives with the id android.R.id.home; finishing returns to the
        // screen beneath, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
