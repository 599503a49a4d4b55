/*
 * ApiResponse subclass with its type argument fixed to List of HealthIndexItem.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.HealthIndexItem;

import java.util.List;

public class HealthIndexItemListTypeRef extends ApiResponse<List<HealthIndexItem>> {}
