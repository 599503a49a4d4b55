package cart;

/**
 * Same five fields as CartItem.SkuAttrRecord, but top-level, so it can be created without a
 * CartItem. It does not implement Serializable.
 */
public class CartSkuAttr{
    /**商品SkuID*/
    private String productSkuId;
    /**商品属性的编号*/
    private String productAttributeId ;
    /**商品属性值的*/
    private String productAttributeVal;
    /**商品属性名*/
    private String productAttrbuteName;
    /**商品SPU名*/
    private String productSpuName;
    
    /**
     * @return the productSkuId
     */
    public String getProductSkuId() {
        // All fields are null until set; no field is checked or defaulted.
        return productSkuId;
    }
    /**
     * @param productSkuId the productSkuId to set
     */
    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }
    /**
     * @return the productAttributeId
     */
    public String getProductAttributeId() {
        return productAttributeId;
    }
    /**
     * @param productAttributeId the productAttributeId to set
     */
    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }
    /**
     * @return the productAttributeVal
     */
    public String getProductAttributeVal() {
        return productAttributeVal;
    }
    /**
     * @param productAttributeVal the productAttributeVal to set
     */
    public void setProductAttributeVal(String productAttributeVal) {
        this.productAttributeVal = productAttributeVal;
    }
    /**
     * @return the productAttrbuteName
     */
    public String getProductAttrbuteName() {
        // Named after the field as spelled, productAttrbuteName. ProductSkuDetail and
        // SkuAttrRecord use the same spelling, so change all three together.
        return productAttrbuteName;
    }
    /**
     * @param productAttrbuteName the productAttrbuteName to set
     */
    public void setProductAttrbuteName(String productAttrbuteName) {
        this.productAttrbuteName = productAttrbuteName;
    }
    /**
     * @return the productSpuName
     */
    public String getProductSpuName() {
        return productSpuName;
    }
    /**
     * @param productSpuName the productSpuName to set
     */
    public void setProductSpuName(String productSpuName) {
        this.productSpuName = productSpuName;
    }
    
}
