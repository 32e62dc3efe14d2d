package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.base.BaseActivity_ViewBinding;

public class MeterReadTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeterReadTypeActivity target;

    private View noFinishView;
    private View finishView;
    private View searchView;

    @UiThread
    public MeterReadTypeActivity_ViewBinding(MeterReadTypeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvNoFinish = Utils.findRequiredViewAsType(source, R.id.tv_no_finish, "field 'tvNoFinish'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_no_finish, "field 'rlNoFinish' and method 'onViewClicked'");
        target.rlNoFinish = Utils.castView(view, R.id.rl_no_finish, "field 'rlNoFinish'", RelativeLayout.class);
        this.noFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
        target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        this.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MeterReadTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoFinish = null;
        target.rlNoFinish = null;
        target.tvFinish = null;
        target.rlFinish = null;
        target.ivSearch = null;
        target.edtSearch = null;
        target.container = null;

        noFinishView.setOnClickListener(null);
        noFinishView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        super.unbind();
    }
}
