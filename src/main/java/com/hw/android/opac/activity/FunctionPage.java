/*
 * Builds one page of square function tiles on an AbsoluteLayout, in a two-column grid sized from
 * MainActivity's screen metrics. The running count keeps placing tiles in the next cell, so
 * repeated addItems calls on the same page continue the grid rather than restart it. Each tile
 * gets a click listener that sends its menu index back to the activity.
 */
package com.hw.android.opac.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.android.opac.R;

import java.util.List;
import java.util.Map;

public final class FunctionPage {

    public AbsoluteLayout layout;
    private int count;
    final MainActivity activity;

    public FunctionPage(MainActivity activity) {
        this.activity = activity;
        layout = (AbsoluteLayout) LayoutInflater.from(activity).inflate(R.layout.box_layout, null);
        count = 0;
    }

    public final void addItems(List items) {
        for (int i = 0; i < items.size(); i++) {
            Map menuItem = (Map) items.get(i);
            // Sizes are layout units scaled by screenWidth / totalUnits. marginTop centers a block
            // of four rows and three gaps vertically.
            final double boxSquare = activity.iconSize / activity.totalUnits * activity.screenWidth;
            final double marginTop = (activity.screenHeight - (4 * boxSquare + activity.spacingUnit / activity.totalUnits * activity.screenWidth * 3.0)) / 2;
            // Even counts go in the left column after the outer margin, and odd counts go in the
            // right column one box and one gap further. count / 2 is the row, so count 3 lands in
            // row 1, right column.
            final double paddingLeft = count % 2 == 0 ? activity.marginUnit / activity.totalUnits * activity.screenWidth :
                    (activity.marginUnit + activity.iconSize + activity.spacingUnit) / activity.totalUnits * activity.screenWidth;
            final double yPos = count / 2 * boxSquare + (count / 2) * activity.spacingUnit / activity.totalUnits * activity.screenWidth + marginTop;

            View item = LayoutInflater.from(activity).inflate(R.layout.main_item, null);
            ImageView img = (ImageView) item.findViewById(R.id.img);
            TextView txt = (TextView) item.findViewById(R.id.txt);

            Bitmap iconSrc = BitmapFactory.decodeResource(activity.getResources(), (Integer) menuItem.get("img"));
            // The icon is scaled uniformly so that its width is a third of the box side.
            float scaleWidth = (float) (boxSquare / (3.0 * iconSrc.getWidth()));
            float scaleHeight = scaleWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            iconSrc = Bitmap.createBitmap(iconSrc, 0, 0, iconSrc.getWidth(), iconSrc.getHeight(), matrix, true);
            img.setImageBitmap(iconSrc);
            txt.setText((String) menuItem.get("txt"));
            item.setBackgroundResource((Integer) menuItem.get("bg"));
            item.setOnClickListener(new FunctionItemClickListener(this, menuItem));
            layout.addView(item, new AbsoluteLayout.LayoutParams((int) (boxSquare), (int) (boxSquare), (int) (paddingLeft), (int) (yPos)));
            count++;
        }
    }
}
