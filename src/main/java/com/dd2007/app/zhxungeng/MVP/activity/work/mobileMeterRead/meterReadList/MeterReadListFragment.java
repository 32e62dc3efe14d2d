package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.adapter.ListMeterReadAdapter;
import com.dd2007.app.zhxungeng.base.BaseFragment;
import com.dd2007.app.zhxungeng.base.BasePresenter;

/**
 * 功能描述：已读、未读Fragment
 */

public class MeterReadListFragment extends BaseFragment implements MeterReadListContract.MeterReadListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View rootView;
    private MeterReadTypeActivity activity;
    private ListMeterReadAdapter adapter;

    public static MeterReadListFragment newInstance(String status) {
        MeterReadListFragment fragment = new MeterReadListFragment();
        Bundle args = new Bundle();
        args.putString("type", status);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MeterReadTypeActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        initRecyclerView();
        initData();
        return rootView;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListMeterReadAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    protected MeterReadListPresenter newPresenter() {
        return new MeterReadListPresenter(ClassName);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
