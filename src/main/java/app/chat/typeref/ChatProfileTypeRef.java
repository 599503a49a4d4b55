/*
 * ApiResponse subclass with its type argument fixed to ChatProfile, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatProfile;

public class ChatProfileTypeRef extends ApiResponse<ChatProfile> {}
