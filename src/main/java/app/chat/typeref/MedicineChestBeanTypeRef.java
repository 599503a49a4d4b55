package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.MedicineChestBean;

/**
 * The subclass keeps MedicineChestBean in its superclass signature for reflection after erasure.
 */
public class MedicineChestBeanTypeRef extends ApiResponse<MedicineChestBean> {}
