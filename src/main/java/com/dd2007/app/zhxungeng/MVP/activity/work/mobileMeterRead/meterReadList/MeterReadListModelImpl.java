package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.zhxungeng.base.BaseModel;

public class MeterReadListModelImpl extends BaseModel implements MeterReadListContract.MeterReadListModel {

    public MeterReadListModelImpl(String classname) {
        super(classname);
    }
}
