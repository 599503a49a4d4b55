/*
 * Adds a detail message and a detail note to the inherited error message and result note, so one
 * object carries all four strings.
 */
package response;

public class DetailedResult extends BaseResult {

	private static final long serialVersionUID = 1L;

	private String detailMsg;
	
	private String detailNote;

	public String getDetailMsg() {
		return detailMsg;
	}

	public void setDetailMsg(String detailMsg) {
		this.detailMsg = detailMsg;
	}

	public String getDetailNote() {
		return detailNote;
	}

	public void setDetailNote(String detailNote) {
		this.detailNote = detailNote;
	}
	

}
