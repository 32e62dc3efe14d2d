package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.zhxungeng.base.BasePresenter;

/**
 * 功能描述：移动抄表类型
 */

public class MeterReadTypePresenter extends BasePresenter<MeterReadTypeContract.MeterReadTypeView> {
    private MeterReadTypeContract.MeterReadTypeModel model;

    public MeterReadTypePresenter(String classname) {
        model = new MeterReadTypeModelImpl(classname);
    }
}
