/*
 * ApiResponse subclass with its type argument fixed to List of IllnessDate.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.IllnessDate;

import java.util.List;

public class IllnessDateListTypeRef extends ApiResponse<List<IllnessDate>> {}
