/*
 * ApiResponse subclass with its type argument fixed to ProductOrder, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ProductOrder;

public class ProductOrderTypeRef extends ApiResponse<ProductOrder> {}
