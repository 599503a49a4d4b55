/*
 * ApiResponse subclass with its type argument fixed to List of ChatGroup.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatGroup;

import java.util.List;

public class ChatGroupListTypeRef extends ApiResponse<List<ChatGroup>> {}
