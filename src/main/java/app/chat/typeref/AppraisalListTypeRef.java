/*
 * ApiResponse subclass with its type argument fixed to List of Appraisal.
 */
package app.chat.typeref;

import app.chat.model.Appraisal;
import app.chat.model.ApiResponse;

import java.util.List;

public class AppraisalListTypeRef extends ApiResponse<List<Appraisal>> {}
