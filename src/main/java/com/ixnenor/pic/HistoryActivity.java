/*
 * Shows the saved scan results in a list, with the count in the title. Tapping an entry opens the
 * result screen, and a confirm dialog can clear all entries. onCreate wires the views, the
 * HistoryManager and the adapter. onResume rebuilds the list every time the screen returns to the
 * front, so it reflects changes made while it was hidden. When there are no entries, a placeholder
 * item with null fields fills the list, and the click handler ignores it.
 */
package com.ixnenor.pic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnenor.zxing.common.util.AAViewCom;
import com.ixnenor.zxing.dialog.AAMyAlertDialog;
import com.google.zxing.client.android.history.HistoryItem;
import com.google.zxing.client.android.history.HistoryItemAdapter;
import com.google.zxing.client.android.history.HistoryManager;

// 扫描结果记录

public final class HistoryActivity extends BaseActivity {

	public static final String History = "History";

    // 日志标志
    private static final String TAG = HistoryActivity.class.getSimpleName();
    private HistoryManager historyManager;
    private ArrayAdapter<HistoryItem> adapter;
    TextView tv_clear;
    ListView lv_list;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.scan_history);
        // 初始化视图
    	tv_clear = AAViewCom.getTv(myActivity, R.id.tv_clear);
    	lv_list = AAViewCom.getLv(myActivity, R.id.lv_list);
    	tv_title = AAViewCom.getTv(myActivity, R.id.tv_title);
    	historyManager = new HistoryManager(this);

        adapter = new HistoryItemAdapter(this);
        lv_list.setAdapter(adapter);
        // 设置条目监听
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   			@Override
   			public void onItemClick(AdapterView<?> parent, View view, int number, long id) {
   				// The position is the adapter row, which matches the order returned by
   				// buildHistoryItems.
   				HistoryItem item = adapter.getItem(number);
   				String text = item.getResult();
   				// The empty-list placeholder has a null result, so tapping it opens nothing.
   				if (text != null) {
                    Intent intent = new Intent(myActivity,
                            Scan_Result_Activity.class);
                    // Only the row position is passed, not the item or its text.
                    intent.putExtra("ITEM_NUMBER", number);
                    startActivity(intent);
                }
   			}
   		});
        // 删除历史纪录
        tv_clear.setOnClickListener(new View.OnClickListener() {
        	 
       		@Override
       		public void onClick(View v) {
       			final AAMyAlertDialog dialog = new AAMyAlertDialog(myActivity);
       			dialog.setMessage("您确定要删除所有扫描记录吗？");
       			dialog.setPositiveButton("删除",
       					new View.OnClickListener() {

       						public void onClick(View v) {
                                // After clearing, the screen closes instead of reloading, so the
                                // emptied list is never shown here.
                                historyManager.clearHistory();
       							dialog.dismiss();
       							myActivity.finish();
       						}
       					});
       			dialog.setNegativeButton("取消",
       					new View.OnClickListener() {

       						public void onClick(View v) {
       							dialog.dismiss();
       						}
       					});
       			dialog.show();
       		}
       	});

    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadHistoryItems();
    }

    private void reloadHistoryItems() {
        Iterable<HistoryItem> items = historyManager.buildHistoryItems();
        // Clearing first keeps repeated onResume calls from appending the same entries again.
        adapter.clear();
        for (HistoryItem item : items) {
            adapter.add(item);
        }
        // The count is read before the placeholder is added, so an empty history shows 0 rather
        // than 1.
        tv_title.setText("扫描记录 (" + adapter.getCount() + ")");
        if (adapter.isEmpty()) {
            // This placeholder keeps the list from being blank; it is replaced on the next reload
            // because the adapter is cleared.
            adapter.add(new HistoryItem(null, null, null));
        }
    }
}
