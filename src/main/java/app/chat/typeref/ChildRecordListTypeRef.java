/*
 * ApiResponse subclass with its type argument fixed to List of ChildRecord.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChildRecord;

import java.util.List;

public class ChildRecordListTypeRef extends ApiResponse<List<ChildRecord>> {}
