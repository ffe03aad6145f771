package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One reward of pricelist.aspx. It travels to the redeem screen in an Intent, hence Serializable.
 * Every field is kept as the text the reply gives.
 */
public class PriceBean implements Serializable {
	/**
	 * Fixed, so a serialized bean still reads after a rebuild; change it only with the fields.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsTypeID = "";
	private String goodsTypeName = "";
	private String countryID = "";
	private String yuanjia = "";
	private String xianjia = "";
	private String point = "";

	public PriceBean(String json) {
		try {
			JSONObject j = new JSONObject(json);
			// getString also accepts numbers and gives their text. A missing key stops reading
			// there, and the later fields stay "".
			goodsTypeID = j.getString("GoodsTypeID");
			goodsTypeName = j.getString("GoodsTypeName");
			countryID = j.getString("CountryID");
			yuanjia = j.getString("Yuanjia");
			xianjia = j.getString("Xianjia");
			point = j.getString("Point");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getGoodsTypeID() {
		return goodsTypeID;
	}

	public String getGoodsTypeName() {
		return goodsTypeName;
	}

	public String getCountryID() {
		return countryID;
	}

	public String getYuanjia() {
		return yuanjia;
	}

	public String getXianjia() {
		return xianjia;
	}

	public String getPoint() {
		return point;
	}
}
