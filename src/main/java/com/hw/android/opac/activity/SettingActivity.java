/*
 * Shows the settings screen as two lists of SettingItem rows plus a login area. A row click goes
 * through SettingItemClickListener, and the rows handled by handleItemClick open the server
 * address screen, the about screen or a web page. itemMap stores SettingItemView objects by row
 * id, which onResume uses to refresh the server address summary. onClick logs the user out.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.PushManager;
import com.hw.android.opac.R;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.UserBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.db.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

	private View loginView;

	private Map itemMap = new HashMap();

	/**
	 * Ids 2 (the version row) and any unknown id do nothing.
	 */
	static void handleItemClick(SettingActivity activity, int id) {
		switch (id) {
		case 1:
			activity.openActivity(SetServerURIActivity.class);
			break;
		case 3:
			activity.openActivity(AboutActivity.class);
			break;
		case 4:
			UiUtils.openWebPage(currentActivity, "示例公司",
					"http://www.vendor.example");
			break;
		default:
			break;
		}
	}

	/**
	 * Stores views by the same ids that handleItemClick switches on; a second put with one id
	 * replaces the first.
	 */
	public final void putItem(int id, SettingItemView view) {
		itemMap.put(id, view);
	}

	public final SettingItemView getItem(int id) {
		return (SettingItemView) itemMap.get(id);
	}

	@Override
	public void onClick(View v) {
		// Clears the login in memory and in preferences, then stops push polling so no further
		// polling runs for the old account.
		AppContext.instance.setLoggedIn(false);
		AppContext.instance.setUserState(new UserBean());
		PreferenceHelper.INSTANCE.update("userState",
				AppContext.instance.getUserState());
		loginView.setVisibility(View.GONE);
		PushManager.INSTANCE.stopPolling();
		DialogUtils.showToast(this, "注销登录成功");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_setting);
		setHeaderTitle("设置");
		headerRightButton.setVisibility(View.INVISIBLE);

		ListView list1 = (ListView) findViewById(R.id.list1);
		ListView list2 = (ListView) findViewById(R.id.list2);

		// Row ids given here (1 to 4) are the ids handleItemClick and getItem use.
		SettingItem[] items = new SettingItem[1];
		items[0] = new SettingItem(this, 1, "服务器地址", 
				AppContext.instance.getLibState().getKey(), 
				R.drawable.next);

		list1.setAdapter(new SettingItemAdapter(this, items, this));
		UiUtils.setListViewHeightBasedOnChildren(list1);

		items = new SettingItem[3];
		items[0] = new SettingItem(this, 2, "软件版本", 
				AppContext.versionName, 0);
		items[1] = new SettingItem(this, 3, "关于示例", 
				"", R.drawable.next);
		items[2] = new SettingItem(this, 4, "公司网站", 
				"www.vendor.example", R.drawable.next);

		list2.setAdapter(new SettingItemAdapter(this, items, this));
		UiUtils.setListViewHeightBasedOnChildren(list2);

		SettingItemClickListener listener = new SettingItemClickListener(
				this);
		list1.setOnItemClickListener(listener);
		list2.setOnItemClickListener(listener);

		loginView = findViewById(R.id.viewLogin);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the summary shows an address saved in SetServerURIActivity
		// after returning from it.
		getItem(1).setSummary(
				AppContext.instance.getLibState()
						.getKey());

		// With a stored URL the login area shows the account name and a red logout button;
		// otherwise the area is hidden.
		if (AppContext.instance.getUserState().hasUrl()) {
			((TextView) findViewById(R.id.txtCertId))
					.setText("登录账号："
							+ AppContext.instance.getUserState()
									.getName());
			TextView btn = ((TextView) findViewById(R.id.txtCommon));
			btn.setBackgroundResource(R.drawable.bg_btn_common_red);
			btn.setText("注销登录");
		} else {
			loginView.setVisibility(View.GONE);
		}
	}

}
