/*
 * ApiResponse subclass with its type argument fixed to ChatSettings, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.ChatSettings;

public class ChatSettingsTypeRef extends ApiResponse<ChatSettings> {}
