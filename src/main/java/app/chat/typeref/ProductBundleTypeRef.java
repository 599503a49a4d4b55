/*
 * ApiResponse subclass with its type argument fixed to ProductBundle, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ProductBundle;

public class ProductBundleTypeRef extends ApiResponse<ProductBundle> {}
