/*
 * ApiResponse subclass with its type argument fixed to ChatDetail, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatDetail;

public class ChatDetailTypeRef extends ApiResponse<ChatDetail> {}
