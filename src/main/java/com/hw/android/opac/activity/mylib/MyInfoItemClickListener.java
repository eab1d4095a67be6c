/*
 * Forwards taps on the personal-info list to MyInfoActivity.handleItemClick with the owning
 * activity and the tapped position; the view and the row id are not used.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

final class MyInfoItemClickListener implements AdapterView.OnItemClickListener {
    final MyInfoActivity activity;

    MyInfoItemClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MyInfoActivity.handleItemClick(activity, position);
    }
}
