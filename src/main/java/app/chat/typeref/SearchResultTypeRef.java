/*
 * ApiResponse subclass with its type argument fixed to SearchResult, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.SearchResult;

public class SearchResultTypeRef extends ApiResponse<SearchResult> {}
