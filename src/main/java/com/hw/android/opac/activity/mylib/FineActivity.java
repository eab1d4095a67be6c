/*
 * Shows the reader's violation records and outstanding fines on two tabs of a ViewPager, each tab
 * holding a list that cannot be pulled. onCreate inflates both lists from the same layout and
 * hands them to TabController in tab order, with violations first. It puts both lists in the
 * loading state and sends one signed request; the VoltFineInfoBean result goes to
 * FineLoadCallback. buildFineList and buildVoltList each turn one array from that result into rows
 * that carry only a multi-line "title" string.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.VoltFineInfoBean;
import com.hw.android.opac.bean.VoltFineInfoBean.Fine;
import com.hw.android.opac.bean.VoltFineInfoBean.Volt;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.component.TabController;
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

public class FineActivity extends BaseActivity {
    
	// Views
	TabController tabPager;
	
	PullListView voltListView;
	SimpleAdapter voltAdapter;
	
	PullListView fineListView;
	SimpleAdapter fineAdapter;
	
	// Resources
	
	@SuppressWarnings("unchecked")
	List entries = new ArrayList();
	
	// Converts the loaded fines into adapter rows
	@SuppressWarnings({"unchecked","rawtypes"})
	static List buildFineList(Fine[] fines) {
		List list = new ArrayList();
		// The array must not be null, since its length is read directly. Each fine becomes one
		// row.
		for (int i = 0; i < fines.length; i++) {
			Fine fine = fines[i];
			Map map = new HashMap();
			// All five fields go into the single "title" string, one labelled line each. Rows hold
			// no "data" entry, so no bean is kept for later clicks.
			map.put("title", StringUtil.join("\n"
				, "借书日期：" + fine.getLendDate()
				, "应还日期：" + fine.getNormRetDate()
				, "实还日期：" + fine.getRetDate()
				, "馆藏地点：" + fine.getLocationName()
				, "应罚金额：" + fine.getFineAmt()));
			list.add(map);
		}
		return list;
	}
	
	// Converts the loaded violations into adapter rows
	@SuppressWarnings({"unchecked","rawtypes"})
	static List buildVoltList(Volt[] volts) {
		List list = new ArrayList();
		for (int i = 0; i < volts.length; i++) {
			Volt volt = volts[i];
			Map map = new HashMap();
			// Same shape as the fine rows: four labelled lines in "title" and no bean kept.
			map.put("title", StringUtil.join("\n"
				, "违章类型：" + volt.getVoltName()
				, "应罚金额：" + volt.getRealFineAmt()
				, "停借截止：" + volt.getPunishDate()
				, "处理备注：" + volt.getRemark()));
			list.add(map);
		}
		return list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.setupLayout(savedInstanceState, R.layout.p_layout_common_vp);
	    
		headerRightButton.setVisibility(View.GONE);
	    setHeaderTitle("违章欠款");
	    
	    // Initialize views
	    ViewPager viewPager = (ViewPager)findViewById(R.id.vp);
	    
	    // Both lists are inflated separately from the same layout resource, so each tab gets its
	    // own view instance.
	    voltListView = (PullListView)inflateLayout(R.layout.pull_list);
	    voltListView.setVisibility(View.GONE);
	    voltListView.reset();
	    voltListView.setPullEnabled(false);
	    
	    fineListView = (PullListView)inflateLayout(R.layout.pull_list);
	    fineListView.setVisibility(View.GONE);
	    fineListView.reset();
	    fineListView.setPullEnabled(false);
	    
	    // Titles and views are matched by array index, so the violation list is the first tab and
	    // the fine list the second.
	    tabPager = new TabController(viewPager
	    	, new String[]{ "违章", "欠款" }
	    	, new View[]{ voltListView, fineListView }
	    	, 0, null);

	    // Both lists show the loading state because the single request below serves both tabs.
	    voltListView.showLoading();
        fineListView.showLoading();
	    
	    FineLoadCallback callback = new FineLoadCallback(this);
	    
	    String token = AppContext.instance.getUserState().getUrl();
	    URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getVoltFineList));
    	Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
	    
	    // The request object is not stored, and its result reaches the screen only through
	    // FineLoadCallback.
	    new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, VoltFineInfoBean.class).requestString();
	    
	}
	
}
