/*
 * Holds one exchange record parsed from a JSON object string: status name, YuanJia, creation time,
 * account, point and an optional goods type name, all kept as strings. The constructor fills the
 * fields once, and the setters let callers overwrite them afterwards.
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeMoneyBean {
    /**
     * Empty-string defaults mean a null json, unparsable text or a missing key leaves the affected
     * fields empty rather than null.
     */
    private String StatusName="";
    private String YuanJia="";
    private String CreationTime="";
    private String Account="";
    private String Point="";
    private String GoodsTypeName="";
    public ExchangeMoneyBean(String json){
        if(json!=null){
            try {
                // The five required keys are read in order, so if "Account" is missing,
                // StatusName, YuanJia and CreationTime are set while Account, Point and
                // GoodsTypeName stay empty.
                JSONObject j=new JSONObject(json);
                StatusName=j.getString("StatusName");
                YuanJia=j.getString("YuanJia");
                CreationTime=j.getString("CreationTime");
                Account=j.getString("Account");
                Point=j.getString("Point");

                // optString returns an empty string when the key is absent, so GoodsTypeName alone
                // never aborts the parse.
                GoodsTypeName=j.optString("GoodsTypeName");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getYuanJia() {
        return YuanJia;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public String getAccount() {
        return Account;
    }

    public String getPoint() {
        return Point;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setYuanJia(String yuanJia) {
        YuanJia = yuanJia;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setPoint(String point) {
        Point = point;
    }
}
