/*
 * ApiResponse subclass with its type argument fixed to List of InformationPageItem.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.InformationPageItem;

import java.util.List;

public class InformationPageItemListTypeRef extends ApiResponse<List<InformationPageItem>> {}
