package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the scanner view of cn.bingoogolapple's QR-code library 1.3, which no registry serves
 * at that version; only the members the app calls. It runs android.hardware.Camera (the device) and
 * decodes each preview frame (NV21, the camera's preview size) with zxing core. A decoded code goes
 * to the delegate once; decoding then waits for the next startSpot() or startSpotAndShowRect().
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    private Camera camera;
    private Delegate delegate;
    private Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BarcodeType type, Map<DecodeHintType, Object> hintMap) {
        hints = hintMap == null ? new EnumMap<DecodeHintType, Object>(DecodeHintType.class) : hintMap;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(type.formats));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the camera and starts its preview; an open camera stays as it is. Without the CAMERA
     * permission, or when no camera opens, the delegate hears onScanQRCodeOpenCameraError().
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        camera.setPreviewCallback(this);
        // No preview surface is attached, so this view shows no camera picture, while the
        // library's view shows the live preview inside itself.
        camera.startPreview();
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Starts decoding preview frames.
     */
    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /**
     * Shows the scan box; this stand-in draws none.
     */
    public void showScanRect() {
    }

    /**
     * Turns the torch on.
     */
    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * Turns the torch off.
     */
    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Releases the camera and the delegate.
     */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || delegate == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // Each whole frame is decoded right here in the preview callback, while the library
            // hands frames to a background task for decoding.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
            spotting = false;
            delegate.onScanQRCodeSuccess(text);
        } catch (ReaderException e) {
            // No code in this frame: wait for the next one.
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * This stub never calls onCameraAmbientBrightnessChanged, while the library calls it from
         * preview frames when the scene turns dark or light again.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
