/*
 * ApiResponse subclass with its type argument fixed to ChatContext, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatContext;

public class ChatContextTypeRef extends ApiResponse<ChatContext> {}
