/*
 * Describes one sellable SKU. It holds identifiers, sale and free-shipping flags each stored
 * beside a readable name, promotion and sales rule objects, price fields, stock warning and weight
 * numbers, the SPU name, and a list of attribute details. Nothing is computed here. Flags are
 * Strings, so their meaning depends on whoever fills them.
 */
package app.chat.model;

import java.util.List;

/**
 * 商品信息
 */
public class SkuInfo {
	/**
	 * 商品ID
	 */
	private String id;
	/**
	 * 商品编码
	 */
	private String skuCode;
	/**
	 * 是否出售
	 */
	private String isSale;
	/**
	 * 是否出售
	 */
	private String isSaleName;
	/**
	 * 是否是自由配送
	 */
	private String isFreeShipping;
	/**
	 * 是否是自由配送
	 */
	private String isFreeShippingName;
	/**
	 * 商品促销规则编号
	 */
	private ProductRule productRuleId;
	/**
	 * 商品促销规则
	 */
	private String productRuleName;
	/**
	 * 销售规则
	 */
	private SalesRule salesRule;
	/**
	 * 商品价格
	 */
	private String productPriceId;
	/**
	 * 商品价格
	 */
	private String productPriceName;
	/**
	 * 零售价
	 */
	private double ptPrice;
	/**
	 * 零售价
	 */
	private double scPrice;
	/**
	 *  警报数量
	 */
	private int warnNumber;
	/**
	 *  重量
	 */
	private int weight;
	/**
	 *  商品名称
	 */
	private String productSpuName;
	
	/**
	 * Holds one ProductSkuDetail per attribute of this SKU. It is null until setAttrs runs, and
	 * the setter keeps the caller's list rather than a copy.
	 */
	private List<ProductSkuDetail> attrs;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSkuCode() {
		return skuCode;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	public String getIsSale() {
		return isSale;
	}
	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}
	public String getIsFreeShipping() {
		return isFreeShipping;
	}
	public void setIsFreeShipping(String isFreeShipping) {
		this.isFreeShipping = isFreeShipping;
	}

	public String getProductPriceId() {
		return productPriceId;
	}
	public void setProductPriceId(String productPriceId) {
		this.productPriceId = productPriceId;
	}
	/**
	 * Returns 0 when never set, because warnNumber is a primitive int.
	 */
	public int getWarnNumber() {
		return warnNumber;
	}
	public void setWarnNumber(int warnNumber) {
		this.warnNumber = warnNumber;
	}

	public String getProductSpuName() {
		return productSpuName;
	}
	public void setProductSpuName(String productSpuName) {
		this.productSpuName = productSpuName;
	}
	public String getIsSaleName() {
		return isSaleName;
	}
	public void setIsSaleName(String isSaleName) {
		this.isSaleName = isSaleName;
	}

    public String getIsFreeShippingName() {
        return isFreeShippingName;
    }
    /**
     * Like warnNumber, weight is a primitive int, so an unset weight reads as 0 rather than null.
     */
    public int getWeight() {
        return weight;
    }
    public void setWeight(int weight) {
        this.weight = weight;
    }
    public void setIsFreeShippingName(String isFreeShippingName) {
        this.isFreeShippingName = isFreeShippingName;
    }

    public String getProductRuleName() {
        return productRuleName;
    }
    public void setProductRuleName(String productRuleName) {
        this.productRuleName = productRuleName;
    }
    public String getProductPriceName() {
        return productPriceName;
    }
    public void setProductPriceName(String productPriceName) {
        this.productPriceName = productPriceName;
    }

    /**
     * Returns 0.0 until one of the two setPtPrice overloads has run.
     */
    public double getPtPrice() {
        return ptPrice;
    }

    /**
     * Java picks this overload for an int argument and widens the value, so setPtPrice(12) stores
     * 12.0.
     */
    public void setPtPrice(int i) {
        this.ptPrice = i;
    }

    public void setPtPrice(double ptPrice) {
        this.ptPrice = ptPrice;
    }

    public double getScPrice() {
        return scPrice;
    }

    /**
     * Same int overload pattern as for ptPrice: setScPrice(7) stores 7.0, while a double argument
     * goes to the other overload unchanged.
     */
    public void setScPrice(int i) {
        this.scPrice = i;
    }

    public void setScPrice(double scPrice) {
        this.scPrice = scPrice;
    }

    public List<ProductSkuDetail> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<ProductSkuDetail> attrs) {
        this.attrs = attrs;
    }

	public SalesRule getSalesRule() {
		return salesRule;
	}

	public void setSalesRule(SalesRule salesRule) {
		this.salesRule = salesRule;
	}

	/**
	 * Returns the ProductRule object itself. The readable rule name is held separately in
	 * productRuleName, and nothing here keeps the two in step.
	 */
	public ProductRule getProductRuleId() {
		return productRuleId;
	}

	public void setProductRuleId(ProductRule productRuleId) {
		this.productRuleId = productRuleId;
	}
}
