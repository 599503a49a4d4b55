package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.SymptomTag;

import java.util.List;

/**
 * The subclass keeps List<SymptomTag>, element type included, readable by reflection after erasure.
 */
public class SymptomTagListTypeRef extends ApiResponse<List<SymptomTag>> {}
