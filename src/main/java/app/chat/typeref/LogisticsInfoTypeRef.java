package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.LogisticsInfo;

/**
 * The subclass keeps LogisticsInfo in its superclass signature for reflection after erasure.
 */
public class LogisticsInfoTypeRef extends ApiResponse<LogisticsInfo> {}
