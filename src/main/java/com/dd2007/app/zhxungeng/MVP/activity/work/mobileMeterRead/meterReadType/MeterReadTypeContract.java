package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType;

import com.dd2007.app.zhxungeng.base.BaseView;

/**
 * 功能描述：移动抄表类型
 */

public class MeterReadTypeContract {

    public interface MeterReadTypeModel {
    }

    public interface MeterReadTypeView extends BaseView {
    }
}
