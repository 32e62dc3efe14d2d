package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.zhxungeng.base.BasePresenter;

/**
 * 功能描述：移动抄表详情
 */

public class MeterReadSubmitPresenter extends BasePresenter<MeterReadSubmitContract.MeterReadSubmitView> {
    private MeterReadSubmitContract.MeterReadSubmitModel model;

    public MeterReadSubmitPresenter(String classname) {
        model = new MeterReadSubmitModelImpl(classname);
    }
}
