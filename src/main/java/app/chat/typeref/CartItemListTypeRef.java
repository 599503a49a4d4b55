package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.CartItem;

import java.util.List;

/**
 * The subclass keeps List<CartItem>, element type included, readable by reflection after erasure.
 */
public class CartItemListTypeRef extends ApiResponse<List<CartItem>> {}
