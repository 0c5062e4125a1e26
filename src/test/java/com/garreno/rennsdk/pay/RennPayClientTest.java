/*
 * Tests the Renren pay client. init rejects a null app id or secret, and PayParam has no goods
 * info until goods are added. pay opens PayActivity for a result with a signed gateway URL. The
 * test then replays three redirects through the page's WebViewClient and checks that each one
 * finishes the page and reports success or cancel to the listener.
 */
package com.garreno.rennsdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.garreno.rennsdk.RennClient;
import com.garriTro.kachunsung.kachunsung;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RennPayClientTest {

	@Test
	public void initRefusesNull() {
		RennPayClient client = RennPayClient.getInstance(RuntimeEnvironment.getApplication());
		assertThrows(IllegalArgumentException.class, () -> client.init(null, "secret"));
		assertThrows(IllegalArgumentException.class, () -> client.init("42", null));
	}

	@Test
	public void goodsInfoIsNullWithoutGoods() {
		assertNull(new PayParam().getGoodsInfo());
	}

	@Test
	public void payOpensSignedGatewayAndReportsRedirect() {
		Activity host = Robolectric.buildActivity(kachunsung.class).setup().get();
		// The shared RennClient's token starts null, and the URL's access_token comes from it, so
		// it is set first.
		RennClient.getInstance(host).getAccessToken().accessToken = "token";
		RennPayClient client = RennPayClient.getInstance(host);
		client.init("42", "secret");
		PayParam param = new PayParam();
		param.setAppBid("bid7");
		param.setAmount(10);
		param.addGoodsInfo("gem", 3);
		final List<String> results = new ArrayList<String>();
		client.pay(host, param, new RennPayClient.PayListener() {
			public void onPaySuccess() { results.add("success"); }
			public void onPayCancled() { results.add("cancel"); }
		});

		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		String url = started.intent.getStringExtra("startUrl");
		// Parameters appear in key order, with goods_info as a JSON array whose quantity is a
		// string, and sig comes last.
		assertEquals("https://ipay.renren.com/npay/android?access_token=token&amount=10&app_bid=bid7&app_id=42"
				+ "&goods_info=[{\"goodsName\":\"gem\",\"quantity\":\"3\"}]&redirect_url=rrpay://redirect&"
				+ "sig=0aedbf88f70ac56f03cfb2c39af6203a", url);

		// Only xn_issuccess=true counts as success; a missing or false flag reports cancel, which
		// gives the expected order success, cancel, cancel.
		for (String redirect : new String[] { "rrpay://redirect?xn_issuccess=true", "rrpay://redirect",
				"rrpay://redirect?xn_issuccess=false" }) {
			// Each redirect needs a fresh page because the previous page has already finished.
			PayActivity page = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
			WebView web = (WebView) shadowOf(page).getContentView();
			assertEquals(url, shadowOf(web).getLastLoadedUrl());
			shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
			assertTrue(page.isFinishing());
		}
		assertEquals(Arrays.asList("success", "cancel", "cancel"), results);
	}
}
