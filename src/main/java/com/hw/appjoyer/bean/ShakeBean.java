/*
 * Parses the result of a shake response into a point string and a message string, both empty when
 * there is no response or parsing fails.
 */
package com.hw.appjoyer.bean;

import com.hw.appjoyer.http.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇摇乐数据解析
 */
public class ShakeBean {

    private String point="";
    private String msg="";

    /**
     * A null responseBean skips parsing and keeps the empty defaults.
     */
    public ShakeBean(ResponseBean responseBean){
        if(responseBean!=null){
            try {
                // The response's result string must itself be a JSON object holding "Point" and
                // "Msg".
                JSONObject j=new JSONObject(responseBean.getResult());
                point=j.getString("Point");
                msg=j.getString("Msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPoint() {
        return point;
    }

    public String getMsg() {
        return msg;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
