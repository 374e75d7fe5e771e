/*
 * Wraps the activity's WebView so pages load inside the app and each finished page becomes a
 * history row. MainActivity builds it once with its WebView, and urls go in through openUrl. The
 * WebView then reports each finished page back through onPageFinished, which passes the title and
 * url to the database opened in the constructor.
 */
package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.history.HistoryDatabase;

import com.browser.videodownloader.MainActivity;

/**
 * Holds the browser's WebView: loads urls into it, shows it, and records every page that finishes
 * loading in the history.
 */
public class BrowserManager extends WebViewClient {
    public final MainActivity activity;
    public final WebView webView;
    public final HistoryDatabase history;

    public BrowserManager(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.history = new HistoryDatabase(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages then load inside this WebView, and their ends reach onPageFinished.
        webView.setWebViewClient(this);
    }

    public void openUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Shows the browser again with the page it was left on.
     */
    public void showCurrentWindow() {
        activity.showBrowser();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        history.addVisit(view.getTitle(), url);
    }
}
