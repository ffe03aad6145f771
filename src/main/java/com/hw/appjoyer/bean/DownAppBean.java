/*
 * Holds one downloaded-app record parsed from a JSON object string, keeping AppName, Point and
 * CreationTime as plain strings behind getters and setters.
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownAppBean {
    /**
     * Fields start as empty strings, so a null input or a failed parse still leaves non-null
     * values.
     */
    private String AppName="";
    private String Point="";
    private String CreationTime="";

    public DownAppBean(String json){
        if(json!=null){
            try {
                // Keys are read in order with getString, which throws on a missing key; fields
                // read before that key keep their parsed values and the rest stay empty.
                JSONObject j=new JSONObject(json);
                AppName=j.getString("AppName");
                Point=j.getString("Point");
                CreationTime=j.getString("CreationTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getAppName() {
        return AppName;
    }

    public String getPoint() {
        return Point;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }
}
