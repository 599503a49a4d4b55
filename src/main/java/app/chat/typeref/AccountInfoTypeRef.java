/*
 * ApiResponse subclass with its type argument fixed to AccountInfo, readable through reflection.
 */
package app.chat.typeref;

import app.chat.model.AccountInfo;
import app.chat.model.ApiResponse;

public class AccountInfoTypeRef extends ApiResponse<AccountInfo> {
}
