package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.zhxungeng.base.BasePresenter;

public class MeterReadListPresenter extends BasePresenter<MeterReadListContract.MeterReadListView> {
    private MeterReadListContract.MeterReadListModel model;

    public MeterReadListPresenter(String classname) {
        super(true, classname);
        model = new MeterReadListModelImpl(classname);
    }
}
