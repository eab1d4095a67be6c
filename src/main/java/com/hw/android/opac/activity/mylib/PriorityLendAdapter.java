/*
 * Row adapter for AsordHistBean.Item rows that keeps SimpleAdapter's binding and then adjusts two
 * views. It shows a 优先借阅 label when the item's getCanPrelend() is "1" and always hides the next
 * arrow.
 */
package com.hw.android.opac.activity.mylib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.AsordHistBean;

import java.util.List;
import java.util.Map;

public final class PriorityLendAdapter extends SimpleAdapter {
    public PriorityLendAdapter(Context context, List<? extends Map<String, ?>> data,
                               String[] from, int[] to) {
        super(context, data, R.layout.common_item_list_item_button_no_header, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView commonView = (TextView) view.findViewById(R.id.txtCommon);
        Map<String, Object> entry = (Map<String, Object>) getItem(position);
        AsordHistBean.Item item = (AsordHistBean.Item) entry.get("data");

        // A null value is handled like any other value that is not "1", so the label is hidden;
        // both branches set the visibility because a reused view may keep the previous row's
        // state.
        if ("1".equals(item.getCanPrelend())) {
            commonView.setVisibility(View.VISIBLE);
            commonView.setText("优先借阅");
        } else {
            commonView.setVisibility(View.GONE);
        }

        view.findViewById(R.id.imgNext).setVisibility(View.GONE);

        return view;
    }
}
