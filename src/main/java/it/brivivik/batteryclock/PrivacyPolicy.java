/*
 * Shows the privacy policy by loading a fixed web page into a WebView that fills the whole
 * activity.
 */
package it.brivivik.batteryclock;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyPolicy extends Activity{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView  = new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://www.appmaker.example/policy/policy_en.html");
    }
}
