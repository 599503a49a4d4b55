/*
 * Record of five strings (label, code, kind, state and memo), each with a getter and setter.
 * Unlike the other response classes here, it does not implement Serializable.
 */
package response;

public class LabelRecord {

	private String label;

	private String code;

	private String kind;

	private String state;
	
	private String memo;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
