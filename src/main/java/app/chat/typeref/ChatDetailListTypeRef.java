/*
 * ApiResponse subclass with its type argument fixed to List of ChatDetail.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatDetail;

import java.util.List;

public class ChatDetailListTypeRef extends ApiResponse<List<ChatDetail>> {}
