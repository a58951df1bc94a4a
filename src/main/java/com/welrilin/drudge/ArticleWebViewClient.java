package com.welrilin.drudge;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The client of an article view: pages and their links load in the same view, and
 * while a page loads its progress shows in the bar or, when useDialog, in the dialog.
 */
public class ArticleWebViewClient extends WebViewClient {

	/**
	 * Only one of the bar and the dialog is used, chosen by useDialog; the other may be null, as
	 * ArticleActivity passes no bar.
	 */
	private final ProgressBar progressBar;
	private final ProgressDialog progressDialog;
	private final boolean useDialog;

	public ArticleWebViewClient(Context context, ProgressBar progressBar,
			ProgressDialog progressDialog, boolean useDialog) {
		this.progressBar = progressBar;
		this.progressDialog = progressDialog;
		this.useDialog = useDialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (useDialog) {
			progressDialog.show();
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (useDialog) {
			progressDialog.dismiss();
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error stops the load, so such a page is never shown.
		handler.cancel();
	}
}
