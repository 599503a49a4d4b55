/*
 * ApiResponse subclass with its type argument fixed to List of PaymentTerm.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.PaymentTerm;

import java.util.List;

public class PaymentTermListTypeRef extends ApiResponse<List<PaymentTerm>> {}
