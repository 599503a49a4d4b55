/*
 * Describes one attribute of a product SKU: the SKU it belongs to, the attribute's id, name and
 * value, the SPU name, and a single string for an attribute list. All six fields are strings, read
 * and written through plain getters and setters with no validation or derived values.
 */
package app.chat.model;

public class ProductSkuDetail {
    private String productSkuId;
    private String productAttrbuteName;
    private String productAttributeId;
    private String productAttributeVal;
    private String productSpuName;
    /**
     * This is one String rather than a List, so any structure inside it is defined by the code
     * that fills it and the code that reads it.
     */
    private String productAttributeList;
    public String getProductSkuId() {
        return productSkuId;
    }
    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }
    public String getProductAttrbuteName() {
        return productAttrbuteName;
    }
    public void setProductAttrbuteName(String productAttrbuteName) {
        this.productAttrbuteName = productAttrbuteName;
    }
    public String getProductAttributeId() {
        return productAttributeId;
    }
    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }
    public String getProductAttributeVal() {
        return productAttributeVal;
    }
    public void setProductAttributeVal(String productAttributeVal) {
        this.productAttributeVal = productAttributeVal;
    }
    public String getProductAttributeList() {
        return productAttributeList;
    }
    public void setProductAttributeList(String productAttributeList) {
        this.productAttributeList = productAttributeList;
    }
	public String getProductSpuName() {
		return productSpuName;
	}
	public void setProductSpuName(String productSpuName) {
		this.productSpuName = productSpuName;
	}
    
}
