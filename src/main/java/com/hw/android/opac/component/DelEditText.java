/*
 * Shows a clear icon at the right edge of a text field and empties the field when that icon is
 * tapped. All three constructors run init, which attaches editor-action, text-change and focus
 * listeners. The setCompoundDrawables override remembers the last non-null right drawable and
 * shows it only while focused.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DelEditText extends EditText {
	OnSubmitListener submitListener;
	private Rect bounds;
	private boolean clearVisible;
	Drawable clearDrawable;

	public DelEditText(Context context) {
		super(context);
		init();
	}

	public DelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DelEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		
		//搜索按钮的监听器 （针对软件盘）
		setOnEditorActionListener(new DelEditTextEditorListener(this));
		
		// Goes through the override below, which sets clearVisible to false and leaves
		// clearDrawable unchanged.
		setCompoundDrawables(null,null,null,null);
		
		//输入框内容监听
		addTextChangedListener(new DelEditTextWatcher(this));
		
		//输入框获取焦点的监听
		setOnFocusChangeListener(new DelEditTextFocusListener(this));
	}

	// 根据输入内容显示或隐藏清除图标
	final void refreshClearIcon() {
		// With empty text the icon is removed; otherwise clearDrawable is passed back, and the
		// override still hides it unless the field has focus.
		if (getText().toString().length() == 0) {
			setCompoundDrawables(null, null, null, null);
		} else {
			setCompoundDrawables(null, null, clearDrawable, null);
		}
	}
	
	public final void setOnSubmitListener(OnSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	protected void finalize() throws Throwable {
		super.finalize();
		clearDrawable = null;
		bounds = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if ((clearDrawable != null) && (clearVisible)
				&& (event.getAction() == MotionEvent.ACTION_UP)) {
			// The hit area comes from the drawable's own bounds, which setCompoundDrawables does
			// not set, so they must already be set.
			bounds = clearDrawable.getBounds();

			int x = (int) event.getX();
			// A tap counts in the rightmost 1.5 icon widths: a 600 px field with a 40 px icon
			// clears on any x above 540.
			if (x > getWidth() - 1.5D * bounds.width()) {
				setText("");
				// Turned into a cancel before super sees it, so the view does not also treat the
				// release as a click.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		if (right != null) {
			clearDrawable = right;
		}
		// clearDrawable keeps its old value when right is null, so a later refresh can show the
		// icon again.
		this.clearVisible = ((hasFocus()) && (right != null));
		super.setCompoundDrawables(left, top, this.clearVisible ? right : null,
				bottom);
	}
}
