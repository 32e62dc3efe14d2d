package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadList.MeterReadListFragment;
import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.base.BaseActivity;
import com.dd2007.app.zhxungeng.base.BasePresenter;
import com.dd2007.app.zhxungeng.okhttp3.entity.bean.MessageFiltrateBean;

/**
 * 功能描述：移动抄表类型
 */

public class MeterReadTypeActivity extends BaseActivity implements MeterReadTypeContract.MeterReadTypeView {
    @BindView(R.id.tv_no_finish)
    TextView tvNoFinish;
    @BindView(R.id.rl_no_finish)
    RelativeLayout rlNoFinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.container)
    FrameLayout container;

    private int selectedTab = 0;// 默认选择第0个标签
    private FragmentManager fragmentManager;// 管理类
    private MessageFiltrateBean filterBean;// 消息筛选对象
    private MeterReadListFragment noFinishFragment;
    private MeterReadListFragment finishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_meter_read_type);
    }

    protected MeterReadTypePresenter newPresenter() {
        return new MeterReadTypePresenter(ClassName);
    }

    @Override
    protected void initView() {
        setStatusbar(this);
        setTopTitle("移动抄表");
        setLeftButtonImage(R.mipmap.ic_action_return);
        setRightButtonText("筛选");

        filterBean = new MessageFiltrateBean();

        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored both lists.
        noFinishFragment = (MeterReadListFragment) fragmentManager.findFragmentByTag("frag1");
        finishFragment = (MeterReadListFragment) fragmentManager.findFragmentByTag("frag2");
        if (noFinishFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            noFinishFragment = MeterReadListFragment.newInstance("0");
            transaction.add(R.id.container, noFinishFragment, "frag1");
            finishFragment = MeterReadListFragment.newInstance("1");
            transaction.add(R.id.container, finishFragment, "frag2");
            transaction.commitAllowingStateLoss();
        }

        showNoFinishTab();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_no_finish, R.id.rl_finish, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_finish:
                styleNoFinishTab();
                showNoFinishTab();
                break;
            case R.id.rl_finish:
                styleFinishTab();
                showFinishTab();
                break;
            case R.id.iv_search:
                String key = edtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    filterBean.setMohu(key);
                }
                break;
        }
    }

    /**
     * 显示未抄表
     */
    private void showNoFinishTab() {
        rlNoFinish.setEnabled(false);
        rlFinish.setEnabled(true);
        selectedTab = 0;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (noFinishFragment == null) {
            noFinishFragment = MeterReadListFragment.newInstance("0");
            transaction.add(R.id.container, noFinishFragment, "frag1");
        }
        hideAllFragmens(transaction);
        transaction.show(noFinishFragment);
        transaction.commitAllowingStateLoss();// 提交事务
    }

    /**
     * 显示已抄表
     */
    private void showFinishTab() {
        rlNoFinish.setEnabled(true);
        rlFinish.setEnabled(false);
        selectedTab = 1;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (finishFragment == null) {
            finishFragment = MeterReadListFragment.newInstance("1");
            transaction.add(R.id.container, finishFragment, "frag2");
        }
        hideAllFragmens(transaction);
        transaction.show(finishFragment);
        transaction.commitAllowingStateLoss();// 提交事务
    }

    /**
     * 隐藏所有Fragment
     */
    public void hideAllFragmens(FragmentTransaction transaction) {
        if (transaction != null) {
            if (noFinishFragment != null) {
                transaction.hide(noFinishFragment);
            }
            if (finishFragment != null) {
                transaction.hide(finishFragment);
            }
        }
    }

    /**
     * 未完成按钮的样式
     */
    private void styleNoFinishTab() {
        tvNoFinish.setTextColor(getResources().getColor(R.color.white));
        rlNoFinish.setBackground(getResources().getDrawable(R.drawable.shape_solid_blue_radius4_left));
        tvFinish.setTextColor(getResources().getColor(R.color.themeBlue));
        rlFinish.setBackground(getResources().getDrawable(R.drawable.shape_solid_transparent));
    }

    /**
     * 已完成按钮的样式
     */
    private void styleFinishTab() {
        tvNoFinish.setTextColor(getResources().getColor(R.color.themeColor));
        rlNoFinish.setBackground(getResources().getDrawable(R.drawable.shape_solid_transparent));
        tvFinish.setTextColor(getResources().getColor(R.color.white));
        rlFinish.setBackground(getResources().getDrawable(R.drawable.shape_solid_blue_radius4_right));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
