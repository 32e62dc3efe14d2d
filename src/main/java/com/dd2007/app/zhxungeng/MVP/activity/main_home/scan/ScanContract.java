/*
 * Defines the QR check contract: the model sends codeId and dataId, and the view gets the verdict
 * through returnVerifyQrcode.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import com.dd2007.app.zhxungeng.base.BasePresenter;
import com.dd2007.app.zhxungeng.base.BaseView;

public class ScanContract {
    public interface ScanView extends BaseView {
        void returnVerifyQrcode(boolean result);
    }

    public interface ScanModel {
        void verifyCode(String codeId, String dataId, BasePresenter<ScanView>.ResponseCallback callback);
    }
}
