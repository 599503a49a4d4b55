package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.OrderDetail;

/**
 * The subclass keeps OrderDetail in its superclass signature for reflection after erasure.
 */
public class OrderDetailTypeRef extends ApiResponse<OrderDetail> {}
