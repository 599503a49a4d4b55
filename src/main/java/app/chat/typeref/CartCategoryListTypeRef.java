/*
 * ApiResponse subclass with its type argument fixed to List of CartCategory.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.CartCategory;

import java.util.List;

public class CartCategoryListTypeRef extends ApiResponse<List<CartCategory>> {}
