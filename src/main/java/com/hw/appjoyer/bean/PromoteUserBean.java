/*
 * Holds one promoted-user entry with nickname, reward point, creation time, user id, first and
 * point as plain strings. Nothing is parsed; values come only from the constructor or setters.
 */
package com.hw.appjoyer.bean;

public class PromoteUserBean {
	private String UserNickName;
	private String RewardPoint;
	private String CreationTime;
	private String userid;
	private String first;
	private String point;
	/**
	 * Arguments are positional strings of the same type, so swapping rewardPoint and point or
	 * userid and first compiles but stores them in the wrong fields.
	 */
	public PromoteUserBean(String userNickName, String rewardPoint,
			String creationTime, String userid, String first, String point) {
		super();
		UserNickName = userNickName;
		RewardPoint = rewardPoint;
		CreationTime = creationTime;
		this.userid = userid;
		this.first = first;
		this.point = point;
	}
	public String getUserNickName() {
		return UserNickName;
	}
	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}
	public String getRewardPoint() {
		return RewardPoint;
	}
	public void setRewardPoint(String rewardPoint) {
		RewardPoint = rewardPoint;
	}
	public String getCreationTime() {
		return CreationTime;
	}
	public void setCreationTime(String creationTime) {
		CreationTime = creationTime;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	
	
}
