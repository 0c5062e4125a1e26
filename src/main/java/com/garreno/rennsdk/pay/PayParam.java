/*
 * Collects the fields of one payment order; RennPayClient.pay reads them back through the getters
 * to build the gateway URL. Goods are kept as a flat list of alternating names and quantities and
 * become JSON only when requested.
 */
package com.garreno.rennsdk.pay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayParam{
	private String appBid; //商品编号
	private List<String> goods;	//商品抽象描述，包含商品名及数量
	private String businessChannel; //用户购买的渠道号
	private int amount;		//订单总金额
	private String notifyUrl;	//异步通知商家的地址
	
	public static final String REDIRECT_URL = "rrpay://redirect";
	
	public PayParam(){
		goods = new ArrayList<String>();
	}
	
	public void setAppBid(String appBid){
		this.appBid = appBid;
	}
	
	public void setAmount(int amount){
		this.amount = amount;
	}
	
	/**
	 * A null name is dropped together with its quantity, so the list always holds whole pairs.
	 */
	public void addGoodsInfo(String goodsName, int quantity){
		if (goodsName == null)
			return;
		goods.add(goodsName);
		goods.add(quantity + "");
	}
	
	public void setBusinessChannel(String businessChannel){
		this.businessChannel = businessChannel;
	}
	
	public void setNotifyUrl(String notifyUrl){
		this.notifyUrl = notifyUrl;
	}
	
	public String getAppBid(){
		return appBid;
	}
	
	public String getGoodsInfo(){
		// Returns null, not an empty array, when no goods were added.
		if (goods.size() == 0)
			return null;
		JSONArray ja = new JSONArray();
		try{
			// Pair i sits at indexes 2i and 2i+1; ("gem",3) becomes
			// {"goodsName":"gem","quantity":"3"}, with the quantity as a string.
			for(int i=0; i< goods.size()/2; i++){
				String name = goods.get(i * 2);
				String quantity = goods.get(i * 2 + 1);
				JSONObject jo = new JSONObject();
				jo.put("goodsName", name);
				jo.put("quantity", quantity);
				ja.put(jo);
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return ja.toString();
	}
	
	public String getBusinessChannel(){
		return businessChannel;
	}
	
	public int getAmount(){
		return amount;
	}
	
	public String getNotifyUrl(){
		return notifyUrl;
	}
}
