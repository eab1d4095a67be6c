/*
 * Row adapter whose button label is driven by one flag for the whole list: after SimpleAdapter
 * binds a row, txtCommon shows 续借 when renewable is set and is hidden otherwise.
 */
package com.hw.android.opac.activity.mylib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.R;

import java.util.List;
import java.util.Map;

public final class RenewableAdapter extends SimpleAdapter {
    /**
     * Defaults to false; getView reads it each time a row is drawn, so a change shows once the
     * rows are redrawn, for example after notifyDataSetChanged.
     */
    private boolean renewable;

    public RenewableAdapter(Context context, List<? extends Map<String, ?>> data,
                            String[] from, int[] to) {
        super(context, data, R.layout.common_item_list_item_button_no_header, from, to);
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView commonView = (TextView) view.findViewById(R.id.txtCommon);

        if (renewable) {
            commonView.setVisibility(View.VISIBLE);
            commonView.setText("续借");
        } else {
            commonView.setVisibility(View.GONE);
        }

        return view;
    }
}
