/*
 * ApiResponse subclass with its type argument fixed to List of ChatReply.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatReply;

import java.util.List;

public class ChatReplyListTypeRef extends ApiResponse<List<ChatReply>> {}
