/*
 * ApiResponse subclass with its type argument fixed to HealthIndexItem, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.HealthIndexItem;

public class HealthIndexItemTypeRef extends ApiResponse<HealthIndexItem> {}
