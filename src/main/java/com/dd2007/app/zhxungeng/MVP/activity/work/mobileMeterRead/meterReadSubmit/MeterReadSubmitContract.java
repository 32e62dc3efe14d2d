package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import com.dd2007.app.zhxungeng.base.BaseView;

/**
 * 功能描述：移动抄表详情
 */

public class MeterReadSubmitContract {

    public interface MeterReadSubmitModel {
    }

    public interface MeterReadSubmitView extends BaseView {
    }
}
