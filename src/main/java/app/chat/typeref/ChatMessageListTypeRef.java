/*
 * ApiResponse subclass with its type argument fixed to List of ChatMessage.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;

import com.qualalor.haolan.chat.domian.ChatMessage;

import java.util.List;

public class ChatMessageListTypeRef extends ApiResponse<List<ChatMessage>> {}
