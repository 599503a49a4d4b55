/*
 * Carries one record's details for transfer or display: identifying and descriptive strings, owner
 * and region, three dates, two nullable Integer counters, a URL, an ordering number and an Android
 * Bitmap image. Three constructors build it empty, from a code alone, or from the first eighteen
 * fields in declaration order. The remaining fields are filled only through setters, and no field
 * is derived from another.
 */
package response;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Date;

public class RecordDetail implements Serializable{

	private static final long serialVersionUID = 1L;

	private String recordCode;

    private String recordName;

    private String recordType;

    private String recordStatus;

    private String recordRemark;

    private String recordSource;

    private String recordOwner;

    private String recordRegion;

    /**
     * Date is mutable and is stored by reference, so changing the passed Date afterwards changes
     * this record too. The same holds for updateDate and expireDate.
     */
    private Date createDate;

    /**
     * Integer rather than int, so a missing level stays null, and unboxing it into an int without
     * a check throws NullPointerException.
     */
    private Integer recordLevel;

    private String recordTag;

    /**
     * Nullable Integer, like recordLevel, for the same reason.
     */
    private Integer recordCount;

    private Date updateDate;

    private String recordDesc;

    private Date expireDate;

    private String recordNote;

    private String recordAlias;

    private String recordExtra;
    
    private String recordTitle;
    
    private String recordGroup;

	private String recordUrl;

	/**
	 * Primitive int, so an unset order reads as 0, unlike the Integer fields above.
	 */
	private int recordOrder;

	private String recordKey;

	private String recordLabel;
	
    /**
     * The eighteen-argument constructor never sets the image, so it stays null until
     * setRecordImage is called.
     */
    private Bitmap recordImage;
    
	public String getRecordTitle() {
		return recordTitle;
	}

	public void setRecordTitle(String recordTitle) {
		this.recordTitle = recordTitle;
	}

	public String getRecordGroup() {
		return recordGroup;
	}

	public void setRecordGroup(String recordGroup) {
		this.recordGroup = recordGroup;
	}

	/**
	 * Leaves every reference field null and recordOrder at 0.
	 */
	public RecordDetail(){
		
	}
	
	/**
	 * Sets only the code; every other field keeps its default until a setter runs.
	 */
	public RecordDetail(String recordCode){
		this.recordCode = recordCode;
	}
		
	/**
	 * Parameters follow the field declaration order from recordCode to recordExtra. Many
	 * neighbours share a type, so swapped arguments still compile, for example createDate and
	 * updateDate passed in reverse. Title, group, URL, order, key, label and image are not
	 * parameters.
	 */
	public RecordDetail(String recordCode, String recordName,
			String recordType, String recordStatus, String recordRemark,
			String recordSource, String recordOwner, String recordRegion,
			Date createDate, Integer recordLevel, String recordTag,
			Integer recordCount, Date updateDate, String recordDesc,
			Date expireDate, String recordNote,String recordAlias,String recordExtra) {
		// The explicit super() only invokes Object's constructor and adds nothing to the
		// assignments that follow.
		super();
		this.recordCode = recordCode;
		this.recordName = recordName;
		this.recordType = recordType;
		this.recordStatus = recordStatus;
		this.recordRemark = recordRemark;
		this.recordSource = recordSource;
		this.recordOwner = recordOwner;
		this.recordRegion = recordRegion;
		this.createDate = createDate;
		this.recordLevel = recordLevel;
		this.recordTag = recordTag;
		this.recordCount = recordCount;
		this.updateDate = updateDate;
		this.recordDesc = recordDesc;
		this.expireDate = expireDate;
		this.recordNote = recordNote;
		this.recordAlias = recordAlias;
		this.recordExtra = recordExtra;
	}

	public String getRecordCode() {
		return recordCode;
	}

	public void setRecordCode(String recordCode) {
		this.recordCode = recordCode;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getRecordRemark() {
		return recordRemark;
	}

	public void setRecordRemark(String recordRemark) {
		this.recordRemark = recordRemark;
	}

	public String getRecordSource() {
		return recordSource;
	}

	public void setRecordSource(String recordSource) {
		this.recordSource = recordSource;
	}

	public String getRecordOwner() {
		return recordOwner;
	}

	public void setRecordOwner(String recordOwner) {
		this.recordOwner = recordOwner;
	}

	public String getRecordRegion() {
		return recordRegion;
	}

	public void setRecordRegion(String recordRegion) {
		this.recordRegion = recordRegion;
	}

	/**
	 * Returns the stored Date object itself, so a caller that modifies it alters this record.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Integer getRecordLevel() {
		return recordLevel;
	}

	public void setRecordLevel(Integer recordLevel) {
		this.recordLevel = recordLevel;
	}

	public String getRecordTag() {
		return recordTag;
	}

	public void setRecordTag(String recordTag) {
		this.recordTag = recordTag;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getRecordDesc() {
		return recordDesc;
	}

	public void setRecordDesc(String recordDesc) {
		this.recordDesc = recordDesc;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getRecordNote() {
		return recordNote;
	}

	public void setRecordNote(String recordNote) {
		this.recordNote = recordNote;
	}

	/**
	 * Returns the same Bitmap instance that was set, not a copy.
	 */
	public Bitmap getRecordImage() {
		return recordImage;
	}

	public void setRecordImage(Bitmap recordImage) {
		this.recordImage = recordImage;
	}

	public String getRecordAlias() {
		return recordAlias;
	}

	public void setRecordAlias(String recordAlias) {
		this.recordAlias = recordAlias;
	}

	public String getRecordExtra() {
		return recordExtra;
	}

	public void setRecordExtra(String recordExtra) {
		this.recordExtra = recordExtra;
	}

	public String getRecordUrl() {
		return recordUrl;
	}

	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}

	public int getRecordOrder() {
		return recordOrder;
	}

	public void setRecordOrder(int recordOrder) {
		this.recordOrder = recordOrder;
	}

	public String getRecordLabel() {
		return recordLabel;
	}

	public void setRecordLabel(String recordLabel) {
		this.recordLabel = recordLabel;
	}

	public String getRecordKey() {
		return recordKey;
	}

	public void setRecordKey(String recordKey) {
		this.recordKey = recordKey;
	}

}
