package com.garreno.rennsdk;

import android.content.Context;

/**
 * Stand-in for the Renren sign-in client, which is not rebuilt here. It signs no
 * one in: its access token holds no value until someone sets one.
 */
public class RennClient {

	private static RennClient mInstance;
	private AccessToken accessToken = new AccessToken();

	public synchronized static RennClient getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new RennClient();
		}
		return mInstance;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public static class AccessToken {
		public String accessToken;
	}
}
