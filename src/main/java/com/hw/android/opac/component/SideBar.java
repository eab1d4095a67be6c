/*
 * Vertical A–Z index bar for a ListView. onDraw spreads the 26 letters evenly down the view.
 * onTouchEvent maps a touch to a letter, shows it in a floating bubble and scrolls the list to the
 * first item at or after that letter. The bubble is a TextView added to the WindowManager in init
 * and removed in onDetachedFromWindow, so it floats above the layout. Without setListView, only
 * the bubble reacts.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.bean.ISidebar;

public class SideBar extends View {
    
    /**
     * Letters in drawing order from top to bottom; touch mapping and the list search both index
     * into this array.
     */
    private char[] letters;
    private TextView bubbleView;
    private int textColor = 0xFF858C94;
    private ListView listView;
    
    
    public SideBar(final Context context) {
    	super(context);
        init();
    }

    public SideBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
    	// \u4fa7\u8fb9\u680f\u4e2d\u95f4\u7684\u65b9\u5757
        letters = new char[] {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
                'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

        // The bubble starts hidden and appears only during a press or drag.
        bubbleView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.txt_sidebar, null);
        bubbleView.setVisibility(View.INVISIBLE);
        
        final WindowManager wmManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the bubble never takes key or touch input from the
        // window beneath it.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        wmManager.addView(bubbleView, layoutParams);

    }

    /**
     * Optional; its adapter items must implement ISidebar, since onTouchEvent casts each one.
     */
    public final void setListView(final ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bubble was added to the window manager in init, so it goes with this bar.
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(bubbleView);
    }

    @Override
    protected void onDraw(final Canvas canvas) {

		// \u7ed8\u5236\u4fa7\u8fb9\u680f
		final Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(UiUtils.dipToPx(12.0F));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		final float widthCenter = getMeasuredWidth() / 2;
		
		if (letters.length > 0) {
			// Integer division: with a height of 520 each letter gets 520 / 26 = 20 px, and
			// baselines fall at 20, 40, … 520; heights that are not a multiple of 26 leave a small
			// gap at the bottom.
			final float letterHeight = getMeasuredHeight() / letters.length;
			for (int i = 0; i < letters.length; i++) {
				canvas.drawText(String.valueOf(letters[i]), widthCenter,
						letterHeight * (i + 1), paint);
			}
		}
		
		super.invalidate();
		super.onDraw(canvas);
	}

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        super.onTouchEvent(event);

        // Uses the same band height as onDraw: with a height of 520 and y = 45, 45 / 20 = 2, which
        // is C; touches above or below the bar are clamped to 0..25.
        int idx = (int) event.getY() / (getMeasuredHeight() / letters.length);
        if (idx >= letters.length) {
            idx = letters.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        	
            bubbleView.setVisibility(View.VISIBLE);
            bubbleView.setText(String.valueOf(letters[idx]));
            bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dipToPx(24.0F));

            if (listView != null) {
            	int position = -1;
            	final char selectedLetter = letters[idx];
            	final ListAdapter adapter = listView.getAdapter();
            	//\u627e\u5230\u70b9\u51fb\u7684char\u65b9\u5757\u5728\u5217\u8868\u4e2d\u7684\u4f4d\u7f6e
            	if (selectedLetter != '!') {
            		// Linear scan for the first item whose uppercased letter is at or after the
            		// selected one, so a letter with no entries lands on the next letter present;
            		// this relies on the adapter being sorted by letter, and null items are
            		// skipped.
            		for (int j = 0; j < adapter.getCount(); j++) {
            			final ISidebar item = (ISidebar) adapter.getItem(j);
            			if (item != null) {
		            		final char ch = item.getLetter().toUpperCase().charAt(0);
		            		if (ch >= selectedLetter) {
		            			position = j;
		            			break; //\u627e\u5230\u4e86\u4f4d\u7f6e\u90a3\u5c31\u505c\u6b62\u5faa\u73af
		            		}
            			}
            		}
            	}
            	else {
            		position = 0;
            	}
            	
            	// No item at or after the letter, so the list stays where it is, but the touch
            	// still counts as handled.
            	if (position == -1) {
            		return true;
            	}
            	
            	//\u8ba9\u89c6\u56fe\u8fd4\u56de\u5217\u8868\u7684\u4f4d\u7f6e
                listView.setSelected(true);
            	listView.setSelection(position);
            }

        } else {
            // Any other action, such as up or cancel, hides the bubble.
            bubbleView.setVisibility(View.INVISIBLE);
        }
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Returns true on every path, so the bar receives the rest of the gesture.
        return true;
    }
}
