/*
 * Runnable that starts the ZXing CaptureActivity with requestType 1 and SCAN_MODE set to
 * ONE_D_MODE, which limits ZXing to one-dimensional barcode formats.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;

final class OpenScanRunnable implements Runnable {

    final MainActivity activity;

    OpenScanRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(MainActivity.currentActivity, CaptureActivity.class).putExtra("requestType", 1)
                .putExtra("SCAN_MODE", "ONE_D_MODE"));
    }

}
