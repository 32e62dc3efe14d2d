/*
 * Gives every screen a shared title bar and a presenter tied to its lifetime. onCreate builds and
 * attaches the presenter, then the subclass calls setView, which inflates its layout into the base
 * frame, binds the views and runs the init hooks in a fixed order. The title-bar helpers work only
 * after binding, and onDestroy releases the bindings and detaches the presenter.
 */
package com.dd2007.app.zhxungeng.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhxungeng.R;

/**
 * A screen under the app's title bar, with its presenter attached while it lives.
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Simple name of the runtime subclass, for example DDWeb for a DDWeb screen.
     */
    protected String ClassName = getClass().getSimpleName();
    protected BasePresenter mPresenter;
    private Unbinder unbinder;

    protected abstract BasePresenter createPresenter();

    protected abstract void initData();

    protected void initView() {
    }

    protected void initTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the subclass calls setView, so the presenter already has its view when
        // initView and initData start. A null presenter is allowed and skips both attach and
        // detach.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Sets the layout under the title bar and binds it, then runs initTitleBar, initView and initData.
     */
    protected void setView(int layoutResID) {
        setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
        // Binding comes after both inflations so the title bar and the subclass's content are both
        // found. initTitleBar must follow it, because the helpers use the bound fields and would
        // throw a NullPointerException on them while they are still null.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        initView();
        initData();
    }

    protected void setStatusbar(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.themeColor));
    }

    protected void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    protected void setLeftButtonImage(int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(View.VISIBLE);
    }

    protected void setRightButtonText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_left)
    void onLeftButtonClicked() {
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when setView was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
