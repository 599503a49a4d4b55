/*
 * Carries the list fields of one article as string properties with plain getters and setters and
 * no checks. Counts and the publish time stay strings, so any parsing or formatting is left to the
 * callers.
 */
package app.chat.model;

import java.io.Serializable;

public class Article implements Serializable{
	
	private String title;
	private String pageViews ;// 阅读人数
	private String collectNumber ;// 收藏人数
	private String createTimeStr ;// 发表时间
	/**
	 * Holds a logo file reference as a string; the class does not define its form.
	 */
	private String logoFile;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getPageViews() {
		return pageViews;
	}

	public void setPageViews(String pageViews) {
		this.pageViews = pageViews;
	}

	public String getCollectNumber() {
		return collectNumber;
	}

	public void setCollectNumber(String collectNumber) {
		this.collectNumber = collectNumber;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getLogoFile() {
		return logoFile;
	}

	public void setLogoFile(String logoFile) {
		this.logoFile = logoFile;
	}

}
