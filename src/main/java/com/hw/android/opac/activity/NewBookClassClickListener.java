/*
 * Item-click handler for the new-book class list. It opens NewBookListActivity for the chosen
 * class and passes the class's Param code as the "data" extra.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.Param;

import java.util.Map;

final class NewBookClassClickListener implements AdapterView.OnItemClickListener {

    final NewBookClassListActivity activity;

    NewBookClassClickListener(NewBookClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adv, View v, int position, long id) {
        Map item = (Map) activity.listView.getItemAtPosition(position);
        // A null row map ends the click without starting anything.
        if (item == null)
            return;
        Param param = (Param)item.get("data");
        activity.startActivity(new Intent(NewBookClassListActivity.currentActivity, NewBookListActivity.class).putExtra("data", param.getCode()));
    }

}
