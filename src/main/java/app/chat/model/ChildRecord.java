/*
 * Describes one linked-user record together with its order and dividend figures, all as nullable
 * strings with plain getters and setters. The same object also carries paging fields (pageNo,
 * pageSize) and a userid, so it can serve both as a query and as a result row. No field is
 * validated or converted; amounts and ratios are strings, so callers must parse them before doing
 * arithmetic.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * 关联关系记录表
 * 
 * 
 */
public class ChildRecord implements Serializable {

	// 关联的用户id
	private String appUserId;
	/**
	 * The linked person's name, phone number and account are stored as given, with no format
	 * check.
	 */
	private String childrenName;
	private String childrenPhoneNum;
	// 关联时间
	private String childrenCreateTime;
	private String childrenAccount;
	// 关联人id
	private String id;
	// 关系表名称
	private String childrenRelation;
	// 订单金额
	private String orderMoney;
	// 分红比例
	private String dividentPoints;
	// 分红金额
	private String dividentNum;

	/**
	 * Order number as text, kept separately from orderid below; the class never derives one from
	 * the other.
	 */
	private String orderNum;

	private String orderid;

	public void setChildrenRelation(String childrenRelation) {
		this.childrenRelation = childrenRelation;
	}

	public String getChildrenRelation() {
		return this.childrenRelation;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getChildrenName() {
		return childrenName;
	}

	public void setChildrenName(String childrenName) {
		this.childrenName = childrenName;
	}

	public String getChildrenPhoneNum() {
		return childrenPhoneNum;
	}

	public void setChildrenPhoneNum(String childrenPhoneNum) {
		this.childrenPhoneNum = childrenPhoneNum;
	}

	public String getChildrenCreateTime() {
		return childrenCreateTime;
	}

	public void setChildrenCreateTime(String childrenCreateTime) {
		this.childrenCreateTime = childrenCreateTime;
	}

	public String getChildrenAccount() {
		return childrenAccount;
	}

	public void setChildrenAccount(String childrenAccount) {
		this.childrenAccount = childrenAccount;
	}

	/**
	 * These paging fields are strings, so a caller that needs numbers must convert them.
	 */
	private String pageNo;
	private String pageSize;
	/**
	 * userid is separate from appUserId above, and the class never copies one into the other.
	 */
	private String userid;

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getDividentPoints() {
		return dividentPoints;
	}

	public void setDividentPoints(String dividentPoints) {
		this.dividentPoints = dividentPoints;
	}

	public String getDividentNum() {
		return dividentNum;
	}

	public void setDividentNum(String dividentNum) {
		this.dividentNum = dividentNum;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
