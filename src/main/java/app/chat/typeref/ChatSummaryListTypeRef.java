/*
 * ApiResponse subclass with its type argument fixed to List of ChatSummary.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatSummary;

import java.util.List;

public class ChatSummaryListTypeRef extends ApiResponse<List<ChatSummary>> {}
