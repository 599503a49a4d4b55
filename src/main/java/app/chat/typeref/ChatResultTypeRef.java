/*
 * ApiResponse subclass with its type argument fixed to ChatResult, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatResult;

public class ChatResultTypeRef extends ApiResponse<ChatResult> {}
