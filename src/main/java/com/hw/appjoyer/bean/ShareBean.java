/*
 * Parses the result of a share response into nine strings: point, added point, point and count
 * sums, cost point and count sums, two user counts and a result value. Each field starts empty and
 * is overwritten only by a successful read or its setter.
 */
package com.hw.appjoyer.bean;

import com.hw.appjoyer.http.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBean {
    /**
     * Empty-string defaults mean a null response or failed parse still gives non-null getters.
     */
    private String point="";
    private String addPoint="";
    private String sumPoint="";
    private String sumCount="";
    private String sumCostPoint="";
    private String sumCostCount="";
    private String userCountA="";
    private String userCountB="";
    private String result="";
    public ShareBean(ResponseBean responseBean){
        if(responseBean!=null){
            try{
                // Keys are read in order; if "SumCount" is missing, point, addPoint and sumPoint
                // are filled while the remaining six stay empty.
                JSONObject j=new JSONObject(responseBean.getResult());
                point=j.getString("Point");
                addPoint=j.getString("AddPoint");
                sumPoint=j.getString("SumPoint");
                sumCount=j.getString("SumCount");
                sumCostPoint=j.getString("SumCostPoint");
                sumCostCount=j.getString("SumCostCount");
                userCountA=j.getString("UserCountA");
                userCountB=j.getString("UserCountB");
                // This key is read in lowercase as "result", unlike the capitalised keys above it.
                result=j.getString("result");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    public String getPoint() {
        return point;
    }

    public String getAddPoint() {
        return addPoint;
    }

    public String getSumPoint() {
        return sumPoint;
    }

    public String getSumCount() {
        return sumCount;
    }

    public String getSumCostPoint() {
        return sumCostPoint;
    }

    public String getSumCostCount() {
        return sumCostCount;
    }

    public String getUserCountA() {
        return userCountA;
    }

    public String getUserCountB() {
        return userCountB;
    }

    public String getResult() {
        return result;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setAddPoint(String addPoint) {
        this.addPoint = addPoint;
    }

    public void setSumPoint(String sumPoint) {
        this.sumPoint = sumPoint;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public void setSumCostPoint(String sumCostPoint) {
        this.sumCostPoint = sumCostPoint;
    }

    public void setSumCostCount(String sumCostCount) {
        this.sumCostCount = sumCostCount;
    }

    public void setUserCountA(String userCountA) {
        this.userCountA = userCountA;
    }

    public void setUserCountB(String userCountB) {
        this.userCountB = userCountB;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
