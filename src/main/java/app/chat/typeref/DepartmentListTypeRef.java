/*
 * ApiResponse subclass with its type argument fixed to List of Department.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.Department;

import java.util.List;

public class DepartmentListTypeRef extends ApiResponse<List<Department>> {}
