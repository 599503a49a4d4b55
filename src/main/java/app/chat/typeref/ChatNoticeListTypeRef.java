/*
 * ApiResponse subclass with its type argument fixed to List of ChatNotice.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatNotice;

import java.util.List;

public class ChatNoticeListTypeRef extends ApiResponse<List<ChatNotice>> {}
