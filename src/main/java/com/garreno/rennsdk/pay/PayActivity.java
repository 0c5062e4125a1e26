package com.garreno.rennsdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressWarnings("deprecation")
public class PayActivity extends Activity{
	private String startUrl;
	private WebView mWebView;
	private AuthWebViewClient webViewClient;
	private ProgressDialog mLoadDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        startUrl = getIntent().getStringExtra("startUrl");
        initView();
        // initView must run first, since it creates both mWebView and mLoadDialog.
        mWebView.loadUrl(startUrl);
        mLoadDialog.show();
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(){
		mWebView = new WebView( this);
		setContentView(mWebView);
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webViewClient = new AuthWebViewClient();
		mWebView.setWebViewClient(webViewClient);
		mLoadDialog = new ProgressDialog(this);
		mLoadDialog.setMessage("Loading...");
	}
	
	public class AuthWebViewClient extends WebViewClient{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (url.startsWith("rrpay://redirect")){
				RennPayClient.PayListener listener = RennPayClient.getInstance(PayActivity.this).getListener();
				if (!url.contains("xn_issuccess")){
					if (listener != null)
						listener.onPayCancled();
					close();
				}
				else{
					String suc = Uri.parse(url).getQueryParameter("xn_issuccess");
					if ("true".equals(suc)){
						if (listener != null)
							listener.onPaySuccess();
						close();
					}
					else{
						if (listener != null)
							listener.onPayCancled();
						close();
					}
				}
			}
			// finish only schedules the activity's end, so the WebView's own page-start handling
			// still runs after close.
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Every SSL error cancels the load instead of proceeding, so a page that fails
			// certificate checks is never shown.
			handler.cancel();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs on every finished page; dismissing a dialog that is already hidden has no
			// effect.
			if(mLoadDialog != null) {
                mLoadDialog.dismiss();
                mWebView.invalidate();
            }
		}
		
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadErrorPage(view, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        private void loadErrorPage(WebView webView, String errorHtml) {
            webView.stopLoading();
            webView.clearView();
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // invalidate the page
            webView.loadData("", "text/html", "UTF-8");
            // A null errorHtml gives an empty page. The charset is given in the MIME type, and the
            // null encoding argument means the data is not read as base64.
            webView.loadData((errorHtml == null ? "" : errorHtml), "text/html; charset=UTF-8",null);
        }
		
		void close() {
			PayActivity.this.finish();
		}
	}
}
