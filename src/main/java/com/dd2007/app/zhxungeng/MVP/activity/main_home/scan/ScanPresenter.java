/*
 * Mediates the QR check between ScanModelImpl and the scan screen: verifyCode passes the ids to
 * the model and turns both outcomes into one boolean for returnVerifyQrcode.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import com.dd2007.app.zhxungeng.base.BaseEntity;
import com.dd2007.app.zhxungeng.base.BasePresenter;

import okhttp3.Call;

public class ScanPresenter extends BasePresenter<ScanContract.ScanView> {
    private ScanContract.ScanModel model;

    public ScanPresenter(String className) {
        model = new ScanModelImpl(className);
    }

    public void verifyCode(String codeId, String dataId) {
        model.verifyCode(codeId, dataId, new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network error is reported to the view as a failed check.
                getView().returnVerifyQrcode(false);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The verdict is the state flag of the response parsed as a BaseEntity.
                BaseEntity entity = BaseEntity.parseToT(response, BaseEntity.class);
                getView().returnVerifyQrcode(entity.isState());
            }
        });
    }
}
