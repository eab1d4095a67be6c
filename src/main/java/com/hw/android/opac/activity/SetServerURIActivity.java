/*
 * Lets the user pick a library from a list or type a server address, and stores the choice. Either
 * path goes through checkServerUri, which records the address and starts a parameter check with
 * VersionCheckCallback. saveSettings then persists libSelection and libState through
 * PreferenceHelper. It clears the stored login when the address differs from the saved one.
 * finishSetup closes the screen and opens MainActivity on first-run setup.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.CheckParamBean;
import com.hw.android.opac.bean.LibLstBean;
import com.hw.android.opac.component.DelEditText;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.LibSelectDialog;
import com.hw.android.opac.component.SideBar;
import com.hw.android.opac.component.TabController;
import com.hw.android.opac.KeyValueBean;
import com.hw.android.opac.CountMessageBean;
import com.hw.android.opac.UserBean;
import com.hw.android.opac.db.PreferenceHelper;
import com.hw.android.opac.http.ApiRequests;
import com.hw.util.ArrayUtil;
import com.hw.util.StringUtil;

public class SetServerURIActivity extends UpdateAppActivity {

	/**
	 * Key holds the saved server address and value holds the school name; both are written in
	 * saveSettings.
	 */
	KeyValueBean libState;
	/**
	 * Count 1 means a library chosen from the list, with its name in the message; count 2 means a
	 * custom address with no message.
	 */
	CountMessageBean libSelection;
	LibSelectDialog libDialog;
	private DelEditText serverUriInput;
	TabController tabController;

	String serverUri;

	public SetServerURIActivity(){
		libState = AppContext.instance.getLibState();
		libSelection = AppContext.instance.getLibSelector();
	}

	// on first-run setup the main screen is opened afterwards
	static void finishSetup(SetServerURIActivity activity) {
		// requestType 1 is also the case in which onCreate hides the back button and sets
		// rootActivity.
		if (activity.requestType == 1) {
			activity.finish();
			activity.openActivity(MainActivity.class);
		} else {
			activity.finish();
		}
	}

	/**
	 * Builds the library dialog only once, while libDialog is still null; an empty AppContext.libs
	 * only shows a toast. The saved library is preselected only when the last choice came from the
	 * list and its name is still found in AppContext.libs.
	 */
	static void showLibList(SetServerURIActivity activity, View libListView,
			ListView list) {
		if (AppContext.libs.length == 0) {
			DialogUtils.showToast(currentActivity, "图书馆列表为空！");
		} else if (activity.libDialog == null) {
			libListView.setVisibility(View.VISIBLE);
			activity.libDialog = new LibSelectDialog(list, "当前图书馆",
					"请选择图书馆", AppContext.libs);
			((SideBar) libListView.findViewById(R.id.sideBar)).setListView(list);
			if (activity.libSelection.getCount() == 1) {
				int index = ArrayUtil.indexOf(AppContext.libs, "name",
						activity.libSelection.getMessage());
				if (index != -1) {
					activity.libDialog.setSelectedItem(AppContext.libs[index]);
				}
			}
		}
	}

	static void saveSettings(SetServerURIActivity activity, CheckParamBean bean) {
		if (activity.tabController.getSelectedIndex() == 0) {
			activity.libSelection.setCount(1);
			activity.libSelection.setMessage(((LibLstBean.Lib) activity.libDialog
					.getSelectedItem()).getName());
		} else {
			activity.libSelection.setCount(2);
			activity.libSelection.setMessage(null);
		}
		PreferenceHelper.INSTANCE.update("libSelector", activity.libSelection);
		// another server: the stored login no longer applies
		if (!activity.serverUri.equals(activity.libState.getKey())) {
			AppContext.instance.setLoggedIn(false);
			AppContext.instance.setUserState(new UserBean());
			PreferenceHelper.INSTANCE.update("userState",
					AppContext.instance.getUserState());
			MainActivity.firstResume = true;
		}
		activity.libState.setValue(bean.getSchoolName());
		activity.libState.setKey(activity.serverUri);
		PreferenceHelper.INSTANCE.update("libState", activity.libState);
	}

	@Override
	public void onClick(View v) {
		// A list selection sends the library's code as the address, while the custom tab sends the
		// typed text; the local serverUri here shadows the field.
		if (tabController.getSelectedIndex() == 0) {
			// no dialog when the list failed to load or was empty
			LibLstBean.Lib lib = libDialog == null ? null : (LibLstBean.Lib) libDialog.getSelectedItem();
			if (lib == null) {
				DialogUtils.showToast(currentActivity, "未选择图书馆！");
			} else {
				checkServerUri(lib.getCode());
			}
		} else {
			String serverUri = serverUriInput.getText().toString();
			if (StringUtil.isEmpty(serverUri))
				DialogUtils.showToast(currentActivity, "服务器地址不能为空！");
			else
				checkServerUri(serverUri);
		}
	}

	private void checkServerUri(String serverUri) {
		// Stored before the request so saveSettings can compare it with the saved key when the
		// check returns.
		this.serverUri = serverUri;
		ApiRequests.checkParam(new VersionCheckCallback(this), currentActivity,
				serverUri, AppContext.versionName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_vp);
		setHeaderTitle("设置服务器地址");
		headerRightButton.setVisibility(View.VISIBLE);
		headerRightButton.setText("保存");
		
		if (requestType == 1) {
			rootActivity = currentActivity;
			findViewById(R.id.imgBack).setVisibility(View.GONE);
		}
		
		ViewPager vp = (ViewPager) findViewById(R.id.vp);

		View libListView = inflateLayout(R.layout.lib_list);
		ListView list = ((ListView) libListView.findViewById(R.id.list));

		View libServerView = inflateLayout(R.layout.edittext);
		serverUriInput = ((DelEditText) libServerView.findViewById(R.id.txt));

		serverUriInput.setOnSubmitListener(new ServerUriSubmitListener(this));

		serverUriInput.setHint("请输入服务器地址");
		serverUriInput.setText("http://");

		int selectedIndex;
		if (AppContext.instance.getLibSelector().getCount() == 2) {
			selectedIndex = 1;
			serverUriInput.setText(libState.getKey());
		} else {
			selectedIndex = 0;
		}
		// The starting tab follows the saved selection count; LibListLoadAction receives the list
		// views it needs to fill the library list.
		tabController = new TabController(vp, new String[] { "图书馆列表", "自定义" },
				new View[] { libListView, libServerView }, selectedIndex,
				new LibListLoadAction(this, libListView, list));
	}
}
