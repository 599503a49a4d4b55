/*
 * ApiResponse subclass with its type argument fixed to List of Address.
 */
package app.chat.typeref;

import app.chat.model.Address;
import app.chat.model.ApiResponse;

import java.util.List;

public class AddressListTypeRef extends ApiResponse<List<Address>> {}
