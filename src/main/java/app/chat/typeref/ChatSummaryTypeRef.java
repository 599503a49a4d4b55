/*
 * ApiResponse subclass with its type argument fixed to ChatSummary, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatSummary;

public class ChatSummaryTypeRef extends ApiResponse<ChatSummary> {}
