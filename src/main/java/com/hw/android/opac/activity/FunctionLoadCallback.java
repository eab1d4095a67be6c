/*
 * Turns the server's list of enabled function modules into tiles on MainActivity's pager. Each
 * function code picks either one of six built-in entries or a generic tile. Some functions are
 * also recorded in activity.menuData under the menu index the tile opens. The tiles are then
 * spread over the adapter's first page and new FunctionPage instances. Whether loading succeeded
 * or not, a PageIndicator is attached to the pager at the end.
 */
package com.hw.android.opac.activity;

import android.widget.LinearLayout;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.Function;
import com.hw.android.opac.bean.FunctionBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.PageIndicator;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FunctionLoadCallback implements ResultListener {

    final MainActivity activity;

    FunctionLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean result) {
        if (result.isSuccess()) {
            FunctionBean bean = (FunctionBean) result;
            Function[] functions = bean.getFunction();
            if (!ArrayUtil.isEmpty(functions)) {

                // The three arrays run in parallel, so position k of each describes the same tile
                // and entry k carries menu index k + 3.
                int[] menuIcons = {R.drawable.item_newbook, R.drawable.item_hotbook, R.drawable.item_hotcomment, R.drawable.item_rdrrecom,
                        R.drawable.item_notice, R.drawable.item_lecture};
                String[] menuNames = {"新书通报", "热门借阅", "热门评价", "读者荐购", "通知公告", "讲座信息"};
                int[] menuIndexes = {3, 4, 5, 6, 7, 8};
                List menuList = activity.buildMenuItems(menuIcons, menuNames, menuIndexes);
                List utilItems = new ArrayList();
                for (int i = 0; i < functions.length; i++) {
                    Map item = new HashMap();
                    // Each code must parse as an integer. Codes 1 to 6 reuse the built-in tile at
                    // position code - 1; for example, code 2 gives the tile with menu index 4.
                    int index = Integer.parseInt(functions[i].getCode());
                    if (index <= 6) {
                        item = (Map) menuList.get(index - 1);
                        utilItems.add(item);
                        int pos;
                        // Among the built-in codes, only 5 and 6 (menu indexes 7 and 8) also store
                        // their function object in menuData. Codes 1 to 4 only add the tile.
                        if (index == 5) {
                            pos = 7;
                            if (activity.menuData == null) {
                                activity.menuData = new HashMap();
                            }
                            activity.menuData.put(pos, functions[i]);
                        } else if (index == 6) {
                            pos = 8;
                            if (activity.menuData == null) {
                                activity.menuData = new HashMap();
                            }
                            activity.menuData.put(pos, functions[i]);
                        }
                    } else {
                        // Other codes get a generic tile whose menu index is code + 2, continuing
                        // the built-in scheme. For example, code 9 opens index 11 and is stored in
                        // menuData[11].
                        if (activity.menuData == null) {
                            activity.menuData = new HashMap();
                        }
                        item.put("txt", functions[i].getFuncName());
                        item.put("img", R.drawable.item_default);
                        item.put("index", index + 2);
                        item.put("bg", R.color.box_color_2);
                        utilItems.add(item);
                        int pos = index + 2;
                        activity.menuData.put(pos, functions[i]);
                    }
                }
                FunctionPagerAdapter adapter = ((FunctionPagerAdapter) activity.viewPager.getAdapter());
                // The first page takes at most four tiles, and the rest go eight per extra page.
                // With 15 tiles, 4 go on the first page, tiles 4 to 11 on a second page and tiles
                // 12 to 14 on a third.
                if (utilItems.size() <= 4) {
                    adapter.getFirstPage().addItems(utilItems.subList(0, utilItems.size()));
                } else {
                    FunctionPage page = adapter.getFirstPage();
                    page.addItems(utilItems.subList(0, 4));
                    List moreList = new ArrayList();
                    for (int i = 4; i < utilItems.size(); i += 8) {
                        page = new FunctionPage(activity);
                        int max = utilItems.size() - i;
                        max = max > 8 ? 8 : max;
                        page.addItems(utilItems.subList(i, i + max));
                        moreList.add(page);
                    }
                    adapter.addPages(moreList);
                }
            }
        } else {
            // On failure, MainActivity.firstResume is set to true and no tiles are added, but the
            // indicator below is still built.
            MainActivity.firstResume = true;
            DialogUtils.showToast(activity, "加载功能模块失败：" + result.getMsg());
        }
        new PageIndicator(activity.viewPager, (LinearLayout) activity.findViewById(R.id.layoutPoint));
    }

}
