/*
 * ApiResponse subclass with its type argument fixed to LabIndicators, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.LabIndicators;

public class LabIndicatorsTypeRef extends ApiResponse<LabIndicators> {}
