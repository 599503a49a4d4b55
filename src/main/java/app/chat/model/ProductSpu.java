/*
 * Holds a product SPU id and a product string, each a plain String with a getter and setter.
 */
package app.chat.model;

public class ProductSpu {
	
	private String productSpuId;

	public String getProductSpuId() {
		return productSpuId;
	}

	public void setProductSpuId(String productSpuId) {
		this.productSpuId = productSpuId;
	}
	
	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	private String product;

}
