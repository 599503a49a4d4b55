package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.MedicalRecord;

/**
 * The subclass keeps MedicalRecord in its superclass signature for reflection after erasure.
 */
public class MedicalRecordTypeRef extends ApiResponse<MedicalRecord> {}
