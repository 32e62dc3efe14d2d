package cn.bingoogolapple.qrcode.core;

import com.google.zxing.BarcodeFormat;

/**
 * Stand-in for cn.bingoogolapple's QR-code library 1.3 (not served at that version): the code kinds
 * a QRCodeView decodes, with the zxing formats of each.
 */
public enum BarcodeType {
    /**
     * The library's enum has more kinds than this single one; here TWO_DIMENSION names only
     * QR_CODE.
     */
    TWO_DIMENSION(BarcodeFormat.QR_CODE);

    final BarcodeFormat[] formats;

    BarcodeType(BarcodeFormat... formats) {
        this.formats = formats;
    }
}
