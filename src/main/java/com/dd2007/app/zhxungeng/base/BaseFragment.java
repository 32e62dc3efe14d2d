/*
 * Ties a presenter to a fragment's lifetime: it is created and attached in onCreate and detached
 * in onDestroy. Errors are shown as a short toast, and createPresenter may return null.
 */
package com.dd2007.app.zhxungeng.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * A page with its presenter attached while it lives.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected String ClassName = getClass().getSimpleName();
    protected BasePresenter mPresenter;

    protected abstract BasePresenter createPresenter();

    protected abstract void initRecyclerView();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy, so a response that arrives late finds the presenter's
        // view null and must check for it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShort(msg);
    }
}
