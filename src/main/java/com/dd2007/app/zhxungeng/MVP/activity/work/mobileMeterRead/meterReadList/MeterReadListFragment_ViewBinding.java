package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd2007.app.zhxungeng.R;

public class MeterReadListFragment_ViewBinding implements Unbinder {
    private MeterReadListFragment target;

    @UiThread
    public MeterReadListFragment_ViewBinding(MeterReadListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeterReadListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
