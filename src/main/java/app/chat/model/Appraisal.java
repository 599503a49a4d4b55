/*
 * Holds one appraisal as plain get/set properties. The score and the time are kept as strings, the
 * text is a string, and the appraiser is a Doctor object; the class implements Serializable so it
 * can pass through Java serialization.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * 评价
 * 
 */
public class Appraisal implements Serializable {

	private String appraisemark;// 评分
	private String appratime;// 评价时间
	/**
	 * The appraiser is carried as a whole Doctor object rather than as an id.
	 */
	private Doctor appuserinfo;// 评价人信息
	private String content;// 内容

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Doctor getAppuserinfo() {
		return appuserinfo;
	}

	public void setAppuserinfo(Doctor appuserinfo) {
		this.appuserinfo = appuserinfo;
	}

	public String getAppraisemark() {
		return appraisemark;
	}

	public void setAppraisemark(String appraisemark) {
		this.appraisemark = appraisemark;
	}

	public String getAppratime() {
		return appratime;
	}

	public void setAppratime(String appratime) {
		this.appratime = appratime;
	}

}
