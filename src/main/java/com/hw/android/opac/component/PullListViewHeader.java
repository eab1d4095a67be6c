/*
 * Pull-to-refresh header for PullListView: a bottom-aligned wrapper whose inner layout starts at
 * height 0 and grows through setVisibleHeight as the user pulls. setState moves between normal,
 * ready and refreshing. Each change swaps the arrow for the progress bar or back, rotates the
 * arrow and updates the hint text.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.android.opac.R;

/**
 * 下拉刷新 顶部区域
 */
public class PullListViewHeader extends LinearLayout {
	/**
	 * 顶部区域 显示layout
	 */
	private LinearLayout headerLayout;

	private ImageView arrowView;

	private ProgressBar progressBar;

	private TextView hintView;

	/**
	 * 当前状态
	 */
	private int state = STATE_NORMAL;

	private final int rotateDuration = 180;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	final static int STATE_NORMAL = 0;
	final static int STATE_READY = 1;
	final static int STATE_REFRESHING = 2;

	public PullListViewHeader(Context context) {
		super(context);
		initViews(context);
	}

	public PullListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context ctx) {
		// 加载layout
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		// A height of 0 hides the header until it is pulled; bottom gravity keeps the content
		// anchored to the bottom edge, so its lower part shows first as the height grows.
		headerLayout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.pull_listview_header, null);
		this.addView(headerLayout, lp);
		this.setGravity(Gravity.BOTTOM);
		// The lookups come after addView because findViewById searches only this view's children.
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// The rotations pivot on the arrow's center, and fillAfter keeps the arrow at its end
		// angle, so "up" leaves it flipped until "down" restores it.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	public final int getHeaderHeight() {
		// Once laid out, this reflects the height last applied by setVisibleHeight.
		return headerLayout.getHeight();
	}

	public final void setState(int state) {
		// Calling again with the current state does nothing, so repeated calls don't restart
		// animations.
		if (state == this.state) {
			return;
		}

		// 显示进度
		if (state == STATE_REFRESHING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// 显示箭头图片
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Going from ready to normal flips the arrow back; going from refreshing to normal
			// only clears leftover animation, because the arrow was hidden.
			if (this.state == STATE_READY) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == STATE_REFRESHING) {
				arrowView.clearAnimation();
			}
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state == STATE_READY) {
				break;
			}
			arrowView.clearAnimation();
			arrowView.startAnimation(rotateUpAnimation);
			hintView.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}

		// Stored last, because the switch above needs the previous state to choose the animation.
		this.state = state;
	}

	public final void setVisibleHeight(int height) {
		// Negative values are clamped to 0, which hides the header.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}
}
