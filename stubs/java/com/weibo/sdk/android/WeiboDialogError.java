// Stand-in for the Weibo SDK's login dialog error.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
