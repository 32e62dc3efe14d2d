/*
 * Drives the scan screens end to end in Robolectric. Each test starts a screen with given extras,
 * gives its camera a frame holding a generated QR code, and checks the screen's reply: the next
 * activity started, a toast, the vibration length, the result, or whether it is finishing.
 * Permissions are granted before every test, and tests that need them missing deny them first. The
 * scanner's private camera field is read by reflection, so renaming that field breaks these tests.
 */
package com.dd2007.app.zhxungeng.MVP.activity.main_home.scan;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.okhttp3.UrlStore;
import com.dd2007.app.zhxungeng.web.DDWeb;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Each scan job from the screen's start, with the code handed to its camera as a preview frame.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * The guide test compares the requested permissions against this array, so its order matters.
     */
    private static final String[] PERMS = {CAMERA, WRITE_EXTERNAL_STORAGE};

    @Before
    public void grant() {
        // Runs before each test, so every test starts with the permissions granted unless it
        // denies them itself; the guide test also calls it midway to grant them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    }

    @Test
    public void plainScanOpensLinksAndPlacePages() throws Exception {
        // A link opens the web screen and finishes the scanner, and a 100 ms vibration marks the
        // read.
        ScanActivity activity = start(ScanActivity.class, new Intent());
        scan(activity, "http://host/page?a=1");
        assertWeb(activity, UrlStore.wrapUrl("http://host/page?a=1"));
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        activity = start(ScanActivity.class, new Intent());
        // Plain text is rejected with a toast and scanning goes on, so the JSON code that follows
        // is still read. Its id 7 is appended as &placeId=7 to the place page URL.
        scan(activity, "hello");
        assertEquals("请选择正确二维码", toast());
        scan(activity, "{\"id\":\"7\"}");
        assertWeb(activity, UrlStore.buildUrl("1_4/patrol/mobile/h5/appScan.do?") + "&placeId=7");
    }

    @Test
    public void scanBarRejectsOtherTextAndScansAgain() throws Exception {
        // ScanBarActivity vibrates for 200 ms rather than 100, and after a rejected code it still
        // accepts the next link.
        ScanBarActivity activity = start(ScanBarActivity.class, new Intent());
        scan(activity, "hello");
        assertEquals("请选择正确二维码", toast());
        assertFalse(activity.isFinishing());
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        scan(activity, "http://host/x");
        assertWeb(activity, "http://host/x");

        // With DEVICE_NO set to A1, only a link whose codeId is A1 finishes the screen.
        activity = start(ScanBarActivity.class, new Intent().putExtra(ScanBarActivity.DEVICE_NO, "A1"));
        scan(activity, "hello");
        assertEquals("请选择正确二维码", toast());
        scan(activity, "http://host/x?codeId=A1");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceCheckAcceptsOnlyTheDevicesCode() throws Exception {
        // A link with another device's codeId is rejected in the same way as plain text, and only
        // the matching one finishes the screen with RESULT_OK.
        Intent intent = new Intent().putExtra(ScanActivity.DEVICE_NO, "A1");
        ScanActivity activity = start(ScanActivity.class, intent);
        scan(activity, "http://host/x?codeId=B2");
        assertEquals("请选择正确二维码", toast());
        assertFalse(activity.isFinishing());
        scan(activity, "hello");
        assertEquals("请选择正确二维码", toast());
        scan(activity, "http://host/x?codeId=A1");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void webVerifyAsksTheServer() throws Exception {
        // StubServer is loaded by reflection because it sits in the default package, which a named
        // package cannot import. Port 0 lets the system pick a free port, which is read back
        // through getAddress.
        HttpServer server = (HttpServer) Class.forName("StubServer").getMethod("start", int.class, Path.class)
                .invoke(null, 0, Paths.get("stubs/server/codes.txt"));
        try {
            // Points UrlStore at that port; the finally block clears the property so later tests
            // use the default base again.
            System.setProperty("zhxungeng.server", "http://localhost:" + server.getAddress().getPort() + "/");
            // Each verify call expects RESULT_OK and returns the VerifyQrcode extra. Only D100
            // with a link carrying codeId A1 gives true; another data id, a link without codeId,
            // or a stopped server gives false.
            assertEquals("true", verify("D100", "hello", "{\"id\":\"7\"}", "http://host/x?codeId=A1"));
            assertEquals("false", verify("D200", "http://host/x?codeId=A1"));
            assertEquals("false", verify("D100", "http://host/x"));
            server.stop(0);
            assertEquals("false", verify("D100", "http://host/x?codeId=A1"));
        } finally {
            server.stop(0);
            System.clearProperty("zhxungeng.server");
        }
    }

    @Test
    public void guideAsksForPermissionsAndScanningStartsWhenGranted() throws Exception {
        // With permissions denied, the guide shows and the scanner's camera field stays null,
        // because scanning has not started.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        ScanActivity activity = start(ScanActivity.class, new Intent());
        assertTrue(guide(activity).isAdded());
        assertNull(ReflectionHelpers.getField(activity.findViewById(R.id.zxingview), "camera"));

        guide(activity).getView().findViewById(R.id.btn_next).performClick();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        grant();
        // 2000 is the request code the screen is expected to use. Granting first lets the screen's
        // own check pass, and idling lets it remove the guide and start the camera.
        activity.onRequestPermissionsResult(2000, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertNull(guide(activity));
        scan(activity, "http://host/x");
        assertWeb(activity, "http://host/x");
    }

    @Test
    public void scanBarStartsScanningAgainOnReturnWithPermissionsGrantedInSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        ActivityController<ScanBarActivity> controller = Robolectric.buildActivity(ScanBarActivity.class).setup();
        // Granting while the screen is stopped, then bringing it back through restart, start and
        // resume, matches a trip to settings. On return the screen must recheck, close the guide
        // and scan.
        controller.pause().stop();
        grant();
        controller.restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertNull(guide(controller.get()));
        scan(controller.get(), "http://host/x");
        assertWeb(controller.get(), "http://host/x");
    }

    @Test
    public void deniedPermissionsKeepTheGuideOrOpenSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        ScanActivity activity = start(ScanActivity.class, new Intent());
        // While Android would still show a rationale, a denial shows the camera toast and keeps
        // the guide, without leaving the app.
        for (String perm : PERMS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }
        activity.onRequestPermissionsResult(2000, PERMS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.camera_permiss), toast());
        assertTrue(guide(activity).isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once no rationale would show, the screen opens this app's details page in settings.
        for (String perm : PERMS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, false);
        }
        activity.onRequestPermissionsResult(2000, PERMS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void lightButtonTurnsTheTorchOnAndOff() {
        ScanActivity activity = start(ScanActivity.class, new Intent());
        ImageView light = activity.findViewById(R.id.img_light);
        // The first click sets torch mode and the on icon, and the second sets the flash off and
        // shows the off icon; idling lets the posted camera work finish.
        light.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
        assertEquals(R.mipmap.ic_light_on, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).getParameters().getFlashMode());
        assertEquals(R.mipmap.ic_light_off, shadowOf(light.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webPageShowsItsLinkAndBackFinishes() {
        DDWeb web = start(DDWeb.class, new Intent().putExtra("source_url", "http://host/x").putExtra("right_title", "巡更"));
        assertEquals("http://host/x", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("巡更", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.findViewById(R.id.iv_left).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    private static String verify(String dataId, String... codes) throws Exception {
        ScanActivity activity = start(ScanActivity.class, new Intent().putExtra(ScanActivity.WEB_DATAID, dataId));
        for (String code : codes) {
            scan(activity, code);
        }
        // Polls up to 400 times, 25 ms apart, which is about 10 seconds, so a real network round
        // trip can complete. Each idle delivers whatever has been posted to the main thread.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("VerifyQrcode");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Idling after setup runs what the screen posted while starting, such as fragment
        // transactions, before the test looks.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static DialogFragment guide(FragmentActivity activity) {
        // guide_prems is the tag the screens give the guide; null means it was never added or has
        // been removed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("guide_prems");
    }

    private static Camera camera(Activity activity) {
        // zxingview holds the camera on ScanActivity and zbarview on the other screen; the field
        // is null until scanning starts.
        return ReflectionHelpers.getField(activity.findViewById(activity instanceof ScanActivity ? R.id.zxingview : R.id.zbarview), "camera");
    }

    /** Hands the screen's camera a preview frame (NV21) showing a QR code of the text. */
    private static void scan(Activity activity, String text) throws Exception {
        Camera camera = camera(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so a
        // 4×2 frame needs 8 + 4 = 12 bytes. Filling every byte with 128 leaves the chroma neutral.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is drawn: 0 for a dark module and 255 for a light one, at
                // the preview size so that pixels match one to one.
                nv21[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the registered preview callback, then idles so the decoded result is
        // handled before the caller checks.
        shadowOf(camera).invokePreviewCallback(nv21);
        shadowOf(getMainLooper()).idle();
    }

    private static void assertWeb(Activity activity, String url) {
        // Takes the next started activity, so each call uses up one. It must be the web screen
        // with that source_url, and the scanner must be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("source_url"));
        assertTrue(activity.isFinishing());
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    private static String toast() {
        shadowOf(getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
