/*
 * Holds one ranking entry parsed from a JSON object string: a nickname and a point total, both
 * strings that default to empty.
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行记录
 */
public class RankBean {
    private String nickName="";
    private String point="";
    public RankBean(String json){
        if(json!=null){
            try{
                JSONObject j=new JSONObject(json);
                nickName=j.getString("NickName");
                // The point field is filled from the "TotalPoint" key, not "Point".
                point=j.getString("TotalPoint");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getPoint() {
        return point;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
