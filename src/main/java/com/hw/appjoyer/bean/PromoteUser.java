/*
 * Holds a promoted user's name, gold and date as plain strings set through the constructor or
 * setters.
 */
package com.hw.appjoyer.bean;

public class PromoteUser {
    private String mName;
    private String mGold;
    private String mDate;

    /**
     * Values are stored as given with no parsing or defaults, so nulls pass through to the
     * getters.
     */
    public PromoteUser(String mName, String mGold, String mDate) {
        super();
        this.mName = mName;
        this.mGold = mGold;
        this.mDate = mDate;
    }
    public String getmName() {
        return mName;
    }
    public void setmName(String mName) {
        this.mName = mName;
    }
    public String getmGold() {
        return mGold;
    }
    public void setmGold(String mGold) {
        this.mGold = mGold;
    }
    public String getmDate() {
        return mDate;
    }
    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

}
