/*
 * ApiResponse subclass with its type argument fixed to List of Conversation.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;

import com.qualalor.haolan.chat.domian.Conversation;

import java.util.List;

public class ConversationListTypeRef extends ApiResponse<List<Conversation>> {}
