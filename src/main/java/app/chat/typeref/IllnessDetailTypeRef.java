/*
 * ApiResponse subclass with its type argument fixed to IllnessDetail, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.IllnessDetail;

public class IllnessDetailTypeRef extends ApiResponse<IllnessDetail> {}
