/*
 * Click handler for MainActivity that opens SettingActivity when the clicked view's id equals
 * R.drawable.setting. Clicks on views with any other id do nothing.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.view.View;

import com.hw.android.opac.R;

final class MainSettingClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.drawable.setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

}
