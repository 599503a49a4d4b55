package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.SearchItem;

import java.util.List;

/**
 * The subclass keeps List<SearchItem>, element type included, readable by reflection after erasure.
 */
public class SearchItemListTypeRef extends ApiResponse<List<SearchItem>> {}
