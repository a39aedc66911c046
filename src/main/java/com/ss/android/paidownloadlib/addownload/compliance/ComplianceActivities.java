/*
 * Builds the view that each compliance page activity sets as its content. It is a vertical column:
 * a close button, then a download button only when a listener is given, then a web view of the
 * URL.
 */
package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/** The compliance pages' common layout: the page at a URL, a close button and, on the detail page, download. */
final class ComplianceActivities {
    private ComplianceActivities() {
    }

    static View page(Activity activity, String url, View.OnClickListener close, View.OnClickListener download) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button closeButton = new Button(activity);
        closeButton.setText("Close");
        closeButton.setOnClickListener(close);
        root.addView(closeButton);
        if (download != null) {
            Button downloadButton = new Button(activity);
            downloadButton.setText("Download");
            downloadButton.setOnClickListener(download);
            root.addView(downloadButton);
        }
        // With no URL, as when the cache holds no answer for the app-info id, the page shows only
        // its buttons.
        if (url != null) {
            WebView web = new WebView(activity);
            web.loadUrl(url);
            // A height of zero with weight 1 lets the web view fill all the height left below the
            // buttons.
            root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return root;
    }
}
