/*
 * Describes one change to a user's points or cash balance: the user id, whether points or money is
 * meant, the amount, a remark and an operation type. All are strings with plain accessors.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * 积分
 * 
 */
public class PointsOperation implements Serializable{

	// 用户id
	private String userId;
	// 操作积分或现金(jf)
	private String moneyOrPoints;
	// 操作金额或积分
	private String amount;
	// 操作备注
	private String operateRemark;
	// 操作类型
	private String operateType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMoneyOrPoints() {
		return moneyOrPoints;
	}

	public void setMoneyOrPoints(String moneyOrPoints) {
		this.moneyOrPoints = moneyOrPoints;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * The amount is stored as text and not checked, so its sign and format are up to the caller.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOperateRemark() {
		return operateRemark;
	}

	public void setOperateRemark(String operateRemark) {
		this.operateRemark = operateRemark;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
}
