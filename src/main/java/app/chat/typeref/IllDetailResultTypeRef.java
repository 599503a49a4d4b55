package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.IllDetailResult;

/**
 * The subclass keeps IllDetailResult in its superclass signature for reflection after erasure.
 */
public class IllDetailResultTypeRef extends ApiResponse<IllDetailResult> {}
