/*
 * Binds ScanBarActivity's zbarview and img_light views by id, and sends light taps to
 * onViewClicked. Each lookup fails with a message naming the field when the view is missing or of
 * another type. unbind undoes every step and may run only once per binding.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.base.BaseActivity_ViewBinding;

public class ScanBarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanBarActivity target;

  private View imgLightView;

  @UiThread
  public ScanBarActivity_ViewBinding(ScanBarActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    View imgLight = Utils.findRequiredView(source, R.id.img_light, "field 'mImgLight' and method 'onViewClicked'");
    target.mImgLight = Utils.castView(imgLight, R.id.img_light, "field 'mImgLight'", ImageView.class);
    imgLightView = imgLight;
    // The debouncing listener ignores a tap that follows another immediately, so a fast double tap
    // cannot toggle the flash twice.
    imgLight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanBarActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.mImgLight = null;

    imgLightView.setOnClickListener(null);
    imgLightView = null;

    super.unbind();
  }
}
