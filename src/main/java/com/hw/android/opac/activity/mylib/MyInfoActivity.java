/*
 * Shows the reader's profile as a sixteen-row list built from a ReaderInfo passed in the intent,
 * and opens an editor for the rows that can change. onCreate finishes at once if the extra is
 * missing. Otherwise it builds parallel title, value and hint arrays, turns them into items
 * through ReaderInfoAdapter, sets the adapter and attaches MyInfoItemClickListener.
 * handleItemClick maps a row position either to an input dialog with a matching listener or, for
 * the last row, to ModifyPasswordActivity.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hw.android.opac.UiUtils;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ReaderInfoBean.ReaderInfo;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.ReaderInfoAdapter;

import java.util.List;

/**
 * Every field is in one line, only several fields can be modified.
 */
public class MyInfoActivity extends BaseActivity {
	
	private ListView listView;
	
	// Resources
	ReaderInfo readerInfo;
	SimpleAdapter adapter;
	
	// Opens the editor for the clicked row; only rows 11 to 15 are editable
	static void handleItemClick(MyInfoActivity activity, int position) {
		// Positions are indexes into the arrays built in onCreate: 11 Email, 12 phone, 13 address,
		// 14 postcode, 15 password. Reordering those arrays requires changing these cases too.
		switch (position) {
			case 11:
				DialogUtils.showInputDialog(activity, "修改信息", "请输入Email",
						new EmailEditListener(activity, position));
				break;
			case 12:
				DialogUtils.showInputDialog(activity, "修改信息", "请输入电话",
						new PhoneEditListener(activity, position));
				break;
			case 13:
				DialogUtils.showInputDialog(activity, "修改信息", "请输入地址",
						new AddressUpdateListener(activity, position));
				break;
			case 14:
				DialogUtils.showInputDialog(activity, "修改信息", "请输入邮政编码",
						new PostcodeUpdateListener(activity, position));
				break;
			case 15:
				// The password row opens its own screen instead of a dialog.
				activity.openActivity(ModifyPasswordActivity.class);
				break;
			// Positions 0 to 10 are read-only, so clicking them does nothing.
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_table_input);
		setHeaderTitle("个人信息");
		headerRightButton.setVisibility(View.GONE);
		findViewById(R.id.txtCommon).setVisibility(View.GONE);
		
		// The profile arrives as a serializable extra under "data". A missing extra closes the
		// screen before any list view is set up.
		readerInfo = (ReaderInfo)getIntent().getSerializableExtra("data");
		
		if( readerInfo == null ) {
			this.finish();
		} else {
			this.listView = (ListView)findViewById(R.id.list);
			
			// The title, value and hint arrays are parallel and must keep the same length and
			// order.
			String[] ITEM_TITLE = {
					"读者姓名",
					"读者证件",
					"读者条码",
					"读者类型",
					"工作单位",
					"办证日期",
					"生效日期",
					"失效日期",
					"读者押金",
					"手续费用",
					"累计借书",
					"Email",
					"电话",
					"地址",
					"邮政编码",
					"修改密码"
			};
			
			// The last value is empty because that row is an action, not a stored field.
			String[] ITEM_VALUE = {
					readerInfo.getName(),
					readerInfo.getCertId(),
					readerInfo.getRedrCertId(),
					readerInfo.getRedrTypeName(),
					readerInfo.getDept(),
					readerInfo.getOperDate(),
					readerInfo.getBgnDate(),
					readerInfo.getEndDate(),
					readerInfo.getDeposit(),
					readerInfo.getCharge(),
					readerInfo.getTotalLendQty(),
					readerInfo.getEmail(),
					readerInfo.getTele(),
					readerInfo.getAddress(),
					readerInfo.getPostcode(),
					""
			};
			
			// Hints are null for the eleven read-only rows and empty for the five actionable ones,
			// which line up with positions 11 to 15 in handleItemClick.
			String ITEM_HINT[] = {
					null,null,null,null,null,null,null,null,null,null,null,"","","","",""
			};
			
			// Create "items" for listview
			List items = ReaderInfoAdapter.buildItems(ITEM_TITLE, ITEM_VALUE, ITEM_HINT);
			adapter = new ReaderInfoAdapter(this, items );
			
			listView.setAdapter(adapter);
		
			listView.setOnItemClickListener(new MyInfoItemClickListener(this));
			// Runs after setAdapter so the height can be measured from the rows the adapter
			// supplies.
			UiUtils.setListViewHeightBasedOnChildren(listView);

		}
	}
}
