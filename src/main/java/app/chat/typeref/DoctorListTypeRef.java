/*
 * ApiResponse subclass with its type argument fixed to List of Doctor.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.Doctor;

import java.util.List;

public class DoctorListTypeRef extends ApiResponse<List<Doctor>> {}
