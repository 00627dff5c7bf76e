/*
 * Shows a web page in a WebView with JavaScript enabled and reports its loading through a progress
 * bar, toasts and the activity title. onCreate sets the layout, finds the views, starts the load
 * and attaches two inner clients. The page client shows the bar at each page start and hides it at
 * finish, while the chrome client feeds it progress and copies the page title.
 */
package com.braratra.xtunnelz;

import adrt.ADRTLogCatReader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends Activity {
	private WebView webview;
	private WebSettings webSettings;
	private ProgressBar progressBar;
	
	@Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
    	ADRTLogCatReader.onContext(this,"com.aide.jessa");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		// These ids belong to the webview layout set just above, so setContentView must run first
		// or findViewById returns null.
		webview = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
 
		webview.loadUrl("https://panel.example");
		webview.setWebViewClient(new PageClient());
		webview.setWebChromeClient(new ChromeClient());
    }
    class ChromeClient extends WebChromeClient {
    	private final WebViewActivity activity;
    	
    	ChromeClient() {
    		activity = WebViewActivity.this;
    	}
    	/**
    	 * Progress arrives as a percentage from 0 to 100 and is copied straight into the bar.
    	 */
    	public void onProgressChanged(WebView view, int progress) {
            activity.progressBar.setProgress(progress);
       }
    	
        public void onReceivedTitle(WebView view, String title) {
        	// Sets the appbar title
            activity.setTitle(title);
       }
      }
    class PageClient extends WebViewClient {
    	private final WebViewActivity activity;
    	
    	PageClient() {
    		activity = WebViewActivity.this;
    	}
    	
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	Toast.makeText(activity.getApplicationContext(), "Start loading", Toast.LENGTH_SHORT).show();
            
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
        	Toast.makeText(activity.getApplicationContext(), "Finished loading", Toast.LENGTH_SHORT).show();
        
           // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
           activity.progressBar.setVisibility(View.GONE);
        }
   }
}
