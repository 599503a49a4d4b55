/*
 * ApiResponse subclass with its type argument fixed to UserInfo, kept by reflection.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.UserInfo;

public class UserInfoTypeRef extends ApiResponse<UserInfo> {}
