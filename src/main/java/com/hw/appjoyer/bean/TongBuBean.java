/*
 * Turns one server reply, taken from a ResponseBean's result string, into a set of string fields
 * with getters and setters. All parsing happens once, in the constructor. It reads a JSON object,
 * derives usdPoint from the raw point, reformats point through Utils.dealPointString, then copies
 * the remaining keys in a fixed order. Every field starts as "", so a null ResponseBean or a reply
 * that fails to parse leaves fields at "" rather than null. After construction the setters only
 * overwrite single fields; none of them re-parses or recomputes a derived value.
 */
package com.hw.appjoyer.bean;

import android.text.TextUtils;

import com.hw.appjoyer.http.ResponseBean;
import com.hw.appjoyer.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TongBuBean {

    /**
     * usdPoint is filled only by the constructor; changing point later through setPoint does not
     * update it.
     */
    public String getUsdPoint() {
        return usdPoint;
    }

    public void setUsdPoint(String usdPoint) {
        this.usdPoint = usdPoint;
    }

    public String getNativexScore() {
        return nativexScore;
    }

    public void setNativexScore(String nativexScore) {
        this.nativexScore = nativexScore;
    }

    /**
     * Each field starts as "", so getters return "" for any key the constructor never reached.
     */
    private String flag = "";
    private String point = "";
    private String needRefreshPoint = "";
    private String level = "";
    private String growPoint = "";
    private String levelReward = "";
    private String rewardPoint = "";
    private String sumPoint = "";
    private String sumCostPoint = "";
    private String sumCostCount = "";
    private String sumCount = "";
    private String userCountA = "";
    private String userCountB = "";
    private String addPoint6 = "";
    private String addPoint7 = "";
    private String addPoint8 = "";
    private String addPoint9 = "";
    private String lmScore = "";
    private String msg = "";
    private String nativexScore = "";
    private String usdPoint ="";

    /**
     * Keys are matched case-sensitively, in the mixed case the reply uses ("NeedRefreshPoint",
     * "addpoint6", "LMScore"). Every key except NativexScore is read with getString, which throws
     * when the key is absent. The JSONException is caught here, so parsing stops at the first
     * missing key and the fields after it keep "". For example, a reply without "Level" still sets
     * flag, point and needRefreshPoint, but nothing after them. A result that is not a JSON object
     * at all leaves every field at "".
     */
    public TongBuBean(ResponseBean responseBean) {
        if (null != responseBean) {
            JSONObject json = null;
            try {
                json = new JSONObject(responseBean.getResult());
                this.flag = json.getString("flag");
                this.point = json.getString("point");
                // usdPoint is derived from the raw point before point is replaced below, using
                // integer division: "13000" gives "2", "5999" gives "0" and "-6001" gives "-1". A
                // point that does not parse as an int, including "", leaves usdPoint at "".
                try {
                    usdPoint = String.valueOf(Integer.valueOf(point)/6000);
                }catch (Exception E){}
                // An empty point is kept as "" and never passed to Utils.dealPointString.
                if (!TextUtils.isEmpty(point))
                    point = Utils.dealPointString(point);

                this.needRefreshPoint = json.getString("NeedRefreshPoint");
                this.level = json.getString("Level");
                this.growPoint = json.getString("GrowPoint");
                this.levelReward = json.getString("LevelReward");
                this.rewardPoint = json.getString("RewardPoint");
                this.sumPoint = json.getString("SumPoint");
                this.sumCostCount = json.getString("SumCostCount");
                // Goes through the setter, which here only assigns the field, so the effect is the
                // same as the direct assignments around it.
                this.setSumCostPoint(json.getString("SumCostPoint"));
                this.sumCount = json.getString("SumCount");
                this.userCountA = json.getString("UserCountA");
                this.userCountB = json.getString("UserCountB");
                this.addPoint6 = json.getString("addpoint6");
                this.addPoint7 = json.getString("addpoint7");
                this.addPoint8 = json.getString("addpoint8");
                this.addPoint9 = json.getString("addpoint9");
                this.lmScore = json.getString("LMScore");
                // optString makes NativexScore the one optional key: when it is absent the field
                // becomes "" and parsing continues on to msg.
                this.nativexScore = json.optString("NativexScore","");
                this.msg = json.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getFlag() {
        return flag;
    }

    public String getPoint() {
        return point;
    }

    public String getNeedRefreshPoint() {
        return needRefreshPoint;
    }

    public String getLevel() {
        return level;
    }

    public String getGrowPoint() {
        return growPoint;
    }

    public String getLevelReward() {
        return levelReward;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public String getSumPoint() {
        return sumPoint;
    }

    public String getSumCostCount() {
        return sumCostCount;
    }

    public String getSumCount() {
        return sumCount;
    }

    public String getUserCountA() {
        return userCountA;
    }

    public String getUserCountB() {
        return userCountB;
    }

    public String getAddPoint6() {
        return addPoint6;
    }

    public String getAddPoint7() {
        return addPoint7;
    }

    public String getAddPoint8() {
        return addPoint8;
    }

    public String getAddPoint9() {
        return addPoint9;
    }

    public String getLmScore() {
        return lmScore;
    }

    public String getMsg() {
        return msg;
    }


    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Stores the value as given: it is not passed through Utils.dealPointString, and usdPoint is
     * not recomputed.
     */
    public void setPoint(String point) {
        this.point = point;
    }

    public void setNeedRefreshPoint(String needRefreshPoint) {
        this.needRefreshPoint = needRefreshPoint;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setGrowPoint(String growPoint) {
        this.growPoint = growPoint;
    }

    public void setLevelReward(String levelReward) {
        this.levelReward = levelReward;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setSumPoint(String sumPoint) {
        this.sumPoint = sumPoint;
    }

    public void setSumCostCount(String sumCostCount) {
        this.sumCostCount = sumCostCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public void setUserCountA(String userCountA) {
        this.userCountA = userCountA;
    }

    public void setUserCountB(String userCountB) {
        this.userCountB = userCountB;
    }

    public void setAddPoint6(String addPoint6) {
        this.addPoint6 = addPoint6;
    }

    public void setAddPoint7(String addPoint7) {
        this.addPoint7 = addPoint7;
    }

    public void setAddPoint8(String addPoint8) {
        this.addPoint8 = addPoint8;
    }

    public void setAddPoint9(String addPoint9) {
        this.addPoint9 = addPoint9;
    }

    public void setLmScore(String lmScore) {
        this.lmScore = lmScore;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSumCostPoint() {
        return sumCostPoint;
    }

    public void setSumCostPoint(String sumCostPoint) {
        this.sumCostPoint = sumCostPoint;
    }

}
