package com.hw.android.opac.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.hw.android.opac.R;

/**
 * 自定义ListView
 * 在下拉后能加上更新动画并处理刷新事件
 */
public class PullListView extends ListView implements OnScrollListener {

	/**
	 * -1 means no gesture is in progress. Raw screen Y is used so header growth does not shift the
	 * measured finger position.
	 */
	private float lastTouchY = -1f;// save event y

	/**
	 * Drag distance is divided by this to give resistance. A 90 px drag moves the header or footer
	 * by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f;// support iOS like pull 设置偏差比值

	private OnScrollListener scrollListener;

	private OnLoadMoreListener loadMoreListener;

	// -- header view
	private PullListViewHeader header;
	RelativeLayout headerContent;
	private TextView headerTime;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;
	/**
	 * Refresh threshold. Pulling the header beyond this height arms refresh, and a release while
	 * refreshing settles the header back to exactly this height.
	 */
	int headerHeight;// header内容高度，用于判断是否达到刷新距离

	// -- footer view
	private PullListViewFooter footer;
	private boolean pullLoadEnabled;
	private boolean loading;
	private boolean footerAdded = false;// 是否已添加footer
	private View footerSpacer;
	private int totalItemCount;
	private int scrollTarget;
	/**
	 * Set by resetFooterSpacer and consumed by the next onScroll.
	 */
	private boolean pendingScrollReset;

	private Scroller scroller; // used for scroll back

	public PullListView(Context context) {
		super(context);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list registers itself as the real scroll listener. setOnScrollListener only stores
		// an outer listener, which onScroll and onScrollStateChanged forward to.
		super.setOnScrollListener(this);

		// init header view
		header = new PullListViewHeader(context);
		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// The header is added here in init, before any adapter is set.
		addHeaderView(header);

		// init footer view
		footer = new PullListViewFooter(context);

		// init header height
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderHeightListener(this));
	}

	/**
	 * Enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public final void setLoadMoreEnabled(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hideContent();
			footer.setOnClickListener(null);
		} else {
			loading = false;
			footer.showContent();
			// Footer states: 0 normal hint, 1 release-ready hint, 2 progress bar.
			footer.setState(0);
			footer.setOnClickListener(new PullListViewClickListener(this));
		}
	}

	/**
	 * Enable or disable pull down refresh feature.
	 */
	public final void setPullEnabled(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {// disable
			// Only the header content is hidden. The header view stays in the list and can still
			// be pulled open.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Disable pull load more feature.
	 */
	public final void disablePullLoad() {
		// footerSpacer exists only after setAdapter. Before that this call changes nothing.
		if (footerSpacer != null) {
			setLoadMoreEnabled(false);
			footerSpacer.getLayoutParams().height = 0;
		}
	}

	
	/**
	 * Reset footer scroll after calling NotifyDataSetChanged
	 */
	public final void resetFooterSpacer() {
		// The flag is consumed on the next onScroll, which may regrow the spacer.
		pendingScrollReset = true;
		if (footerSpacer != null) {
			footerSpacer.getLayoutParams().height = 0;
		}
	}
	
	
	/**
	 * Callback when the list loads its next page.
	 * 
	 * @param loadMoreListener
	 */
	public final void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * Base state for a list: pull-down off (a released pull would only stay "refreshing") and the
	 * footer hidden until the caller says there are more pages.
	 */
	public final void reset() {
		setPullEnabled(false);
		setLoadMoreEnabled(false);
	}

	/**
	 * The first load has started: the footer shows progress, but the listener is not called.
	 */
	public final void showLoading() {
		loading = true;
		footer.setState(2);
	}

	/**
	 * Ends the loading state after setAdapter or notifyDataSetChanged.
	 */
	public final void onLoadComplete() {
		stopLoadMore();
		resetFooterSpacer();
	}


	/**
	 * 检查滚动监听器的类型，目前不做其他处理
	 */
	private void dispatchScrollListener() {
		if (scrollListener instanceof OnListScrollListener) {
			OnScrollListener listener = scrollListener;
		}
	}

	
	/**
	 * 开始加载更多
	 */
	final void startLoadMore() {
		// A second pull-up or footer tap while a page is loading is ignored, so the same page is not
		// asked for twice and its rows do not appear twice.
		if (loading) {
			return;
		}
		// Loading more calls the load-more listener. The caller ends it with stopLoadMore.
		loading = true;
		footer.setState(2);
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
	
	/**
	 * Indicate the loading result
	 */
	public final void stopLoadMore() {
		// The footer is reset only while loading, so repeated calls are harmless.
		if (loading) {
			loading = false;
			footer.setState(0);
		}
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 实现头部和尾部回弹的滚动动画
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			//实现刷新和下拉的滚动动画
			if (scrollTarget == 0) { // 0为顶部 1为尾
				header.setVisibleHeight(scroller.getCurrY());//顶部
			} else {
				footer.setBottomMargin(scroller.getCurrY());//尾部
			}
			// Invalidating keeps computeScroll being called until the scroller finishes.
			postInvalidate();
			dispatchScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * 重写了系统的滚动事件，在滚动时，更换内部footer的内容
	 * 在数据下拉到尾部时，显示加载动画
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (pendingScrollReset) {//onScroll是有需要时才进行的
			pendingScrollReset = false;

			// Force scroll to the end. (To hide spacer view size change)
			if (getFirstVisiblePosition() == 0 &&
					getLastVisiblePosition() >= totalItemCount - 2) {
				int height = getHeight();
				for (int i = 0; i < getLastVisiblePosition(); i++)
					height -= getChildAt(i).getHeight();
				if (footerSpacer != null) {
					footerSpacer.getLayoutParams().height = height;
				}
				// A zero-length scroll that ends at 0. The next computeScroll sets the target
				// chosen by scrollTarget to 0.
				scroller.startScroll(0, 1, 0, -1, 0);
			}
		}

		//reset totalItemCount for checking ending position.
		this.totalItemCount = totalItemCount;
		// 转发给外部设置的滚动监听
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 对触屏动作进行配置
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN never arrived, the first event seeds the position so the first move gets
		// no huge delta.
		if (lastTouchY == -1f) {
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN://按下
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE://此时由于有滚动，可能当前移动与初次按下时间差较大
			float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (header.getHeaderHeight() > 0 || deltaY > 0)) {
				if (header.getHeaderHeight() > 0 || deltaY > 0) {
					deltaY /= OFFSET_RADIO; 
					header.setVisibleHeight((int) deltaY + header.getHeaderHeight()); 
					if (pullRefreshEnabled && !refreshing) {
						// The state is not changed while refreshing or when pull refresh is
						// disabled.
						if (header.getHeaderHeight() > headerHeight) {
							header.setState(PullListViewHeader.STATE_READY);
						} else {
							header.setState(PullListViewHeader.STATE_NORMAL);
						}
					}
					// Keeps the first row pinned while the header changes height.
					setSelection(0); // scroll to top each time
					dispatchScrollListener();
				}
			} else if (!(getLastVisiblePosition() == totalItemCount - 1 && (footer
					.getBottomMargin() > 0 || deltaY < 0))) {
				break;
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// deltaY is negative when pulling up, so the margin grows. Dragging up 90 adds 50.
				int footerBottomMargin = (int) (-deltaY / OFFSET_RADIO);
				footerBottomMargin += footer.getBottomMargin();
				if (pullLoadEnabled && !loading) {
					// A fixed 50 px threshold, the same one used on release below.
					if (footerBottomMargin>50) {
						footer.setState(1);
					} else {
						footer.setState(0);
					}
				}
				footer.setBottomMargin(footerBottomMargin);
			}
			break;
		default://抬起
			// The default branch covers UP, CANCEL and any other action, and ends the gesture.
			lastTouchY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled && header.getHeaderHeight() > headerHeight) {
					refreshing = true;
					header.setState(PullListViewHeader.STATE_REFRESHING);
					if (loadMoreListener != null) {
						// This release only sets refreshing and state 2. onLoadMore is called only
						// from startLoadMore.
						OnLoadMoreListener listener = loadMoreListener;
					}
				}
				int height = header.getHeaderHeight();
				if (height == 0) // not visible.
					break;
				// refreshing and header isn't shown fully. do nothing.
				if (refreshing && height <= headerHeight) {
					break;
				}
				// The header settles to 0, or to headerHeight while refreshing. For example, 150
				// with a headerHeight of 100 animates by -50 over 400 ms.
				int finalHeight = 0;
				if (refreshing && height > headerHeight) {
					finalHeight = headerHeight;
				}
				scrollTarget = 0;//目标为顶部
				
				//开始滚动
				scroller.startScroll(0, height, 0, finalHeight - height,
						400);//动画持续时间
				
				invalidate();
				
			} else if (getLastVisiblePosition() == totalItemCount - 1) {//尾部松开检查点
				if (pullLoadEnabled && footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				int bottomMargin = footer.getBottomMargin();
				if (bottomMargin > 0) {
					scrollTarget = 1;//目标为尾部
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);//移动到0
					invalidate();
				}
			}
			break;
		}
		// The superclass always receives the event, so normal list scrolling and clicks keep
		// working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The spacer and footer are added only once, even if setAdapter is called again. The
		// spacer goes first so the footer stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			
			footerSpacer = new View(getContext());
			footerSpacer.setBackgroundColor(Color.WHITE);
			footerSpacer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, 0));
			footerSpacer.setFocusable(false);
			addFooterView(footerSpacer);
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Does not call super, so the list itself stays the registered listener and l only receives
	 * forwarded calls.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

}
