/*
 * Scan screen built on a ZBar view, with the same intent extras, permission gate, presenter check
 * and DDWeb handoff. deviceNo and webDataId come from the starting intent. startScan runs from
 * onCreate and again from onStart. It opens the camera and starts detection only when CAMERA and
 * WRITE_EXTERNAL_STORAGE are held; otherwise it shows the guide dialog. Decoded text goes to
 * onScanQRCodeSuccess and server verdicts to returnVerifyQrcode. Both either close the screen with
 * a result or page, or leave it open for another scan.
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
import cn.bingoogolapple.qrcode.zbar.ZBarView;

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

/**
 * Same routing as ScanActivity, but on a ZBar view with a 200 ms vibration. After a rejected or
 * unused code it calls startSpot() so scanning can go on.
 */
public class ScanBarActivity extends BaseActivity implements QRCodeView.Delegate, ScanContract.ScanView, PermissionGuideDialog.OnNextClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent key read in onCreate; a non-empty value turns http codes into a server check of their
     * codeId against it.
     */
    public static final String WEB_DATAID = "web_dataid";

    /**
     * Intent key for the device number that a codeId must equal; checked before WEB_DATAID.
     */
    public static final String DEVICE_NO = "deviceNo";
    /**
     * Injected by ScanBarActivity_ViewBinding from the zbarview id and nulled by its unbind.
     */
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.img_light)
    ImageView mImgLight;

    /**
     * getStringExtra may replace the empty default with null, which TextUtils.isEmpty treats as
     * empty.
     */
    private String webDataId = "";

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
        setView(R.layout.activity_scan_bar);
        startScan();
    }

    /**
     * onStop released the camera, so each return, for example from the app settings screen, runs
     * startScan again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // If the permissions are still missing on return, this shows the guide dialog again
        // instead of opening the camera.
        startScan();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while mZBarView is still set; the binding's unbind
        // clears it.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    protected ScanPresenter newPresenter() {
        return new ScanPresenter(ClassName);
    }

    @Override
    protected void initTitleBar() {
        setStatusbar(this);
        setTopTitle("扫一扫");
        setLeftButtonImage(R.mipmap.ic_action_return);
    }


    @OnClick({R.id.img_light})
    public void onViewClicked() {
        // lightState starts at 0, so the first tap turns the flash on and shows the on icon; the
        // next turns it off.
        if (lightState == 0) {
            mZBarView.openFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_on);
            lightState = 1;
        } else {
            mZBarView.closeFlashlight();
            mImgLight.setImageResource(R.mipmap.ic_light_off);
            lightState = 0;
        }
    }


    private int lightState;


    private void startScan() {
        // Both permissions are needed; a missing one shows the guide rather than the camera.
        if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            //没有权限 显示请求权限方案
            showPermissionGuide();
        } else {
            //有权限
            dismissPermissionGuide();
            mZBarView.setType(BarcodeType.TWO_DIMENSION, null);
            mZBarView.setDelegate(this);
            mZBarView.startCamera();
            // Starts detection and draws the scan frame in one call.
            mZBarView.startSpotAndShowRect();
        }
    }


    /**
     * The order is deviceNo, then webDataId, then a plain scan.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.log("ScanActivity123456", "result:" + result);
        vibrate();
        // Example: with deviceNo "7", an http or https URL carrying codeId=7 returns RESULT_OK
        // with no data. codeId=8, no codeId at all (null never equals) or plain text shows the
        // error and resumes scanning.
        if (!TextUtils.isEmpty(deviceNo)) {
            //特殊跳转
            if (result.startsWith("http")) {
                String value = Uri.parse(result).getQueryParameter("codeId");
                if (deviceNo.equals(value)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();
                }
            } else {
                showErrorMsg("请选择正确二维码");
                mZBarView.startSpot();
            }
        } else
        if (!TextUtils.isEmpty(webDataId)) {
            //校验二维码
            if (result.startsWith("http")) {
                // Any http code here goes to the server; a missing codeId parameter yields null.
                // The reply arrives in returnVerifyQrcode, and scanning is not restarted.
                String value = Uri.parse(result).getQueryParameter("codeId");
                ((ScanPresenter) mPresenter).verifyCode(value, webDataId);
            } else {
                // A parsed ScanBean is not used in this mode; it only decides whether the error is
                // shown before scanning resumes.
                ScanBean scanBean = JsonUtil.getInstance().fromJson(result, ScanBean.class);
                if (scanBean != null) {
                    mZBarView.startSpot();
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();
                }
            }
        } else {
            //如果是以http开头的扫码，那么跳转到网页
            if (result.startsWith("http")) {
                // The scanned URL goes through UrlStore.wrapUrl before openWeb shows it and
                // finishes.
                openWeb(UrlStore.wrapUrl(result), "", "");
            } else {
                ScanBean scanBean = JsonUtil.getInstance().fromJson(result, ScanBean.class);
                if (scanBean != null) {
                    // The bean id is appended as the placeId parameter to the URL that
                    // UrlStore.buildUrl returns.
                    openWeb(UrlStore.buildUrl("1_4/patrol/mobile/h5/appScan.do?") + "&placeId=" + scanBean.getId(), "", "");
                } else {
                    showErrorMsg("请选择正确二维码");
                    mZBarView.startSpot();
                }
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("ScanActivity123456", "打开相机出错");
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
            // RESULT_OK is set whatever the verdict; the caller learns it from the "VerifyQrcode"
            // extra, the string "true" or "false".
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

    private void openWeb(String url, String title, String rightTitle) {
        // The title argument is stored as "right_title" and rightTitle as "url_right_title".
        startActivity(new Intent(this, DDWeb.class)
                .putExtra("source_url", url)
                .putExtra("right_title", title)
                .putExtra("url_right_title", rightTitle));
        finish();
    }


    @Override
    public void onCLickNext() {
        // Invoked from the guide dialog's next button; asks for both permissions at once under
        // code 2000.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.camera_permiss), 2000,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // startScan re-checks both permissions, so a partial grant returns to the guide dialog.
        startScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The guide is shown again. A permanent denial also opens this package's app details
        // screen in Settings, where the permission can still be granted, using the same code 2000.
        showPermissionGuide();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null)),
                    2000);
        }
        ToastUtils.showLong(getResources().getString(R.string.camera_permiss));
    }

    /***********************
     * 震动   需要震动权限
     ***********************/
    //需要震动权限
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    private void showPermissionGuide() {
        // Found by tag first, so repeated calls reuse one dialog.
        PermissionGuideDialog guideFragment = (PermissionGuideDialog) getSupportFragmentManager()
                .findFragmentByTag("guide_prems");
        if (guideFragment == null) {
            guideFragment = PermissionGuideDialog.newInstance(
                    "perms_camera", "perms_store");
            guideFragment.setOnNextClickListener(this);
            guideFragment.setCancelable(true);
        }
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
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }
}
