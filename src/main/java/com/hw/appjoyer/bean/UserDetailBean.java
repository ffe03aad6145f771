/*
 * Holds the signed-in user's profile and server-driven settings as static fields shared by the
 * whole process, filled by parseJson from one JSON reply. parseJson first copies the top-level
 * keys and derives usdPoint from the raw point. It then parses the SysParaList text as a JSON
 * array and walks it, matching each entry's SysParaKey to set share and wall switches, points,
 * version and update text, message settings and download links. Because the data is static,
 * Serializable carries none of it. Instances only reach the non-static accessors, which read and
 * write the same static fields.
 */
package com.hw.appjoyer.bean;

import android.text.TextUtils;

import com.hw.appjoyer.utils.Loger;
import com.hw.appjoyer.utils.Utils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户信息
 */
public class UserDetailBean implements Serializable {
    /**
     * Every value here is static, so each parseJson call or setter replaces it for all readers at
     * once; values last until they are overwritten or the process ends.
     */
    public static String Sud = "";
    public static String Level = "";
    public static String userid = "";
    public static String phone = "";
    public static String nickname = "";
    public static String point = "";
    public static String Msj = "";
    public static String SysParaList = "";
    public static String SysParaOrder = "";
    public static String HasRenZheng = "";
    public static String Money = "";
    public static String Account = "";
    public static String totleMakePoint = "";
    public static String hasExchangedPoint = "";
    public static String renwuCiShu = "";
    public static String duiHuanCiShu = "";
    public static String UserCountA = "";
    public static String UserCountB = "";
    public static String GrowPoint = "";
    public static String Msg = "";
    public static String result = "";
    public static String Version = "";
    public static String UpdateUrl = "";
    public static String UpdateVersionMsg = "";
    public static String tuiguangFlag = "";

    /**
     * Each switch starts true and stays true until a SysParaList entry with its key is parsed. It
     * is then true only when Value is exactly "1", so "0", "true" or " 1" all give false.
     */
    public static boolean shareLayoutFlag = true;//分享布局
    public static boolean shareSinaFlag = true;//分享到新浪微博
    public static boolean shareTencentFlag = true;//分享到腾讯微博
    public static boolean shareWeixinFlag = true;//分享到微信
    public static boolean shareRenRenFlag = true;//分享到人人网
    public static boolean shareQQFlag = true;//分享到qq
    public static boolean shareQzoneFlag = true;//分享到qq空间
    public static boolean showLMFlag = true;//是否显示力美墙
    public static boolean showShakeFlag = true;//是否显示摇一摇墙
    /**
     * sharePoint and tuiGPoint keep the Value text unchanged; they are not converted to numbers.
     */
    public static String sharePoint = "";//分享得的点数
    public static String tuiGPoint = "";//推广获取的点数

    /**
     * isSignined, isDownloaded and signTimes are read with optString. When parsing reaches them, a
     * reply without the key resets them to "" instead of keeping the previous value.
     */
    public static String isSignined = "";
    public static String isDownloaded = "";
    /**
     * Unlike most fields, signPoints starts as null and stays null until an Activity_SigninPoints
     * entry is parsed.
     */
    public static String signPoints = null;

    public static String signTimes = "";
    /**
     * Set only by parseJson or setUsdPoint; setPoint does not recompute it.
     */
    public static String usdPoint = "";

    public static String getUsdPoint() {
        return usdPoint;
    }

    public static void setUsdPoint(String usdPoint) {
        UserDetailBean.usdPoint = usdPoint;
    }

    /**
     * Both keep the raw Value text; isMessageEnable is not turned into a boolean the way the share
     * switches are.
     */
    public static String isMessageEnable = "";
    public static String messageText = "";

    /**
     * This overwrites the shared static fields in place. It stops at the first required key that
     * is missing, so a failed call can leave a mix of new and old values, with result "".
     */
    public static void parseJson(String detailBeanStr, String macAdr){
        // An input that is not a JSON object, such as "", throws from the first line, so the only
        // field that changes is result (to "").
        try {
            JSONObject jo = new JSONObject(detailBeanStr);
            Sud = jo.getString("Sud");
            Level = jo.getString("Level");
            userid = jo.getString("userid");
            phone = jo.getString("phone");
            nickname = jo.getString("nickname");
            point = jo.getString("point");
            // Worked from the raw point before dealPointString rewrites it, using integer
            // division: "12000" gives "2" and "11999" gives "1".
            try {
                // A non-numeric or overflowing point gives "".
                usdPoint = String.valueOf(Integer.valueOf(point)/6000);
            }catch (Exception E){usdPoint = "";}
            // An empty point stays "" and is not handed to Utils.dealPointString.
            if (!TextUtils.isEmpty(point))
                point = Utils.dealPointString(point);

            Msj = jo.getString("Msj");
            // Stored as text and turned into a JSONArray only after all top-level keys are read. A
            // value that is not a valid array therefore fails after every top-level field already
            // holds the new reply.
            SysParaList = jo.getString("SysParaList");
            SysParaOrder = jo.getString("SysParaOrder");
            HasRenZheng = jo.getString("HasRenZheng");
            Money = jo.getString("Money");
            Account = jo.getString("Account");
            totleMakePoint = jo.getString("totleMakePoint");
            hasExchangedPoint = jo.getString("hasExchangedPoint");
            renwuCiShu = jo.getString("renwuCiShu");
            duiHuanCiShu = jo.getString("duiHuanCiShu");
            UserCountA = jo.getString("UserCountA");
            UserCountB = jo.getString("UserCountB");
            GrowPoint = jo.getString("GrowPoint");
            Msg = jo.getString("Msg");
            // result is assigned before the SysParaList loop, so a failure inside the loop still
            // resets it to "" in the catch, even though the top-level fields are complete.
            result = jo.getString("result");
            isSignined = jo.optString("IsSignined", "");
            isDownloaded = jo.optString("IsDownloaded", "");
            signTimes = jo.optString("SigninTimes", "");

            // Entries are checked in array order. When two entries share a SysParaKey the later
            // one wins: two Version entries leave Version set to the second one's Value.
            JSONArray ja = new JSONArray(SysParaList);
            // Every entry must have a SysParaKey, and a Value when its key is one of those tested;
            // otherwise getString throws and the remaining entries are skipped. Keys are compared
            // with equals, so case and spacing must match exactly. Entries with other keys are
            // ignored, and a key absent from the array leaves its field as it was before this
            // call.
            for (int i = 0; i < ja.length(); ++i) {
                if (ja.getJSONObject(i).getString("SysParaKey").equals("Btn_Showpointwall")) {
                    // value is read but not used; a missing "Value" still aborts parsing
                    ja.getJSONObject(i).getString("Value");
                }

                // tuiguangFlag keeps the Value text as is, with no test against "1".
                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("WallType_Show_Invitee")) {
                    tuiguangFlag = ja.getJSONObject(i)
                            .getString("Value");
                }

                // Value is compared as text. A JSON number 1 still matches, because getString
                // returns its string form "1".
                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Btn_ShowSharepointwall")) {
                    shareLayoutFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_Weixin")) {
                    shareWeixinFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_QQFriend")) {
                    shareQQFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_tecent")) {
                    shareTencentFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_SinaWeibo")) {
                    shareSinaFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_RenRen")) {
                    shareRenRenFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Show_QQSpace")) {
                    shareQzoneFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("SharePoint")) {
                    sharePoint = ja.getJSONObject(i)
                            .getString("Value");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("WallType_Show_Limei")) {
                    showLMFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("WallType_Show_Shake")) {
                    showShakeFlag = ja.getJSONObject(i)
                            .getString("Value").equals("1");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("InviterScore")) {
                    tuiGPoint = ja.getJSONObject(i)
                            .getString("Value");
                }

                // Each Version entry read is also passed to Loger.d under the tag "version".
                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Version")) {
                    Version = ja.getJSONObject(i)
                            .getString("Value");
                    Loger.d("version", Version);
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("UpdateVersionMsg")) {
                    UpdateVersionMsg = ja.getJSONObject(i)
                            .getString("Value");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("UpdateUrl")) {
                    UpdateUrl = ja.getJSONObject(i)
                            .getString("Value");
                }

                // Replaces the initial null in signPoints with the Value text.
                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Activity_SigninPoints")) {
                    signPoints = ja.getJSONObject(i)
                            .getString("Value");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Sys_Message_Enable")) {
                    isMessageEnable = ja.getJSONObject(i)
                            .getString("Value");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Sys_Message_Text")) {
                    messageText = ja.getJSONObject(i)
                            .getString("Value");
                }

                // androidUrl and iosUrl are private fields declared further down; these
                // assignments are what move them off their initial null.
                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("Android_DL_Url")) {
                    androidUrl = ja.getJSONObject(i)
                            .getString("Value");
                }

                if (ja.getJSONObject(i).getString("SysParaKey")
                        .equals("IOS_DL_Url")) {
                    iosUrl = ja.getJSONObject(i)
                            .getString("Value");
                }
            }

        }catch (JSONException e){
            // result "" tells callers that the fields are not a whole reply.
            result = "";
            e.printStackTrace();
        }
    }

    /**
     * Has no initializer, so getIosUrl returns null, not "", until an IOS_DL_Url entry or
     * setIosUrl sets it.
     */
    private static String iosUrl;

    public static String getIosUrl() {
        return iosUrl;
    }

    public static void setIosUrl(String iosUrl) {
        UserDetailBean.iosUrl = iosUrl;
    }

    public static String getAndroidUrl() {
        return androidUrl;
    }

    public static void setAndroidUrl(String androidUrl) {
        UserDetailBean.androidUrl = androidUrl;
    }

    /**
     * Like iosUrl, starts as null until an Android_DL_Url entry or setAndroidUrl sets it.
     */
    private static String androidUrl;

    public static String getSud() {
        return Sud;
    }

    public static String getLevel() {
        return Level;
    }

    public static String getUserid() {
        return userid;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getNickname() {
        return nickname;
    }

    /**
     * When parseJson set a non-empty point, this returns the text produced by
     * Utils.dealPointString; usdPoint is the figure derived from the raw value.
     */
    public static String getPoint() {
        return point;
    }

    public static String getMsj() {
        return Msj;
    }

    /**
     * Returns the raw array text, not the switches decoded from it.
     */
    public static String getSysParaList() {
        return SysParaList;
    }

    public static String getSysParaOrder() {
        return SysParaOrder;
    }

    public static String getHasRenZheng() {
        return HasRenZheng;
    }

    public static String getMoney() {
        return Money;
    }

    public static String getAccount() {
        return Account;
    }

    public static String getTotleMakePoint() {
        return totleMakePoint;
    }

    public static String getHasExchangedPoint() {
        return hasExchangedPoint;
    }

    public static String getRenwuCiShu() {
        return renwuCiShu;
    }

    public static String getDuiHuanCiShu() {
        return duiHuanCiShu;
    }

    public static String getUserCountA() {
        return UserCountA;
    }

    public static String getUserCountB() {
        return UserCountB;
    }

    public static String getGrowPoint() {
        return GrowPoint;
    }

    public static String getMsg() {
        return Msg;
    }

    /**
     * Returns "" after any failed parseJson, and also when the reply's own result is "", so ""
     * alone does not show which happened.
     */
    public static String getResult() {
        return result;
    }

    /**
     * An instance method over a static field: every instance, and parseJson, see the same value.
     */
    public String getTuiguangFlag() {
        return tuiguangFlag;
    }

    /**
     * True unless a Btn_ShowSharepointwall entry with a Value other than "1" was parsed, or
     * setShareLayoutFlag(false) was called.
     */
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

    public boolean isShowShakeFlag() {
        return showShakeFlag;
    }

    public String getSharePoint() {
        return sharePoint;
    }

    public String getTuiGPoint() {
        return tuiGPoint;
    }

    public static void setSud(String sud) {
        Sud = sud;
    }

    public static void setLevel(String level) {
        Level = level;
    }

    public static void setUserid(String userid) {
        UserDetailBean.userid = userid;
    }

    public static void setPhone(String phone) {
        UserDetailBean.phone = phone;
    }

    public static void setNickname(String nickname) {
        UserDetailBean.nickname = nickname;
    }

    /**
     * Stores the text as given, without Utils.dealPointString and without updating usdPoint.
     */
    public static void setPoint(String point) {
        UserDetailBean.point = point;
    }

    public static void setMsj(String msj) {
        Msj = msj;
    }

    public static void setSysParaList(String sysParaList) {
        SysParaList = sysParaList;
    }

    public static void setSysParaOrder(String sysParaOrder) {
        SysParaOrder = sysParaOrder;
    }

    public static void setHasRenZheng(String hasRenZheng) {
        HasRenZheng = hasRenZheng;
    }

    public static void setMoney(String money) {
        Money = money;
    }

    public static void setAccount(String account) {
        Account = account;
    }

    public static void setTotleMakePoint(String totleMakePoint) {
        UserDetailBean.totleMakePoint = totleMakePoint;
    }

    public static void setHasExchangedPoint(String hasExchangedPoint) {
        UserDetailBean.hasExchangedPoint = hasExchangedPoint;
    }

    public static void setRenwuCiShu(String renwuCiShu) {
        UserDetailBean.renwuCiShu = renwuCiShu;
    }

    public static void setDuiHuanCiShu(String duiHuanCiShu) {
        UserDetailBean.duiHuanCiShu = duiHuanCiShu;
    }

    public static void setUserCountA(String userCountA) {
        UserCountA = userCountA;
    }

    public static void setUserCountB(String userCountB) {
        UserCountB = userCountB;
    }

    public static void setGrowPoint(String growPoint) {
        GrowPoint = growPoint;
    }

    public static void setMsg(String msg) {
        Msg = msg;
    }

    public static void setResult(String result) {
        UserDetailBean.result = result;
    }

    /**
     * Although not static, writes the shared static field, so the change is seen by all instances
     * and by later reads of UserDetailBean.tuiguangFlag.
     */
    public void setTuiguangFlag(String tuiguangFlag) {
        UserDetailBean.tuiguangFlag = tuiguangFlag;
    }

    public void setShareLayoutFlag(boolean shareLayoutFlag) {
        UserDetailBean.shareLayoutFlag = shareLayoutFlag;
    }

    public void setShareSinaFlag(boolean shareSinaFlag) {
        UserDetailBean.shareSinaFlag = shareSinaFlag;
    }

    public void setShareTencentFlag(boolean shareTencentFlag) {
        UserDetailBean.shareTencentFlag = shareTencentFlag;
    }

    public void setShareWeixinFlag(boolean shareWeixinFlag) {
        UserDetailBean.shareWeixinFlag = shareWeixinFlag;
    }

    public void setShareRenRenFlag(boolean shareRenRenFlag) {
        UserDetailBean.shareRenRenFlag = shareRenRenFlag;
    }

    public void setShareQQFlag(boolean shareQQFlag) {
        UserDetailBean.shareQQFlag = shareQQFlag;
    }

    public void setShareQzoneFlag(boolean shareQzoneFlag) {
        UserDetailBean.shareQzoneFlag = shareQzoneFlag;
    }

    public void setShowLMFlag(boolean showLMFlag) {
        UserDetailBean.showLMFlag = showLMFlag;
    }

    public void setShowShakeFlag(boolean showShakeFlag) {
        UserDetailBean.showShakeFlag = showShakeFlag;
    }

    public void setSharePoint(String sharePoint) {
        UserDetailBean.sharePoint = sharePoint;
    }

    public void setTuiGPoint(String tuiGPoint) {
        UserDetailBean.tuiGPoint = tuiGPoint;
    }

    /**
     * Holds the Value of the last Version entry parsed or the argument of the last setVersion
     * call; "" until either happens.
     */
    public static String getVersion() {
        return Version;
    }

    public static void setVersion(String version) {
        Version = version;
    }

    /**
     * UpdateUrl and UpdateVersionMsg come only from SysParaList entries, never from top-level keys
     * of the reply.
     */
    public static String getUpdateUrl() {
        return UpdateUrl;
    }

    public static void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }
}
