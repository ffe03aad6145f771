/*
 * Holds one task record parsed from a JSON object string: phone number, trade type code and name,
 * two payment type names, start date, status name and YuanJia. Each value is kept as a string and
 * starts empty, so a partial or failed parse still yields non-null getters.
 */
package com.hw.appjoyer.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务记录实体类
 */
public class MissionBean {
    /**
     * Every field defaults to "" and is replaced only by a successful getString in the constructor
     * or by its setter.
     */
    private String phoneNum="";
    private String jiaoyiType="";
    private String zhifuTypeName="";
    private String payTypeName="";
    private String jiaoyiTypeName="";
    private String startDate="";
    private String statueName="";//任务状态
    private String yuanJia="";

    public MissionBean(String json){
        if(json!=null){
            try {
                // Keys are read in declaration order; if "PayTypeName" is missing, phoneNum,
                // jiaoyiType and zhifuTypeName are filled while the remaining five fields stay
                // empty.
                JSONObject j=new JSONObject(json);
                phoneNum=j.getString("PhoneNum");
                // jiaoyiType holds the raw "JiaoYiType" value, while jiaoyiTypeName holds the
                // separate "JiaoYiTypeName" text.
                jiaoyiType=j.getString("JiaoYiType");
                zhifuTypeName=j.getString("ZhifuTypeName");
                payTypeName=j.getString("PayTypeName");
                jiaoyiTypeName=j.getString("JiaoYiTypeName");
                startDate=j.getString("StartDate");
                // The field statueName is filled from the JSON key "StatusName".
                statueName=j.getString("StatusName");
                yuanJia=j.getString("YuanJia");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStatueName() {
        return statueName;
    }

    public String getYuanJia() {
        return yuanJia;
    }

    public void setStatueName(String statueName) {
        this.statueName = statueName;
    }

    public void setYuanJia(String yuanJia) {
        this.yuanJia = yuanJia;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getJiaoyiType() {
        return jiaoyiType;
    }

    public String getZhifuTypeName() {
        return zhifuTypeName;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getJiaoyiTypeName() {
        return jiaoyiTypeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setJiaoyiType(String jiaoyiType) {
        this.jiaoyiType = jiaoyiType;
    }

    public void setZhifuTypeName(String zhifuTypeName) {
        this.zhifuTypeName = zhifuTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setJiaoyiTypeName(String jiaoyiTypeName) {
        this.jiaoyiTypeName = jiaoyiTypeName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
