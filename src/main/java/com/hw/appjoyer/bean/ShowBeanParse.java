/*
 * Turns an encrypted server response into user details and feature switches for the UI. The
 * constructor derives a DES key from the device MAC address, decrypts the response result and
 * reads userid, phone, nickname and point from the JSON. It then walks the SysParaList array of
 * SysParaKey/Value pairs, mapping known keys onto flags and point strings. Any failure is printed
 * and leaves the remaining fields at their defaults, so callers still get an object whose getters
 * report what was parsed.
 */
package com.hw.appjoyer.bean;

import android.content.Context;
import android.util.Log;

import com.hw.appjoyer.enrypt.DesECB;
import com.hw.appjoyer.enrypt.MD5Encrypt;
import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.utils.DeviceInfoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowBeanParse {



    /**
     * Leaves every field at its declared default: the display flags true, the point strings empty
     * and the user fields null.
     */
    public ShowBeanParse() {

    }

    private static final String TAG = ShowBeanParse.class.getCanonicalName();
    private boolean isbtnShow=true; //利卡总开关
    private String tuiguangFlag="";//是否显示推广赚积分页面
    private String userid;
    private String phone;
    private String nickname;
    private String point;
    private String time;
    /**
     * Each share and display flag starts true and becomes false only when its SysParaKey is
     * present with a value other than "1".
     */
    private boolean shareLayoutFlag=true;
    private boolean shareSinaFlag=true;
    private boolean shareTencentFlag=true;
    private boolean shareWeixinFlag=true;
    private boolean shareRenRenFlag=true;
    private boolean shareQQFlag=true;
    private boolean shareQzoneFlag=true;
    private boolean showLMFlag=true;
    private boolean showShakeFlag=true;
    /**
     * sharePoint and tuiGPoint hold raw Value strings from SysParaList and stay empty when their
     * keys are absent.
     */
    private String sharePoint="";
    private String tuiGPoint="";

    public String getUserid() {
        return userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIsbtnShow() {
        return isbtnShow;
    }

    public void setIsbtnShow(boolean isbtnShow) {
        this.isbtnShow = isbtnShow;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTuiguangFlag() {
        return tuiguangFlag;
    }

    public void setTuiguangFlag(String tuiguangFlag) {
        this.tuiguangFlag = tuiguangFlag;
    }

    /**
     * jsonMsg keeps the whole decrypted payload so callers can read keys this class does not map.
     */
    private JSONObject jsonMsg;
    /**
     * SysParaList holds the JSON array text of system parameters exactly as read from the payload.
     */
    private String SysParaList;

    public static String getTag() {
        return TAG;
    }

    public JSONObject getJsonMsg() {
        return jsonMsg;
    }

    public String getSysParaList() {
        return SysParaList;
    }

    public String getSharePoint() {
        return sharePoint;
    }

    public void setJsonMsg(JSONObject jsonMsg) {
        this.jsonMsg = jsonMsg;
    }

    public void setSysParaList(String sysParaList) {
        SysParaList = sysParaList;
    }

    public void setSharePoint(String sharePoint) {
        this.sharePoint = sharePoint;
    }

    public boolean isShareLayoutFlag() {
        return shareLayoutFlag;
    }

    public boolean isShareSinaFlag() {
        return shareSinaFlag;
    }

    public boolean isShareTencentFlag() {
        return shareTencentFlag;
    }

    public boolean isShareWeixinFlag() {
        return shareWeixinFlag;
    }

    public boolean isShareRenRenFlag() {
        return shareRenRenFlag;
    }

    public boolean isShareQQFlag() {
        return shareQQFlag;
    }

    public boolean isShareQzoneFlag() {
        return shareQzoneFlag;
    }

    public boolean isShowLMFlag() {
        return showLMFlag;
    }

    public void setShareLayoutFlag(boolean shareLayoutFlag) {
        this.shareLayoutFlag = shareLayoutFlag;
    }

    public void setShareSinaFlag(boolean shareSinaFlag) {
        this.shareSinaFlag = shareSinaFlag;
    }

    public void setShareTencentFlag(boolean shareTencentFlag) {
        this.shareTencentFlag = shareTencentFlag;
    }

    public void setShareWeixinFlag(boolean shareWeixinFlag) {
        this.shareWeixinFlag = shareWeixinFlag;
    }

    public void setShareRenRenFlag(boolean shareRenRenFlag) {
        this.shareRenRenFlag = shareRenRenFlag;
    }

    public void setShareQQFlag(boolean shareQQFlag) {
        this.shareQQFlag = shareQQFlag;
    }

    public void setShareQzoneFlag(boolean shareQzoneFlag) {
        this.shareQzoneFlag = shareQzoneFlag;
    }

    public void setShowLMFlag(boolean showLMFlag) {
        this.showLMFlag = showLMFlag;
    }

    public boolean isShowShakeFlag() {
        return showShakeFlag;
    }

    public void setShowShakeFlag(boolean showShakeFlag) {
        this.showShakeFlag = showShakeFlag;
    }

    public String getTuiGPoint() {
        return tuiGPoint;
    }

    public void setTuiGPoint(String tuiGPoint) {
        this.tuiGPoint = tuiGPoint;
    }

    /**
     * Needs a Context so DeviceInfoUtils can read the MAC address the decryption key depends on.
     */
    public ShowBeanParse(ResponseBean responseBean, Context context) {
        try {
            // DES key: first 14 chars of MD5 of the MAC address plus a fixed suffix
            String separated = DeviceInfoUtils.getMacAddress(context).replace(":", "").toUpperCase();
            String md5 = MD5Encrypt.get32Md5(separated);
            // The MD5 result is a 32-character hex string, so substring(0, 14) keeps its first 14
            // characters ahead of the fixed suffix.
            String key = md5.substring(0, 14) +"KEY_SUFFIX";

            String msg="";
            // A decryption failure is only printed, leaving msg empty so the JSON parse below
            // fails next.
            try {
                msg=DesECB.decryptMode(key.getBytes(),responseBean.getResult().getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty or non-JSON msg throws JSONException here, caught below, so every field
            // keeps its default.
            jsonMsg = new JSONObject(msg);
            // Writes the full decrypted JSON text to the log under TAG.
            Log.i(TAG, msg);

            // A missing key among these four throws, skipping SysParaList entirely so all flags
            // keep their true defaults.
            userid=jsonMsg.getString("userid");
            phone=jsonMsg.getString("phone");
            nickname = jsonMsg.getString("nickname");
            point = jsonMsg.getString("point");


            // getString returns the value's text even when it is a nested array, and that text is
            // re-parsed as a JSONArray next.
            SysParaList=jsonMsg.getString("SysParaList");

            String jsonParaList=SysParaList;
            JSONArray array=new JSONArray(jsonParaList);

            // If no "Btn_Showpointwall" entry exists, isbtn stays "" and isbtnShow becomes false,
            // although it stays true when parsing fails before this point.
            String isbtn = "";
            // Every entry is tested against every known key; a repeated key lets the later entry
            // win, and an entry without SysParaKey throws, ending the loop and skipping the
            // isbtnShow update.
            for (int i = 0; i < array.length(); i++) {
                if(array.getJSONObject(i).getString("SysParaKey").equals("Btn_Showpointwall"))
                    isbtn=array.getJSONObject(i).getString("Value");
                if(array.getJSONObject(i).getString("SysParaKey").equals("CurrentServerDateTime"))
                    time=array.getJSONObject(i).getString("Value");
                // The invitee display state is stored as its raw Value string rather than being
                // turned into a boolean.
                if(array.getJSONObject(i).getString("SysParaKey").equals("WallType_Show_Invitee"))//推广赚积分当前状态
                {
                    setTuiguangFlag(array.getJSONObject(i).getString("Value"));
                }

                // Only the exact string "1" turns a flag on; "0", "true" or " 1" all set it to
                // false.
                if(array.getJSONObject(i).getString("SysParaKey").equals("Btn_ShowSharepointwall"))
                    setShareLayoutFlag(array.getJSONObject(i).getString("Value").equals("1"));//true 显示  false不显示
                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_Weixin"))
                    setShareWeixinFlag(array.getJSONObject(i).getString("Value").equals("1"));
                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_QQFriend"))
                    setShareQQFlag(array.getJSONObject(i).getString("Value").equals("1"));
                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_tecent"))
                    setShareTencentFlag(array.getJSONObject(i).getString("Value").equals("1"));
                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_SinaWeibo"))
                    setShareSinaFlag(array.getJSONObject(i).getString("Value").equals("1"));
                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_RenRen"))
                    setShareRenRenFlag(array.getJSONObject(i).getString("Value").equals("1"));

                if(array.getJSONObject(i).getString("SysParaKey").equals("Show_QQSpace"))
                    setShareQzoneFlag(array.getJSONObject(i).getString("Value").equals("1"));
                // The share point is kept as text with no numeric check.
                if(array.getJSONObject(i).getString("SysParaKey").equals("SharePoint"))
                    setSharePoint(array.getJSONObject(i).getString("Value"));
                // 推荐应用
                if(array.getJSONObject(i).getString("SysParaKey").equals("WallType_Show_Limei"))
                    setShowLMFlag(array.getJSONObject(i).getString("Value").equals("1"));
                //摇摇乐
                if(array.getJSONObject(i).getString("SysParaKey").equals("WallType_Show_Shake"))
                    setShowShakeFlag(array.getJSONObject(i).getString("Value").equals("1"));
                // "InviterScore" supplies tuiGPoint as raw text.
                if(array.getJSONObject(i).getString("SysParaKey").equals("InviterScore"))
                    setTuiGPoint(array.getJSONObject(i).getString("Value"));
            }

            // Applied after the loop so the last "Btn_Showpointwall" value decides the switch: "1"
            // gives true, anything else false.
            isbtnShow=isbtn.equals("1")?true:false;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same key as the constructor from a MAC string by removing colons, upper-casing,
     * taking 14 characters of its 32-character MD5 hex and appending the fixed suffix; mac must be
     * non-null or replace throws.
     */
    private String  getDKey (String mac)
    {
        String separated = mac.replace(":", "").toUpperCase();
        String curlma = new MD5Encrypt().get32Md5(separated);
        String DesPwd = curlma.substring(0, 14) +"KEY_SUFFIX";
        return DesPwd;
    }

}
