package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.zhxungeng.base.BaseModel;

/**
 * 功能描述：移动抄表类型
 */

public class MeterReadTypeModelImpl extends BaseModel implements MeterReadTypeContract.MeterReadTypeModel {

    public MeterReadTypeModelImpl(String classname) {
        super(classname);
    }
}
