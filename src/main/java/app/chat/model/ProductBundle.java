/*
 * Serializable container that carries five lists together: four lists of KeyName key and name
 * pairs, and one list of plain strings. Each setter keeps the caller's list reference rather than
 * a copy, so later changes to that list show through the matching getter.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class ProductBundle implements Serializable{
	
	private List<KeyName> herList;
	private List<KeyName> preList ;
	private List<String> nameList ;
	private List<KeyName> druList ;
	private List<KeyName> fmuList ;
	public List<KeyName> getHerList() {
		return herList;
	}
	public void setHerList(List<KeyName> herList) {
		this.herList = herList;
	}
	public List<KeyName> getPreList() {
		return preList;
	}
	public void setPreList(List<KeyName> preList) {
		this.preList = preList;
	}
	public List<String> getNameList() {
		return nameList;
	}
	public void setNameList(List<String> nameList) {
		this.nameList = nameList;
	}
	public List<KeyName> getDruList() {
		return druList;
	}
	public void setDruList(List<KeyName> druList) {
		this.druList = druList;
	}
	public List<KeyName> getFmuList() {
		return fmuList;
	}
	public void setFmuList(List<KeyName> fmuList) {
		this.fmuList = fmuList;
	}
  
}
