/*
 * Serializable pair of strings, a name and a key number, each null until its setter runs.
 */
package app.chat.model;

import java.io.Serializable;

public class KeyName implements Serializable{

	
	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getKEY_NO() {
		return KEY_NO;
	}

	public void setKEY_NO(String kEY_NO) {
		KEY_NO = kEY_NO;
	}

	private String NAME;
	private String KEY_NO;
}
