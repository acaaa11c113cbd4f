package com.valraria.tv.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images (zxing).
 */
public class QRCodeUtil {

    /**
     * Encodes content as a black-on-white QR code of width x height pixels. A non-null logo is
     * drawn in the middle at a fifth of the width; the high error correction level keeps the code
     * readable under it. Returns null when zxing cannot encode the content.
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void drawLogo(Bitmap qr, Bitmap logo) {
        int logoWidth = Math.max(1, qr.getWidth() / 5);
        int logoHeight = Math.max(1, logo.getHeight() * logoWidth / Math.max(1, logo.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(scaled, (qr.getWidth() - logoWidth) / 2f, (qr.getHeight() - logoHeight) / 2f, null);
    }
}
