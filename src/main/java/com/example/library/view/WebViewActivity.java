/*
 * Opens one web page under a title bar: getInstance packs the url and title as extras, and
 * onCreate reads them back to fill the title and load the page.
 */
package com.example.library.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensatia.purchaser.R;

/**
 * A titled screen showing one web page; links open in the same view.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Despite its name it returns nothing; it only starts the screen.
     */
    public static void getInstance(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.base_title)).setText(getIntent().getStringExtra("title"));
        // The layout supplies its own back arrow, which simply closes this screen.
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is enabled for the loaded page; setting a plain WebViewClient stops
        // navigation being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
