package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.SymDetailBean;

import java.util.List;

/**
 * The subclass keeps List<SymDetailBean>, element type included, readable by reflection after erasure.
 */
public class SymDetailBeanListTypeRef extends ApiResponse<List<SymDetailBean>> {}
