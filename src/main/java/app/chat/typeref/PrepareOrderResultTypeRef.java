package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.PrepareOrderResult;

/**
 * The subclass keeps PrepareOrderResult in its superclass signature for reflection after erasure.
 */
public class PrepareOrderResultTypeRef extends ApiResponse<PrepareOrderResult> {}
