package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.zhxungeng.base.BaseModel;

/**
 * 功能描述：移动抄表详情
 */

public class MeterReadSubmitModelImpl extends BaseModel implements MeterReadSubmitContract.MeterReadSubmitModel {

    public MeterReadSubmitModelImpl(String classname) {
        super(classname);
    }
}
