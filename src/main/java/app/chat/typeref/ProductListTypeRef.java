package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.Product;

import java.util.List;

/**
 * The subclass keeps List<Product>, element type included, readable by reflection after erasure.
 */
public class ProductListTypeRef extends ApiResponse<List<Product>> {}
