/*
 * Footer row for PullListView: it inflates pull_listview_footer, keeps its content, progress and
 * hint views, and exposes a state switch, a bottom margin and a show/hide pair. PullListView sets
 * state 0 when idle, 1 once a pull-up passes 50 px and 2 while loading. It grows the margin as the
 * user drags and animates it back to 0.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.android.opac.R;

public class PullListViewFooter extends LinearLayout {
	private Context context;
	
	private View contentView;
	private View progressBar;
	private TextView hintView;

	public PullListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public PullListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * 初始化
	 * @param context
	 */
	private void initView(Context context) {
		this.context=context;
		// Inflated with a null parent and then added, so the layout params are set by hand below.
		LinearLayout footerView =(LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.pull_listview_footer, null);
		addView(footerView);
		footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = footerView.findViewById(R.id.xlistview_footer_content);
		progressBar=footerView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView)footerView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	
	public final void setState(int state) {
		// Both views are hidden first, so exactly one of them is visible after any call.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == 1) {//准备进行刷新动作
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {//进行刷新动作
			progressBar.setVisibility(View.VISIBLE);
		} else {//正常的应该显示的东西
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	
	public final void setBottomMargin(int height) {
		// Negative values are dropped, not clamped: from a margin of 20, a 60 px downward drag in
		// PullListView gives 20 - 33 = -13, so the margin stays 20.
		if (height < 0) return ;
		// LayoutParams here is LinearLayout's, so the cast needs contentView's parent in the
		// inflated layout to be a LinearLayout.
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public final int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	

	//显示事件的内容
	public final void showContent() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	//隐藏事件的内容
	public final void hideContent() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// Height 0 collapses the content while the footer itself stays in the list; showContent
		// brings it back.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

}
