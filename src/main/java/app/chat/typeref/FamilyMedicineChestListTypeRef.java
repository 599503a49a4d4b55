package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.FamilyMedicineChest;

import java.util.List;

/**
 * The subclass keeps List<FamilyMedicineChest>, element type included, readable by reflection after erasure.
 */
public class FamilyMedicineChestListTypeRef extends ApiResponse<List<FamilyMedicineChest>> {}
