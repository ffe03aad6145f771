/*
 * Holds an invite response parsed from a JSON object string: Point, Result and Msg, each kept as a
 * string and defaulting to empty.
 */
package com.hw.appjoyer.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteBean {
    private String point="";
    private String result="";
    private String msg="";

    public InviteBean(String json){
        // TextUtils.isEmpty skips both null and "" before parsing, so either input leaves all
        // three fields empty.
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject j=new JSONObject(json);
                point=j.getString("Point");
                result=j.getString("Result");
                msg=j.getString("Msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPoint() {
        return point;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
