/*
 * ApiResponse subclass with its type argument fixed to ChatRecord, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatRecord;

public class ChatRecordTypeRef extends ApiResponse<ChatRecord> {}
