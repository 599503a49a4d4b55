package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.TopCategory;

import java.util.List;

/**
 * The subclass keeps List<TopCategory>, element type included, readable by reflection after erasure.
 */
public class TopCategoryListTypeRef extends ApiResponse<List<TopCategory>> {}
