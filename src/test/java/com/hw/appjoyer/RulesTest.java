package com.hw.appjoyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hw.appjoyer.bean.TongBuBean;
import com.hw.appjoyer.bean.UserDetailBean;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.http.ResponseMessage;
import com.hw.appjoyer.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** The rules the screens rest on: parsing the user and the sync, point display, versions, emails. */
public class RulesTest extends AppTest {
	/** UserDetailBean's shared fields, put back after each test. */
	private final Map<Field, Object> saved = new HashMap<Field, Object>();

	@Before
	public void save() throws Exception {
		for (Field f : UserDetailBean.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				saved.put(f, f.get(null));
			}
		}
	}

	@After
	public void restore() throws Exception {
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
	}

	static TongBuBean sync(String json) {
		return new TongBuBean(new ResponseBean(ResponseMessage.NETOK, null, json));
	}

	@Test
	public void userDetailsFromShowWithSysParaFlagsAndDollars() throws Exception {
		backend("show1.aspx", DEVICE_MAC);
		backend("offer_callback.aspx?UserID=10001&AppName=A&Point=17999", null);
		JSONObject again = new JSONObject(backend("show1.aspx", DEVICE_MAC));
		assertEquals("10001", again.getString("userid"));

		JSONArray paras = new JSONArray(again.getString("SysParaList"));
		paras.put(new JSONObject().put("SysParaKey", "Show_Weixin").put("Value", "true"));
		paras.put(new JSONObject().put("SysParaKey", "Show_QQFriend").put("Value", "1"));
		paras.put(new JSONObject().put("SysParaKey", "Sys_Message_Enable").put("Value", "1"));
		again.put("SysParaList", paras.toString()).remove("IsSignined");
		UserDetailBean.isSignined = "1";
		UserDetailBean.parseJson(again.toString(), DEVICE_MAC);
		assertEquals("17,999", UserDetailBean.point);
		assertEquals("2", UserDetailBean.usdPoint); // whole dollars of 6000 points, from the raw number
		assertEquals("1", UserDetailBean.tuiguangFlag);
		assertEquals("50,60,70,80,90,100,150", UserDetailBean.signPoints);
		assertEquals("1.0", UserDetailBean.Version);
		assertFalse(UserDetailBean.shareWeixinFlag); // only "1" turns a flag on
		assertTrue(UserDetailBean.shareQQFlag);
		assertEquals("1", UserDetailBean.isMessageEnable); // the later entry wins
		assertEquals("", UserDetailBean.isSignined); // a missing optional key clears
	}

	@Test
	public void syncReadsPointsDollarsAndOfferScore() throws Exception {
		backend("show1.aspx", DEVICE_MAC);
		backend("offer_callback.aspx?UserID=10001&AppName=A&Point=1234567", null);
		TongBuBean t = sync(backend("tongbu.aspx?UserID=10001", DEVICE_MAC));
		assertEquals("1,234,567", t.getPoint());
		assertEquals("205", t.getUsdPoint());
		assertEquals("1234567", t.getNativexScore());
		assertEquals("1", t.getFlag());

		// An unknown user's reply has no point: nothing to show, no dollars.
		t = sync(backend("tongbu.aspx?UserID=99", "AABBCCDDEEFF"));
		assertEquals("0", t.getFlag());
		assertEquals("", t.getPoint());
		assertEquals("", t.getUsdPoint());
	}

	@Test
	public void pointDisplayVersionsAndEmails() {
		assertEquals("999", Utils.dealPointString("999"));
		assertEquals("12,345", Utils.dealPointString("12345"));
		assertEquals("-7,000", Utils.dealPointString("-7000"));
		assertEquals("", Utils.dealPointString(""));
		assertEquals("12,345", Utils.dealPointString("12,345"));

		assertTrue(Utils.checkAppVersionUpdate("1.0", "2.0"));
		assertTrue(Utils.checkAppVersionUpdate("1.9", "1.10"));
		assertTrue(Utils.checkAppVersionUpdate("1.0", "1.0.1"));
		assertFalse(Utils.checkAppVersionUpdate("1.10", "1.9"));
		assertFalse(Utils.checkAppVersionUpdate("1.0", "1.0"));
		assertFalse(Utils.checkAppVersionUpdate("1.0.0", "1"));
		assertFalse(Utils.checkAppVersionUpdate("2.0", "1.9.9"));

		assertTrue(Utils.isEmail("ann@mail.example.com"));
		assertTrue(Utils.isEmail("ann.lee+x@mail-1.io"));
		assertFalse(Utils.isEmail("ann@mail"));
		assertFalse(Utils.isEmail("ann.mail.com"));
		assertFalse(Utils.isEmail("ann lee@mail.com"));
		assertFalse(Utils.isEmail("@mail.com"));
		assertFalse(Utils.isEmail("ann@mail.c"));
		assertFalse(Utils.isEmail(""));
	}
}
