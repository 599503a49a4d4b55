/*
 * ApiResponse subclass with its type argument fixed to Doctor, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.Doctor;

public class DoctorTypeRef extends ApiResponse<Doctor> {}
