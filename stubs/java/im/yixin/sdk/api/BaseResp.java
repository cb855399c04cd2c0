// Stand-in for the Yixin (易信) open SDK (im.yixin.sdk, not served by Maven Central): a response
// from the Yixin app; errCode 0 means success.
package im.yixin.sdk.api;

public class BaseResp {
    public int errCode;
}
