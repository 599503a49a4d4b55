package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.ConsultOrder;

import java.util.List;

/**
 * The subclass keeps List<ConsultOrder>, element type included, readable by reflection after erasure.
 */
public class ConsultOrderListTypeRef extends ApiResponse<List<ConsultOrder>> {}
