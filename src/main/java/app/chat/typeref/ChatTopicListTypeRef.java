/*
 * ApiResponse subclass with its type argument fixed to List of ChatTopic.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatTopic;

import java.util.List;

public class ChatTopicListTypeRef extends ApiResponse<List<ChatTopic>> {}
