package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.ProductDetail;

/**
 * The subclass keeps ProductDetail in its superclass signature for reflection after erasure.
 */
public class ProductDetailTypeRef extends ApiResponse<ProductDetail> {}
