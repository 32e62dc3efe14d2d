package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Stand-in for cn.bingoogolapple's ZBar scanner view (library 1.3, not served). No ZBar library is
 * to be had here, so it decodes the same way as ZXingView, with zxing core through QRCodeView.
 */
public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
