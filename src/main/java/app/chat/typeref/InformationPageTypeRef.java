/*
 * ApiResponse subclass with its type argument fixed to InformationPage, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.InformationPage;

public class InformationPageTypeRef extends ApiResponse<InformationPage> {}
