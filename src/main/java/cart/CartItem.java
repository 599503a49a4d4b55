/*
 * Represents one shopping cart line: which SKU, its name, the quantity bought, the sale price,
 * when it was added, the owning user, the attribute records for the chosen variant, and a boolean
 * flag. Values are only stored and returned; quantity and price are never multiplied or checked
 * here. Attribute records use the nested SkuAttrRecord class, which needs an enclosing CartItem
 * instance.
 */
package cart;

import java.util.List;

public class CartItem{
    /** 商品SKU ID */
    private String productSkuId;

    /** 商品名称 */
    private String productName;

    /** 购买数量 */
    private int productBuyNum;

    /** 销售价格 */
    private double productPrice;

    /** 添加时间 */
    private long addTime;

    /** 用户ID */
    private String userId;

    /** 商品属性 */
    private List<SkuAttrRecord> productSkuAttrRecList;
    
    /**
     * Starts false on every new item and changes only through setIsAll.
     */
    private boolean isAll = false;
    
	public boolean isAll() {
		return isAll;
	}

	public void setIsAll(boolean isAll) {
		this.isAll = isAll;
	}

    /**
     * The user id sits on each item rather than on a separate cart object, so every item carries
     * its owner's id.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductBuyNum() {
        return productBuyNum;
    }

    /**
     * There is no range check, so zero or negative counts are stored as given.
     */
    public void setProductBuyNum(int productBuyNum) {
        this.productBuyNum = productBuyNum;
    }

    public double getProductPrice() {
        return productPrice;
    }

    /**
     * The double is stored as passed with no rounding, so a decimal price such as 0.1 stays a
     * binary approximation.
     */
    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public long getAddTime() {
        return addTime;
    }

    /**
     * Defaults to 0 until set; the class places no unit on the long.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public List<SkuAttrRecord> getProductSkuAttrRecList() {
        return productSkuAttrRecList;
    }

    /**
     * Keeps the given list itself, so records added to that list later appear through the getter.
     */
    public void setProductSkuAttrRecList(List<SkuAttrRecord> productSkuAttrRecList) {
        this.productSkuAttrRecList = productSkuAttrRecList;
    }
    
    /**
     * A non-static inner class, so each record holds a hidden reference to a CartItem and must be
     * created through an instance, as in item.new SkuAttrRecord(). Its five strings are the SKU
     * id, attribute id, attribute value, attribute name and SPU name.
     */
    public class SkuAttrRecord {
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
}
