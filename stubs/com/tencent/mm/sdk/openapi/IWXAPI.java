// Stand-in for the WeChat Pay billing service: the client handle the app sends its payment request to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean sendReq(PayReq req);
}
