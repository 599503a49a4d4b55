/*
 * ApiResponse subclass with its type argument fixed to List of ConsultationInfo.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ConsultationInfo;

import java.util.List;

public class ConsultationInfoListTypeRef extends ApiResponse<List<ConsultationInfo>> {}
