/*
 * Runs the mosaic editing screen. onCreate registers with ScreenManager, checks storage
 * permission, starts a background service and the ad setup, builds the colour palette, routes
 * every button to one click listener, and opens the picture chooser. The listener dispatches on
 * the clicked view to load, clear, save, the effect, mode and colour popups, the size dialog, and
 * two other screens. Each popup is built on first use and maps a tapped position to a MosaicView
 * setting. Pictures come back through onActivityResult: request 10 from the gallery and 9 from the
 * camera, while 44 is the exit dialog.
 */
package com.ixnenor.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnenor.pic.MosaicView.Effect;
import com.ixnenor.pic.MosaicView.Mode;
import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACom;
import com.ixnenor.zxing.common.util.AADate;
import com.ixnenor.zxing.common.util.AAComShare;
import com.ixnenor.zxing.common.util.AACommon;
import com.ixnenor.zxing.common.util.AAImageUtil;
import com.ixnenor.zxing.dialog.AAMyAlertDialog;
import com.ixnenor.zxing.dialog.Choice_Tx_Dialog;

import app.adweb.AdManager;
import ijk.mno.xyz.br.AdSize;
import ijk.mno.xyz.br.AdView;
import ijk.mno.xyz.onlineconfig.OnlineConfigCallBack;
import ijk.mno.xyz.st.SpotManager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

// 超级马赛克特效
public class ProMosaic extends BaseActivity {
	/**
	 * Static, so it is shared by all instances. It is true after onCreate or onResume and false
	 * after onPause.
	 */
	public static boolean isRunning = false;
	private Activity myActivity;
	/**
	 * Positions here must match the colour labels in initPop_color, because the popup index picks
	 * the colour from this array.
	 */
	private Integer[] mycolors;

	private Button mysize;
	private Button btLoad;
	private Button btClear;
	private Button btEffect;
	private Button btMode;
	private Button btSave;
	private Button bt_color;
	private Button bt_cut;// 图片裁剪
	private TextView tv_nodata;
	private Button bt_scan;
	private PopMenuList effectList;
	private PopMenuList modeList;
	private PopMenuList_Color pop_color;
	private MosaicView mvImage;
	LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setSwipeBackEnable(false);
		isRunning = true;
		
		ScreenManager sm = ScreenManager.getScreenManager();
		sm.pushActivity(this);
		myActivity = this;
		setContentView(R.layout.pro_mosaic);
		AACamera.checkStoragePer(this);

		// Runs after setContentView because showMyData looks up adLayout in the inflated layout.
		initMyAds();
		// 初始化颜色
		mycolors = new Integer[] {
							getResources().getColor(R.color.red),
							getResources().getColor(R.color.gray3), 
							getResources().getColor(R.color.white_blue),
							getResources().getColor(R.color.white_green), 
							getResources().getColor(R.color.purple),
							getResources().getColor(R.color.white_yello), };

		mvImage = (MosaicView) findViewById(R.id.iv_content);
		// Red matches mycolors[0], which the colour popup highlights by default.
		mvImage.setMosaicColor(getResources().getColor(R.color.red));
		mvImage.setStrokeColor(getResources().getColor(R.color.white_red));

		btLoad = (Button) findViewById(R.id.bt_load);
		btClear = (Button) findViewById(R.id.bt_clear);
		btSave = (Button) findViewById(R.id.bt_save);
		bt_cut = (Button) findViewById(R.id.bt_cut);
		btMode = (Button) findViewById(R.id.bt_mode);
		btEffect = (Button) findViewById(R.id.bt_effect);
		mysize = (Button) findViewById(R.id.bt_mysize);
		bt_color = (Button) findViewById(R.id.bt_color);
		bt_scan = (Button) findViewById(R.id.bt_scan);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		btLoad.setOnClickListener(cl);
		btClear.setOnClickListener(cl);
		btSave.setOnClickListener(cl);
		bt_cut.setOnClickListener(cl);
		btEffect.setOnClickListener(cl);
		bt_color.setOnClickListener(cl);
		btMode.setOnClickListener(cl);
		mysize.setOnClickListener(cl);
		bt_scan.setOnClickListener(cl);
		// 选择图片
		choiceImg();
	}

	@Override
	protected void onPause() {
		isRunning = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunning = true;
		// 记录使用时间
		AAComShare.setStrToTemp(myActivity, "Last_Use_Time",AADate.getTime());
	}

	// 初始化广告数据
	private void initMyAds() {
		// 启动后台服务
		Intent intent_bg = new Intent(this, AAABgService.class);
		// The service is started with an initTime extra.
		intent_bg.putExtra("initTime", "initTime");
		startService(intent_bg);
		initMyData(myActivity);
		// Called right after the config requests are sent, so the flags it reads come from answers
		// stored earlier, not from those requests.
		showMyData();
		// 记录广告显示时间
		AAComShare.setStrToTemp(ProMosaic.this, "Last_Show_Time",AADate.getTime());
	}
	// 初始化广告数据
	public static void initMyData(final Context context) {
	//	初始化配置
		AdManager.getInstance(context.getApplicationContext()).setEnableDebugLog(false);
		AdManager.getInstance(context.getApplicationContext())
				.init(context.getResources().getString(R.string.my_id),
						context.getResources().getString(R.string.my_key), false);
		//插屏广告
		SpotManager.getInstance(context.getApplicationContext()).loadSpotAds();
		AdManager.setIsDownloadTipsDisplayOnNotification(false);
		AdManager.setIsInstallationSuccessTipsDisplayOnNotification(false);
		SpotManager.getInstance(context).setAnimationType(SpotManager.ANIM_NONE); //设置动画效果
		
		//初始化在线参数
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This default channel remains when appInfo or its meta-data is null, because the
		// exception is caught and logged.
		String umengChannel = "iden";
		try {
			umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
			System.out.println("我的channel-----"+umengChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AdManager.getInstance(context.getApplicationContext()).asyncGetOnlineConfig(umengChannel, new OnlineConfigCallBack() {
		    @Override
		    public void onGetOnlineConfigSuccessful(String key, String value ) {
		        // Each answer sets the flag, so another value than "y" turns the ads off again.
		        AAComShare.setBoolToTemp(context, "isShow", value != null&&value.equals("y"));
		    }
			@Override
			public void onGetOnlineConfigFailed(String key ) {
			  
			}
		});
		
		AdManager.getInstance(context.getApplicationContext()).asyncGetOnlineConfig("appshow", new OnlineConfigCallBack() {
		    @Override
		    public void onGetOnlineConfigSuccessful(String key, String value ) {
		        // Both appShow and isShow must be true before the banner is made visible.
		        AAComShare.setBoolToTemp(context, "appShow", value != null&&value.equals("y"));
		    }
			@Override
			public void onGetOnlineConfigFailed(String key ) {
			  
			}
		});
		AdManager.getInstance(context.getApplicationContext()).asyncGetOnlineConfig("aaaurl", new OnlineConfigCallBack() {
		    @Override
		    public void onGetOnlineConfigSuccessful(String key, String value ) {
		    	// The raw answer is stored as-is, including null.
		    	AAComShare.setStrToTemp(context, "aaaUrl", value);
		    }
			@Override
			public void onGetOnlineConfigFailed(String key ) {
			  
			}
		});
	}

	// 在ProMosaic页面展示广告
	private void showMyData() {
		try {
			AdView adView = new AdView(myActivity, AdSize.FIT_SCREEN);
			adLayout = (LinearLayout) myActivity.findViewById(R.id.adLayout);
			// The banner is always attached, but it is shown only when both stored flags are true;
			// otherwise the layout's own visibility stays.
			adLayout.addView(adView);
			if (AAComShare.getBoolFrTemp(myActivity, "appShow")&&AAComShare.getBoolFrTemp(myActivity, "isShow")) {
				adLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back opens ExitDialog with request 44; an OK result there finishes this screen in
			// onActivityResult.
			startActivityForResult(new Intent(myActivity, ExitDialog.class), 44);
			return false;
		}
		return false;
	}

	private View.OnClickListener cl = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			// Buttons are matched by identity against the fields set in onCreate.
			if (view.equals(btLoad)) {
				choiceImg();
			} else if (view.equals(btClear)) {
				mvImage.clear();
				// 关闭擦除模式
				mvImage.setErase(false);
			} else if (view.equals(btSave)) {
				// A null path means there was nothing to save, so the user is asked to pick and
				// edit a picture first.
				String path = mvImage.save();
				if (path == null) {
					final AAMyAlertDialog mad = new AAMyAlertDialog(ProMosaic.this);
					mad.setMessage("请选择图片并修改");
					mad.setPositiveButton("确定", new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mad.dismiss();
						}
					});
					mad.show();
				} else {
					final AAMyAlertDialog mad = new AAMyAlertDialog(ProMosaic.this);
					mad.setMessage("图片保存路径：" + AACommon.getShowPath(path));
					mad.setPositiveButton("确定", new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mad.dismiss();
						}
					});
					mad.show();
				}
			} 
			else if (view.equals(bt_color))
			{
				// The colour popup is built on first use only and reused after that.
				initPop_color();
				pop_color.show(bt_color);
			} 
			else if (view.equals(btEffect))
			{
				initEffectList();
				effectList.show(btEffect);
			} 
			else if (view.equals(btMode)) {
				initModeList();
				modeList.show(btMode);
			} else if (view.equals(mysize)) {
				showSeekBar();
			} else if (view.equals(bt_cut)) {
				// 图片裁剪
				startActivity(new Intent(myActivity,
						SampleActivity.class));
			} else if (view.equals(bt_scan)) {
				startActivity(new Intent(myActivity,
						ShareActivity.class));
			} 
		}
	};

	private PopMenuList_Color.ListMenuListener_Color pop_color_lis = new PopMenuList_Color.ListMenuListener_Color() {
		@Override
		public void onItemClick(int index) {
			// Picking a colour also switches the effect to COLOR, so the colour shows immediately.
			mvImage.setEffect(Effect.COLOR);
			mvImage.setMosaicColor(mycolors[index]);
		}
	};
	
	private PopMenuList.ListMenuListener el = new PopMenuList.ListMenuListener() {
		@Override
		public void onItemClick(int index) {
			// Indexes follow the item order in initEffectList (grid, colour, blur); any other
			// index changes nothing.
			if (index == 0) {
				mvImage.setEffect(Effect.GRID);
			} else if (index == 1) {
				mvImage.setEffect(Effect.COLOR);
			} else if (index == 2) {
				mvImage.setEffect(Effect.BLUR);
			}
		}
	};
	private PopMenuList.ListMenuListener ml = new PopMenuList.ListMenuListener() {
		@Override
		public void onItemClick(int index) {
			// Indexes follow initModeList: 0 for the path mode, 1 for the grid mode.
			if (index == 0) {
				mvImage.setMode(Mode.PATH);
			} else if (index == 1) {
				mvImage.setMode(Mode.GRID);
			}
		}
	};

	// 设置马赛克大小
	private void showSeekBar() {
		// The dialog receives the mosaic view so it can change the size on it directly.
		SeekBar_Dialog seekBar_Dialog = new SeekBar_Dialog(this, mvImage);
		seekBar_Dialog.show();
	}

	// 选择图片
	private void choiceImg() {
		Choice_Tx_Dialog choice_Tx_Dialog=new Choice_Tx_Dialog(this);
		choice_Tx_Dialog.show();
	}

	// 设置马赛克效果选项
	private void initEffectList() {
		// Built on the first tap only; later taps reuse the same popup and listener.
		if (effectList == null) {
			effectList = new PopMenuList(this);

			List<PopMenuList.MenuItem> items = new LinkedList<PopMenuList.MenuItem>();
			items.add(new PopMenuList.MenuItem(null, getResources().getString(
					R.string.effect_grid)));
			items.add(new PopMenuList.MenuItem(null, getResources().getString(
					R.string.effect_color)));
			items.add(new PopMenuList.MenuItem(null, getResources().getString(
					R.string.effect_blur)));
			effectList.setItems(items);

			effectList.setListMenuListener(el);
		}
	}

	// 设置颜色
	private void initPop_color() {
		if (pop_color == null) {
			pop_color = new PopMenuList_Color(this);

			List<PopMenuList_Color.MenuItem_Color> items = new LinkedList<PopMenuList_Color.MenuItem_Color>();
			// Labels run red, gray, blue, green, purple, yellow, matching mycolors indexes 0 to 5.
			// Passing null selects the Bitmap constructor, leaving iconId at 0.
			items.add(new PopMenuList_Color.MenuItem_Color(null, "红色", mycolors[0]));
			items.add(new PopMenuList_Color.MenuItem_Color(null, "灰色", mycolors[1]));
			items.add(new PopMenuList_Color.MenuItem_Color(null, "蓝色", mycolors[2]));
			items.add(new PopMenuList_Color.MenuItem_Color(null, "绿色", mycolors[3]));
			items.add(new PopMenuList_Color.MenuItem_Color(null, "紫色", mycolors[4]));
			items.add(new PopMenuList_Color.MenuItem_Color(null, "黄色", mycolors[5]));

			pop_color.setItems(items);

			pop_color.setListMenuListener_Color(pop_color_lis);
		}
	}

	// 设置马赛克模式选项
	private void initModeList() {
		if (modeList == null) {
			modeList = new PopMenuList(this);

			List<PopMenuList.MenuItem> items = new LinkedList<PopMenuList.MenuItem>();
			items.add(new PopMenuList.MenuItem(null, getResources().getString(
					R.string.mode_path)));
			items.add(new PopMenuList.MenuItem(null, getResources().getString(
					R.string.mode_grid)));
			modeList.setItems(items);

			modeList.setListMenuListener(ml);
		}
	}

	// 接收返回后执行的活动
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 44) {
				finish();
			}
			// This check runs even after request 44 has called finish, but the codes cannot both
			// match.
			if (requestCode == 10) {
				// 从相册中选择
				Uri uri = data.getData();
				String path = AAImageUtil.getImageAbsolutePath(myActivity, uri);
				// When the resolved path is not an existing file, the MediaStore DATA column is
				// queried and that file is copied into the cache under a date-based name. If no
				// column value is found, path is left unchanged.
				if (!AACom.isFileExist(path)) {
					Cursor cursor = getContentResolver().query(uri, null, null, null, null);
					String mediaPath = null;
					if (cursor != null && cursor.moveToFirst()) {
						mediaPath = cursor
								.getString(cursor
										.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA));
					}
					if (cursor != null) {
						cursor.close();
					}
					String mypathName = AADate.getDateStrName();
					if (mediaPath != null) {
						path = AACommon.getCacheFilesPath()
								+ File.separator + mypathName + ".jpg";
						AAComMethod.fileChannelCopy(new File(mediaPath), new File(path));
					}
				}
				// The picture is prepared first, then the empty-state text is hidden and the view
				// loads the path.
				AACamera.zoomPhoto_Mosaic(path, myActivity);
				tv_nodata.setVisibility(View.GONE);
				mvImage.setSrcPath(path);
			} else if (requestCode == 9) {
				// 照片
				AACamera.zoomPhoto_Mosaic(AACommon.getPathPhoto1(), myActivity);
				tv_nodata.setVisibility(View.GONE);
				mvImage.setSrcPath(AACommon.getPathPhoto1());
			}
		}
	}
}
