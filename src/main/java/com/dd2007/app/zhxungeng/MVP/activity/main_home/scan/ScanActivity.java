/*
 * QR scanner on a ZXing camera view; what a decoded code does depends on two optional intent
 * extras read in onCreate. The camera opens only once CAMERA and WRITE_EXTERNAL_STORAGE are both
 * held; otherwise a guide dialog leads into the EasyPermissions request, and a grant comes back
 * through startScan. onScanQRCodeSuccess then returns a result to the caller, asks ScanPresenter
 * for a server check answered in returnVerifyQrcode, opens DDWeb, or keeps scanning. onStop and
 * onStart release and reopen the camera.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhxungeng.MVP.fragment.dialog.PermissionGuideDialog;
import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.base.BaseActivity;
import com.dd2007.app.zhxungeng.base.BasePresenter;
import com.dd2007.app.zhxungeng.okhttp3.UrlStore;
import com.dd2007.app.zhxungeng.okhttp3.entity.bean.ScanBean;
import com.dd2007.app.zhxungeng.tools.JsonUtil;
import com.dd2007.app.zhxungeng.tools.LogUtil;
import com.dd2007.app.zhxungeng.web.DDWeb;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, ScanContract.ScanView, PermissionGuideDialog.OnNextClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * Extra key for the data id; a non-empty value sends http codes to the server check, unless
     * DEVICE_NO is also set.
     */
    public static final String WEB_DATAID = "web_dataid";

    /**
     * Extra key for the device number that a scanned codeId must match; it wins over WEB_DATAID.
     */
    public static final String DEVICE_NO = "deviceNo";
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.img_light)
    ImageView mImgLight;

    /**
     * onCreate overwrites this with getStringExtra, which gives null when the extra is absent, so
     * every check uses TextUtils.isEmpty, which treats null and empty alike.
     */
    private String webDataId = "";

    /**
     * Same null-or-empty rule as webDataId; non-empty selects the device-match branch.
     */
    private String deviceNo = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webDataId = getIntent().getStringExtra(WEB_DATAID);
        deviceNo = getIntent().getStringExtra(DEVICE_NO);
        setView(R.layout.activity_scan);
        startScan();
    }

    protected ScanPresenter newPresenter() {
        return new ScanPresenter(ClassName);
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view before super.onDestroy; the binding's unbind nulls mQRCodeView,
        // so calls on it must come first.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        setStatusbar(this);
        setTopTitle("扫一扫");
        setLeftButtonImage(R.mipmap.ic_action_return);
    }

    private void startScan() {
        // Lacking either permission shows the guide instead of opening the camera.
        if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            //没有权限 显示请求权限方案
            showPermissionGuide();
        } else {
            //有权限
            dismissPermissionGuide();
            mQRCodeView.setType(BarcodeType.TWO_DIMENSION, null);
            mQRCodeView.setDelegate(this);
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    private void showPermissionGuide() {
        PermissionGuideDialog guideFragment = (PermissionGuideDialog) getSupportFragmentManager()
                .findFragmentByTag("guide_prems");
        if (guideFragment == null) {
            guideFragment = PermissionGuideDialog.newInstance(
                    "perms_camera", "perms_store");
            guideFragment.setOnNextClickListener(this);
            guideFragment.setCancelable(true);
        }
        // Skips show() when the dialog is already added, which would otherwise add the same
        // fragment twice.
        if (!guideFragment.isAdded()) {
            guideFragment.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    private void dismissPermissionGuide() {
        PermissionGuideDialog guideFragment = (PermissionGuideDialog) getSupportFragmentManager()
                .findFragmentByTag("guide_prems");
        if (guideFragment != null) {
            guideFragment.dismiss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reopens the camera that onStop released and redraws the scan frame.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    /**
     * Routing order is deviceNo first, then webDataId, then a plain scan. After a rejected or unused
     * code it calls startSpot() so scanning can go on.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.log("ScanActivity123456", "result:" + result);
        vibrate();
        // Example: with deviceNo "42", an http or https URL whose codeId parameter is "42" ends
        // the scan with RESULT_OK and no data. codeId "43", a URL without codeId
        // (getQueryParameter gives null, which never equals) or any non-URL text shows the error
        // instead.
        if (!TextUtils.isEmpty(deviceNo)) {
            //特殊跳转
            if (result.startsWith("http")) {
                String value = Uri.parse(result).getQueryParameter("codeId");
                if (deviceNo.equals(value)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showErrorMsg("请选择正确二维码");
                    mQRCodeView.startSpot();
                }
            } else {
                showErrorMsg("请选择正确二维码");
                mQRCodeView.startSpot();
            }
        } else if (!TextUtils.isEmpty(webDataId)) {
            //校验二维码
            if (result.startsWith("http")) {
                // The server answers later, through ScanPresenter, in returnVerifyQrcode; scanning
                // is not restarted here.
                String value = Uri.parse(result).getQueryParameter("codeId");
                ((ScanPresenter) mPresenter).verifyCode(value, webDataId);
            } else {
                // In this mode a parsed ScanBean is not used; it only decides whether the error
                // message is shown before scanning resumes.
                ScanBean scanBean = JsonUtil.getInstance().fromJson(result, ScanBean.class);
                if (scanBean != null) {
                    mQRCodeView.startSpot();
                } else {
                    showErrorMsg("请选择正确二维码");
                    mQRCodeView.startSpot();
                }
            }
        } else {
            //如果是以http开头的扫码，那么跳转到网页
            if (result.startsWith("http")) {
                // The URL passes through UrlStore.wrapUrl before DDWeb opens it; openWeb then
                // finishes this scanner.
                openWeb(UrlStore.wrapUrl(result), "", "");
            } else {
                ScanBean scanBean = JsonUtil.getInstance().fromJson(result, ScanBean.class);
                if (scanBean != null) {
                    // For a JSON code, the bean id is appended as the placeId parameter to the URL
                    // that UrlStore.buildUrl returns.
                    openWeb(UrlStore.buildUrl("1_4/patrol/mobile/h5/appScan.do?") + "&placeId=" + scanBean.getId(), "", "");
                } else {
                    showErrorMsg("请选择正确二维码");
                    mQRCodeView.startSpot();
                }
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ScanActivity123456", "打开相机出错");
    }

    /***********************
     * 震动   需要震动权限
     ***********************/
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // startScan checks both permissions again, so a grant of only one of them leads back to
        // the guide dialog.
        startScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The guide comes back for another try. After a permanent denial the system can no longer
        // ask, so the app details screen in Settings opens instead. The toast shows in both cases.
        showPermissionGuide();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null)),
                    2000);
        }
        ToastUtils.showLong(getResources().getString(R.string.camera_permiss));
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCLickNext() {
        // Called by the guide dialog's next button; request code 2000 is also the one used for the
        // settings screen.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_permiss), 2000,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.img_light)
    public void onViewClicked() {
        // lightState 0 means off and starts at 0, so the first tap turns the flash on and swaps
        // the icon.
        if (lightState == 0) {
            mQRCodeView.openFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_on);
            lightState = 1;
        } else {
            mQRCodeView.closeFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_off);
            lightState = 0;
        }
    }


    private int lightState;

    private void openWeb(String url, String title, String rightTitle) {
        // The title goes under "right_title" and rightTitle under "url_right_title"; every call
        // here passes empty strings.
        startActivity(new Intent(this, DDWeb.class)
                .putExtra("source_url", url)
                .putExtra("right_title", title)
                .putExtra("url_right_title", rightTitle));
        finish();
    }

    @Override
    public void returnVerifyQrcode(boolean result) {
        if (!TextUtils.isEmpty(deviceNo)) {
            if (result) {
                setResult(RESULT_OK);
                finish();
            } else {
                showErrorMsg("请选择正确二维码");
            }
        } else {
            // The result code is RESULT_OK either way; the verdict travels only as the string
            // "true" or "false" under "VerifyQrcode", so the caller must read that extra.
            Intent intent = new Intent();
            if (result) {
                intent.putExtra("VerifyQrcode", "true");
            } else {
                intent.putExtra("VerifyQrcode", "false");
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }
}
