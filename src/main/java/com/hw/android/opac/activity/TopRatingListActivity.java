/*
 * Lists top-rated books for one class number. onCreate reads the class number from the "data"
 * extra, prepares a hidden list with pulling off, and posts a signed request. The TopRatingBean
 * result goes through ResultHandler to TopRatingListCallback. buildItemList turns the returned
 * items into the title, header and data maps that a SimpleAdapter row needs.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.TopRatingBean;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopRatingListActivity extends BaseActivity {

    private String classNo;
    /**
     * These fields are package-visible, and the callback and item listener are both built with
     * this activity.
     */
    PullListView listView;
    SimpleAdapter adapter;
    List ratingList = new ArrayList();

    // Converts the rating items into rows for the list adapter.
    static List buildItemList(TopRatingBean.Item[] items) {
        List list = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            TopRatingBean.Item item = items[i];
            Map map = new HashMap();
            map.put("title", item.getmTitle());
            // The header joins author, publisher and publication year with " / ".
            map.put("header", StringUtil.join(" / ", item.getmAuthor(), item.getmPublisher(), item.getmPubYear()));
            map.put("data", item);
            list.add(map);
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
        classNo = getIntent().getStringExtra("data");
        setHeaderTitle("图书分类" + "【" + classNo + "】");
        headerRightButton.setVisibility(View.GONE);
        listView = (PullListView) findViewById(R.id.list);
        // The list starts hidden and with pulling disabled, and nothing in this method shows it
        // again.
        listView.setVisibility(View.GONE);
        listView.setPullEnabled(false);
        listView.setPullEnabled(false);
        listView.setOnItemClickListener(new TopRatingItemClickListener(this));
        listView.reset();
        TopRatingListCallback callback = new TopRatingListCallback(this);
        ResultHandler handler = new ResultHandler(callback, currentActivity);
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getTopRatingList));
        Map params = SignedParams.buildParams();
        // The class number is added as "clsNo" on top of the signed base parameters.
        params.put("clsNo", classNo);
        new HttpRequest(handler, uri, params, TopRatingBean.class).requestString();

    }
}
