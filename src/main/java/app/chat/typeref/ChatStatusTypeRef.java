/*
 * ApiResponse subclass with its type argument fixed to ChatStatus, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatStatus;

public class ChatStatusTypeRef extends ApiResponse<ChatStatus> {}
