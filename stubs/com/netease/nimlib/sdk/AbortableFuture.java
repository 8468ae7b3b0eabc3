// Stand-in for the NetEase IM SDK's AbortableFuture (not served here).
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
}
