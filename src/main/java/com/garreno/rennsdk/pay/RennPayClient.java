/*
 * Lazily created singleton that turns a PayParam into a signed payment URL and opens it in
 * PayActivity. init must come before pay, which uses the stored appId and paySecret. pay also
 * stores the listener that PayActivity later fetches through getInstance to report success or
 * cancellation.
 */
package com.garreno.rennsdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garreno.rennsdk.RennClient;

import java.util.Map;
import java.util.TreeMap;

/**
 * RennPayClient提供用于管理第三方应用支付功能的接口
 *
 */
public class RennPayClient {
	
	private static RennPayClient mInstance;
	private RennClient mRenrenClient;
	private static String PAY_GATEWAY = "https://ipay.renren.com/npay/android";
	private String appId;
	private String paySecret;
	private PayListener listener;
	
	/**
	 * 获取RennPayClient对象
	 * 
	 * @param context 当前Context上下文
	 * @return 返回RennPayClient对象
	 */
	public synchronized static RennPayClient getInstance(Context context) {
		// Only the first call's Context reaches the constructor; later calls ignore their
		// argument.
		if( mInstance == null ) {
			mInstance = new RennPayClient(context);
		}
		return mInstance;
	}
	
	private RennPayClient(Context context) {
		mRenrenClient = RennClient.getInstance(context);
	}
	
	/**
	 * 初始化APP信息
	 * @param appId 第三方APPID
	 * @param paySecret 第三方支付密匙
	 */
	public void init(String appId, String paySecret){
		// Both values are required; a null for either throws before anything is stored.
		if (appId == null || paySecret == null)
			throw new IllegalArgumentException("RennPay init args can not be null");
		this.appId = appId;	
		this.paySecret = paySecret;
	}
	
	/**
	 * 发起支付请求
	 * 
	 * @param context 当前Context上下文
	 * @param param 支付请求参数
	 * @param listener 支付请求的监听器
	 */
	public void pay(Context context, PayParam param, PayListener listener){
		this.listener = listener;
		// The TreeMap keeps keys sorted, so the query string lists them in that order and
		// PayUtil.getSig receives a map that iterates the same way.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("app_id", appId + "");
		params.put("app_bid", param.getAppBid());
		params.put("access_token", mRenrenClient.getAccessToken().accessToken);
		params.put("redirect_url", PayParam.REDIRECT_URL);
		params.put("goods_info", param.getGoodsInfo());
		// Channel and notify URL are left out entirely when unset, rather than sent as empty
		// values.
		if (param.getBusinessChannel() != null)
			params.put("business_channel",param.getBusinessChannel());
		if (param.getNotifyUrl() != null)
			params.put("notify_url", param.getNotifyUrl());
		params.put("amount", param.getAmount() + "");
		
		String sig = PayUtil.getSig(params, paySecret);
		
		StringBuilder sb = new StringBuilder();
		sb.append(PAY_GATEWAY).append("?");
		for (String key : params.keySet())
			sb.append(key + "=").append(params.get(key)).append("&");
		sb.append("sig=").append(sig);
		
		// The context must be an Activity, because it is cast in order to start PayActivity for a
		// result with request code 1.
		Intent intent = new Intent();
		intent.setClass(context, PayActivity.class);
		intent.putExtra("startUrl", sb.toString());
		((Activity)context).startActivityForResult(intent, 1);
	}

	public PayListener getListener() {
		return listener;
	}

	public void setListener(PayListener listener) {
		this.listener = listener;
	}
	
	/**
	 * PayListener用于监听支付请求的结果
	 *
	 */
	public interface PayListener{
		/**
		 * 支付完成回调
		 */
		void onPaySuccess();
		/**
		 * 支付取消或出错回调
		 */
		void onPayCancled();
	}
}
