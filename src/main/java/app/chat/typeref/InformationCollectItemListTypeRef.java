package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.InformationCollectItem;

import java.util.List;

/**
 * The subclass keeps List<InformationCollectItem>, element type included, readable by reflection after erasure.
 */
public class InformationCollectItemListTypeRef extends ApiResponse<List<InformationCollectItem>> {}
