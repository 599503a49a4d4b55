package app.chat.typeref;

import app.chat.model.ApiResponse;
import model.VersionInfo;

/**
 * The subclass keeps VersionInfo in its superclass signature for reflection after erasure.
 */
public class VersionInfoTypeRef extends ApiResponse<VersionInfo> {}
