package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.ProductOrder;

import java.util.List;

/**
 * The subclass keeps List<ProductOrder>, element type included, readable by reflection after erasure.
 */
public class ProductOrderListTypeRef extends ApiResponse<List<ProductOrder>> {}
