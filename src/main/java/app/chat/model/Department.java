/*
 * Models a department node with an id, name, sort order, description, app-display flag, area code
 * and parent id, plus a list of SubDepartment children. All scalar values are plain strings set
 * through getters and setters. Because sortno is a string, sorting by it compares text unless
 * callers parse it first.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class Department implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String deptname;
	/**
	 * This sort key is text, so "10" orders before "9" unless the value is parsed as a number.
	 */
	private String sortno;
	private String deptdescription;
	private String showappflag;// 前台显示（Y/N）
	private String arecode;
	/**
	 * The parent is referenced by an id string, not an object, so the tree is linked by object
	 * only downward, through sondeptlist.
	 */
	private String parentdept;
	/**
	 * Children are typed as SubDepartment, a separate class, not Department. Every child type must
	 * be serializable for this object to serialize.
	 */
	private List<SubDepartment> sondeptlist;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeptname() {
		return this.deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getSortno() {
		return this.sortno;
	}

	public void setSortno(String sortno) {
		this.sortno = sortno;
	}

	public String getDeptdescription() {
		return this.deptdescription;
	}

	public void setDeptdescription(String deptdescription) {
		this.deptdescription = deptdescription;
	}

	public String getShowappflag() {
		return showappflag;
	}

	public void setShowappflag(String showappflag) {
		this.showappflag = showappflag;
	}

	public String getParentdept() {
		return this.parentdept;
	}

	public void setParentdept(String parentdept) {
		this.parentdept = parentdept;
	}

	public List<SubDepartment> getSondeptlist() {
		return sondeptlist;
	}

	public void setSondeptlist(List<SubDepartment> sondeptlist) {
		this.sondeptlist = sondeptlist;
	}

	public String getArecode() {
		return arecode;
	}

	public void setArecode(String arecode) {
		this.arecode = arecode;
	}

}
