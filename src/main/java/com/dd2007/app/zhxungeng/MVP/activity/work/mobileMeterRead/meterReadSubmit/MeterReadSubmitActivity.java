package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import android.os.Bundle;

import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.adapter.ListMeterReadLookAdapter;
import com.dd2007.app.zhxungeng.adapter.ListMeterReadReadAdapter;
import com.dd2007.app.zhxungeng.base.BaseActivity;
import com.dd2007.app.zhxungeng.base.BasePresenter;

/**
 * 功能描述：移动抄表详情
 */

public class MeterReadSubmitActivity extends BaseActivity implements MeterReadSubmitContract.MeterReadSubmitView {
    private ListMeterReadLookAdapter lookAdapter;
    private ListMeterReadReadAdapter readAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_meter_read_submit);
    }

    protected MeterReadSubmitPresenter newPresenter() {
        return new MeterReadSubmitPresenter(ClassName);
    }

    @Override
    protected void initView() {
        setStatusbar(this);
        setTopTitle("抄表详情");
        setLeftButtonImage(R.mipmap.ic_action_return);

        lookAdapter = new ListMeterReadLookAdapter();
        readAdapter = new ListMeterReadReadAdapter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
