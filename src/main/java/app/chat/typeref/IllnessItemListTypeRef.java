package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.IllnessItem;

import java.util.List;

/**
 * The subclass keeps List<IllnessItem>, element type included, readable by reflection after erasure.
 */
public class IllnessItemListTypeRef extends ApiResponse<List<IllnessItem>> {}
