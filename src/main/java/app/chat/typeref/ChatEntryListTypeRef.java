/*
 * ApiResponse subclass with its type argument fixed to List of ChatEntry.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatEntry;

import java.util.List;

public class ChatEntryListTypeRef extends ApiResponse<List<ChatEntry>> {}
