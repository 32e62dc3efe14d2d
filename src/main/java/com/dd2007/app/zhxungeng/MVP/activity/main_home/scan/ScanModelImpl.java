/*
 * Sends the QR check request: verifyCode builds a call from BaseModel's builder to
 * UrlStore.verifyQrcodeUrl with codeId and dataId as parameters and executes it, so the
 * presenter's callback gets the response or error.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import com.dd2007.app.zhxungeng.base.BaseModel;
import com.dd2007.app.zhxungeng.base.BasePresenter;
import com.dd2007.app.zhxungeng.okhttp3.UrlStore;

public class ScanModelImpl extends BaseModel implements ScanContract.ScanModel {

    public ScanModelImpl(String className) {
        super(className);
    }

    @Override
    public void verifyCode(String codeId, String dataId, BasePresenter<ScanContract.ScanView>.ResponseCallback callback) {
        getBuilder()
                .url(UrlStore.verifyQrcodeUrl())
                .addParams("codeId", codeId)
                .addParams("dataId", dataId)
                .build().execute(callback);
    }
}
