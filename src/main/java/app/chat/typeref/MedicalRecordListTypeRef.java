package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.MedicalRecord;

import java.util.List;

/**
 * The subclass keeps List<MedicalRecord>, element type included, readable by reflection after erasure.
 */
public class MedicalRecordListTypeRef extends ApiResponse<List<MedicalRecord>> {}
