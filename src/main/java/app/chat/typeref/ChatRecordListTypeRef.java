/*
 * ApiResponse subclass with its type argument fixed to List of ChatRecord.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatRecord;

import java.util.List;

public class ChatRecordListTypeRef extends ApiResponse<List<ChatRecord>> {}
