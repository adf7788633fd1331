/*
 * Holds fixed groups of ZXing barcode formats for the scanner: ten one-dimensional formats, QR
 * code on its own and Data Matrix on its own.
 */
package com.obdera.g12emobile.home.ui.activity;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * 扫码识别的码制
 */
final class DecodeFormatManager {

    /**
     * All three collections are unmodifiable, so a caller that needs a combined set must first
     * copy them into a new collection.
     */
    static final Collection<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    static final Collection<BarcodeFormat> QR_CODE_FORMATS =
            Collections.singletonList(BarcodeFormat.QR_CODE);

    static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS =
            Collections.singletonList(BarcodeFormat.DATA_MATRIX);

    private DecodeFormatManager() {
    }
}
