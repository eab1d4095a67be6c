/*
 * Shows one catalogue record passed as a BookDetailBean under "data": bibliographic text, cover,
 * holdings or periodical issues, and the reader actions. loadBookDetail is the entry point from
 * other screens: it requests the record, and BookDetailOpenCallback opens this screen with the
 * reply. onCreate wires the 预约 and 委托 buttons and a three-row action list, all routed into
 * handleAction; actions that change the reader's data go through runAfterLogin, then send signed
 * requests whose replies reach their own callbacks. refreshBookInfo draws the record from
 * bookDetail.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.WeiboShare;
import com.hw.android.opac.bean.BookDetailBean;
import com.hw.android.opac.bean.PregApplyBean;
import com.hw.android.opac.bean.RelegateApplyBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.ResultListAdapter;
import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;
import com.sina.weibo.sdk.api.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Book detail: the record, its holdings (or periodical issues) and the actions 预约 and 委托
 * (buttons, shown when the bean allows them), 收藏, 评论 and 分享 (rows of the action list).
 */
public class BookDetailActivity extends BaseActivity implements j {

	/**
	 * Package-private so the listeners, runnables and callbacks in this package can read it; set
	 * from the intent in onCreate.
	 */
	BookDetailBean bookDetail;

	/**
	 * Created in onCreate; onNewIntent hands it every later intent.
	 */
	private WeiboShare weiboShare;

	/** Requests the detail of a record; BookDetailOpenCallback opens this screen with the reply. */
	public static void loadBookDetail(BaseActivity from, String marcRecNo) {
		// No token is sent, so the detail can be fetched before login.
		Map params = SignedParams.buildParams();
		params.put("id", marcRecNo);
		new HttpRequest(new ResultHandler(new BookDetailOpenCallback(from), from),
				UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getBookDetail)),
				params, BookDetailBean.class).requestString();
	}

	/** 0 预约, 1 委托 (buttons); 2 收藏, 3 评论, 4 分享 (rows 0-2 of the action list). */
	final void handleAction(int action) {
		// Codes 0 to 2 act on the reader's account and wait for login; 3 and 4 only read the
		// record and run at once; any other code does nothing.
		switch (action) {
		case 0:
			runAfterLogin(new BookDetailPregRunnable(this));
			break;
		case 1:
			runAfterLogin(new BookDetailRelegateRunnable(this));
			break;
		case 2:
			runAfterLogin(new BookDetailFavorRunnable(this));
			break;
		case 3:
			// CommentActivity receives only the marcRecNo string, not the whole bean.
			startActivity(new Intent(this, CommentActivity.class).putExtra("data",
					bookDetail.getMarcInfo().getMarcRecNo()));
			break;
		case 4:
			BookDetailBean.Marc marc = bookDetail.getMarcInfo();
			// The share text is title, author, "publisher / year" and an ISBN line, one per line;
			// the ISBN part is passed as null when the record has none.
			DialogUtils.showShareDialog(this, StringUtil.join("\n", marc.getTitle(), marc.getAuthor(),
					StringUtil.join(" / ", marc.getPublisher(), marc.getPubYear()),
					StringUtil.isEmpty(marc.getIsbn()) ? null : "ISBN：" + marc.getIsbn()), weiboShare);
			break;
		default:
			break;
		}
	}

	/**
	 * Can run again on the same screen: the holdings container is cleared before its rows are
	 * added and the button visibility is set each time.
	 */
	final void refreshBookInfo() {
		BookDetailBean.Marc marc = bookDetail.getMarcInfo();
		((TextView) findViewById(R.id.txtTitle)).setText(marc.getTitle());
		((TextView) findViewById(R.id.txtAuthor)).setText(marc.getAuthor());
		((TextView) findViewById(R.id.txtPubInfo)).setText(StringUtil.join(" / ", marc.getPublisher(), marc.getPubYear()));
		((TextView) findViewById(R.id.txtISBN)).setText(marc.getIsbn());
		((TextView) findViewById(R.id.txtInfo)).setText(StringUtil.join("\n", marc.getInfo(),
				"借阅次数：" + bookDetail.getLendTimes()));
		// The cover is requested only when the record has an image url; otherwise the ImageView is
		// left as it is.
		if (!StringUtil.isEmpty(marc.getImageUrl())) {
			ResultListAdapter.loadImage((ImageView) findViewById(R.id.imgBookCover), marc.getImageUrl(), new HashMap());
		}

		// Each button follows its bean flag, so a record that allows neither shows no button.
		findViewById(R.id.btnPreg).setVisibility(bookDetail.isCanPreg() ? View.VISIBLE : View.GONE);
		findViewById(R.id.btnRelegate).setVisibility(bookDetail.isCanRelegate() ? View.VISIBLE : View.GONE);

		// Holdings of a book, or the issues of a periodical; one row each.
		LinearLayout layoutItems = (LinearLayout) findViewById(R.id.layoutItems);
		// Cleared first so that a repeated refresh does not duplicate rows.
		layoutItems.removeAllViews();
		// Either array may be null and is then skipped; when both are present, book rows come
		// before periodical rows. Example count line: 2 lendable of 5 held reads "可借/馆藏：2/5".
		if (bookDetail.getItems() != null) {
			for (BookDetailBean.Item item : bookDetail.getItems()) {
				addRow(layoutItems, item.getCallNo(), StringUtil.join("\n",
						"条码号：" + StringUtil.nullToEmpty(item.getBarcode()),
						"馆藏地：" + StringUtil.join(" ", item.getDisLocation(), item.getLocationDept()),
						"状态：" + StringUtil.nullToEmpty(item.getBookStat()),
						"可借/馆藏：" + item.getCanLendCount() + "/" + item.getTotalCount(),
						StringUtil.join(" ", item.getYear(), item.getVolPeri())));
			}
		}
		if (bookDetail.getPeris() != null) {
			for (BookDetailBean.Peri peri : bookDetail.getPeris()) {
				addRow(layoutItems, peri.getInfo(), StringUtil.join("\n",
						"馆藏地：" + StringUtil.nullToEmpty(peri.getLocation()),
						"状态：" + StringUtil.nullToEmpty(peri.getItemStat())));
			}
		}
	}

	private void addRow(LinearLayout parent, String title, String content) {
		// inflateLayout uses currentActivity, which is this screen while it is in front.
		View row = inflateLayout(R.layout.self_list_no_action_item);
		((TextView) row.findViewById(R.id.txtTitle)).setText(title);
		((TextView) row.findViewById(R.id.txtContent)).setText(content);
		parent.addView(row);
	}

	final void goPregApply() {
		// Reservation request keyed by the record's marcRecNo with the user token; the reply goes
		// to PregApplyCallback.
		Map params = SignedParams.buildParams();
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("id", bookDetail.getMarcInfo().getMarcRecNo());
		new HttpRequest(new ResultHandler(new PregApplyCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_pregApply)), params,
				PregApplyBean.class).requestString();
	}

	final void goRelegateApply() {
		// Same shape as goPregApply but with the relegate endpoint, bean and callback.
		Map params = SignedParams.buildParams();
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("id", bookDetail.getMarcInfo().getMarcRecNo());
		new HttpRequest(new ResultHandler(new RelegateApplyCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_relegateApply)), params,
				RelegateApplyBean.class).requestString();
	}

	final void addToFavor() {
		// Collecting starts by loading the reader's shelves with the user token; ShelfLoadCallback
		// receives the list.
		ApiRequests.loadShelf(new ShelfLoadCallback(this), this, AppContext.instance.getUserState().getUrl());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call runs first so that a pending login action (request code 0) still fires.
		super.onActivityResult(requestCode, resultCode, data);
		// 9: AddShelfRunnable; once the first shelf exists the picker is offered again.
		if (requestCode == 9 && resultCode == RESULT_OK) {
			addToFavor();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The super call first stores the intent and requestType, then the share object sees the
		// intent.
		weiboShare.handleIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_bookdetail);
		setHeaderTitle("图书详情");
		headerRightButton.setVisibility(View.GONE);

		// Null when the extra is missing; the rest of the screen reads it without a check.
		bookDetail = (BookDetailBean) getIntent().getSerializableExtra("data");
		weiboShare = new WeiboShare(this);

		// Each listener holds this screen and calls back into it.
		findViewById(R.id.btnPreg).setOnClickListener(new BookDetailPregClickListener(this));
		findViewById(R.id.btnRelegate).setOnClickListener(new BookDetailRelegateClickListener(this));

		// Raw maps keyed "title", matching the from array of the adapter below; the row order
		// gives the action codes.
		List actions = new ArrayList();
		String[] names = { "收藏", "评论", "分享" };
		for (int i = 0; i < names.length; i++) {
			Map map = new HashMap();
			map.put("title", names[i]);
			actions.add(map);
		}
		ListView actionList = (ListView) findViewById(R.id.list);
		actionList.setAdapter(new SimpleAdapter(this, actions, R.layout.single_line_item,
				new String[] { "title" }, new int[] { R.id.txtTitle }));
		actionList.setOnItemClickListener(new BookDetailItemClickListener(this));
		// Must follow setAdapter because the height is measured from the adapter's rows.
		UiUtils.setListViewHeightBasedOnChildren(actionList);

		// Posted to the main looper, so BookDetailInitRunnable runs after onCreate has returned
		// rather than inside it.
		new Handler().post(new BookDetailInitRunnable(this));
	}
}
