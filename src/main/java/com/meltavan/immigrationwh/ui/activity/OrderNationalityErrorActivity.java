/*
 * Shows the HTML text that HtmlTextLoader returns in a WebView under the write-form title, with a
 * finish button handled by a FinishClickListener bound to this activity.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.HtmlTextLoader;

public class OrderNationalityErrorActivity extends BaseTitleActivity {
	
	private Button finishButton;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_nationality_error);
		initTitleBar(getResources().getString(R.string.write_form), false, false, null);
		
		webView = (WebView) findViewById(R.id.content);
		// Overview mode and a wide viewport fit the page to the screen width, and a text zoom of
		// 200 doubles the text size.
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setTextZoom(200);
		// The encoding argument makes the page decode as UTF-8.
		webView.loadDataWithBaseURL(null, HtmlTextLoader.load(this).getText(), "text/html", "UTF-8", null);
		
		finishButton = (Button) findViewById(R.id.finish);
		finishButton.setOnClickListener(new FinishClickListener(this));
	}
	
}
