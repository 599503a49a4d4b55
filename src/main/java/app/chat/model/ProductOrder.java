/*
 * Holds one product order as nested beans: SKU lines, product and payment rule groups, a delivery
 * address, a coupon and invoice info, along with amounts and status labels. Amounts are strings.
 * The payment and delivery rules exist both as PaymentTerm objects and as display names, and the
 * class never keeps the two in step. Every property is a plain getter/setter with no default, so
 * an unset field stays null.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class ProductOrder implements Serializable {
	private String id;// string 订单号
	private String serialId; // string #[必填]产品编码.SERIALID(必填)
	private String userId; // string #[必填]用户ID
	/**
	 * Each OrderItem is one SKU line of the order; the setter stores the passed list reference as
	 * is.
	 */
	private List<OrderItem> productOrderSkus;// #产品订单SKU信息
	private ItemGroup productRules;// #产品适用规则信息
	/**
	 * The field keeps its upper-case name, and its accessors are getZF and setZF.
	 */
	private ItemGroup ZF;// #支付适用规则信息
	private DeliveryAddress deliveryAddress;// #配送地址信息

	// #内容：支付金额、快递费用、配送状态、支付状态、配送规则名称、提货规则名称
	private String payAmount;// string 支付金额
	private String freight;// 快递费用
	private String amount;// 总金额
	/**
	 * deliveryRule has the same PaymentTerm type as paymentRule.
	 */
	private PaymentTerm deliveryRule;// 提货方式(获取)
	private PaymentTerm paymentRule;// 支付方式(获取)
	/**
	 * The display names are set independently of the PaymentTerm fields above, so changing one
	 * does not update the other.
	 */
	private String paymentRuleName;// 支付方式(显示)
	private String deliveryRuleName;// 提货方式(显示)
	private String deliveryStatusName;// 配送状态
	private String paymentStatusName;// 支付状态
	private String statusName;// 订单状态
	
	/**
	 * Stays null until set; nothing here derives payAmount from amount, freight and coupon.
	 */
	private Coupon coupon;//优惠券使用情况
	
	/**
	 * Invoice details are held as an object that stays null until set.
	 */
	private InvoiceInfo invoiceInfo;
	
	
	
	public InvoiceInfo getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public String getDeliveryStatusName() {
		return deliveryStatusName;
	}

	public void setDeliveryStatusName(String deliveryStatusName) {
		this.deliveryStatusName = deliveryStatusName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getPaymentStatusName() {
		return paymentStatusName;
	}

	public void setPaymentStatusName(String paymentStatusName) {
		this.paymentStatusName = paymentStatusName;
	}

	public String getDeliveryRuleName() {
		return deliveryRuleName;
	}

	public void setDeliveryRuleName(String deliveryRuleName) {
		this.deliveryRuleName = deliveryRuleName;
	}

	public String getPaymentRuleName() {
		return paymentRuleName;
	}

	public void setPaymentRuleName(String paymentRuleName) {
		this.paymentRuleName = paymentRuleName;
	}

	public PaymentTerm getPaymentRule() {
		return paymentRule;
	}

	public void setPaymentRule(PaymentTerm paymentRule) {
		this.paymentRule = paymentRule;
	}

	public PaymentTerm getDeliveryRule() {
		return deliveryRule;
	}

	public void setDeliveryRule(PaymentTerm deliveryRule) {
		this.deliveryRule = deliveryRule;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public DeliveryAddress getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public ItemGroup getProductRules() {
		return productRules;
	}

	public void setProductRules(ItemGroup productRules) {
		this.productRules = productRules;
	}

	public ItemGroup getZF() {
		return ZF;
	}

	/**
	 * The parameter zf differs from the field ZF only in case, so a plain assignment without this.
	 * reaches the field.
	 */
	public void setZF(ItemGroup zf) {
		ZF = zf;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<OrderItem> getProductOrderSkus() {
		return productOrderSkus;
	}

	public void setProductOrderSkus(List<OrderItem> productOrderSkus) {
		this.productOrderSkus = productOrderSkus;
	}
}
