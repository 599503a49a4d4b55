package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.DoctorOrder;

/**
 * The subclass keeps DoctorOrder in its superclass signature for reflection after erasure.
 */
public class DoctorOrderTypeRef extends ApiResponse<DoctorOrder> {}
