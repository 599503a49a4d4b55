/*
 * Serializable base result carrying two strings, an error message and a result note, both null
 * until set. DetailedResult extends it with two more fields.
 */
package response;

import java.io.Serializable;

public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 错误码
	 */
	private String errorMsg;
	
	/**
	 * 处理结果
	 */
	private String resultNote;
	
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getResultNote() {
		return resultNote;
	}
	
	public void setResultNote(String resultNote) {
		this.resultNote = resultNote;
	}	

}
