/*
 * ApiResponse subclass with its type argument fixed to List of Coupon.
 */
package app.chat.typeref;

import app.chat.model.ApiResponse;
import app.chat.model.Coupon;

import java.util.List;

public class CouponListTypeRef extends ApiResponse<List<Coupon>> {}
