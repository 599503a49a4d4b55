/*
 * ApiResponse subclass with its type argument fixed to List of InformationType.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.InformationType;

import java.util.List;

public class InformationTypeListTypeRef extends ApiResponse<List<InformationType>> {}
