package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList;

import com.dd2007.app.zhxungeng.base.BaseView;

public class MeterReadListContract {

    public interface MeterReadListModel {
    }

    public interface MeterReadListView extends BaseView {
    }
}
