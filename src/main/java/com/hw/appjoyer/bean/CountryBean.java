/*
 * Reads one country record from JSON text into an ID and English and Chinese names. Malformed text
 * or a missing key stops the reading at that point, and the fields not yet read stay at 0 or "".
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One country of CountryList.aspx: {"ID":1,"Name_en":"United States","Name_cn":"..."}.
 */
public class CountryBean {
	private int id;
	private String name_en = "";
	private String name_cn = "";

	public CountryBean(String json) {
		try {
			JSONObject j = new JSONObject(json);
			id = j.getInt("ID");
			name_en = j.getString("Name_en");
			name_cn = j.getString("Name_cn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return id;
	}

	public String getName_en() {
		return name_en;
	}

	public String getName_cn() {
		return name_cn;
	}
}
