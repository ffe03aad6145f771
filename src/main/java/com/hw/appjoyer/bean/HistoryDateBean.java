/*
 * Holds one income record parsed from a JSON object string, with point type name, point and
 * creation time kept as strings.
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入记录实体类
 */
public class HistoryDateBean {
    private String pointTypeName="";
    private String point="";
    private String creationTime="";

    public HistoryDateBean(String json){
        if(json!=null){
            try {
                // The JSON keys are capitalised ("PointTypeName", "Point", "CreationTime") while
                // the fields are not; a missing key stops parsing and leaves later fields empty.
                JSONObject j=new JSONObject(json);
                pointTypeName=j.getString("PointTypeName");
                point=j.getString("Point");
                creationTime=j.getString("CreationTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPointTypeName() {
        return pointTypeName;
    }

    public String getPoint() {
        return point;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setPointTypeName(String pointTypeName) {
        this.pointTypeName = pointTypeName;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
}
