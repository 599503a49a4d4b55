// Stand-in for the Weibo SDK's WeiboShareException: thrown by IWeiboShareAPI.checkEnvironment.
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends RuntimeException {
}
