/*
 * Lets the user pick one of six payload kinds by radio button, fill in that kind's form, and hand
 * the assembled string or contact Bundle to EncodeActivity as a QR_CODE request. For the map kind,
 * a location chosen in LocationDemo is sent to ShareUrlSearch, whose listener fills share_URL
 * later; generating then either uses that link at once or polls for it through myRunnable and
 * myHandler before opening EncodeActivity. The fields share_URL, choicedGpsData and type_des are
 * shared by the click handler, the activity-result handler and these callbacks. The activity also
 * takes a logo image through a crop step, reloads an ad view after a delay and records use times.
 */
package com.ixnenor.pic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import solrivio.demo.LocationDemo;

import com.ixnenor.zxing.common.util.AACamera;
import com.ixnenor.zxing.common.util.AACom;
import com.ixnenor.zxing.common.util.AAComShare;
import com.ixnenor.zxing.common.util.AACommon;
import com.ixnenor.zxing.common.util.AADate;
import com.ixnenor.zxing.common.util.AAImageUtil;
import com.ixnenor.zxing.common.util.AAViewCom;
import com.ixnenor.zxing.dialog.AAShowDialog;
import com.ixnenor.zxing.dialog.Choice_Tx_Dialog;
import com.ixnenor.zxing.entity.GpsData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.Contents;
import com.umeng.analytics.MobclickAgent;

import ijk.mno.xyz.br.AdSize;
import ijk.mno.xyz.br.AdView;

/**
 * Clicks from the six views registered in initListener all arrive in onClick, which tells them
 * apart by comparing view identity.
 */
public final class ShareActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Request code for LocationDemo, matched in onActivityResult; it must stay distinct from 9, 10
	 * and Update_Tx (19), which share that method.
	 */
	private final int baidu_map=11;
	/**
	 * Request code used when starting CutPicActivity; its result makes onActivityResult save
	 * CutPicActivity.bitmap as the logo.
	 */
	public static final int Update_Tx = 19;
	View line_ysc,line_ysm;
	Button btn_getcode,
	               btn_scan,
	               btn_choice_pic,
	               btn_choice_loc;
	LinearLayout  adLayout;
	
	TextView tv_logo_addr,tv_loc_show;
	RadioButton rad_website,
	                   rad_contact,
	                   rad_map,
	                   rad_msg,
	                   rad_txt,
				       rad_wifi,rad_wpa;
	
	View in_website,
	           in_contact,
	           in_map,
	           in_msg,
	           in_txt,
	           in_wifi;
	
	EditText et_wifi_name,et_wifi_pw;
	
	
	EditText  et_name,et_tel,et_addr,et_email,
	                 et_company,et_company_web,et_remark;
	
	EditText et_website;
	/**
	 * Map share link written by share_listener and reset to null when a new location is chosen;
	 * null makes the generate button start polling instead of encoding.
	 */
	private String share_URL;
	EditText et_txt;
	
	EditText et_msg_tel,et_msg_content;
	
	/**
	 * Location parsed from LocationDemo's JSON result; a non-null uid selects a POI detail link,
	 * otherwise a plain location link is requested.
	 */
	GpsData choicedGpsData;
	
	Thread thread;
	ProgressDialog myProgressDialog;
	Handler handler = new Handler(new  Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			showMyData();
			return false;
		}
	});

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.share);
		
		super.setSwipeBackEnable(false);
		initView();
		initListener();
		initMyAds();
		
	}

	
	private void initMyAds() {
		// The first call fills the ad slot right away, and the timestamp stored next is saved
		// under "Last_Show_Time".
		showMyData();
		AAComShare.setStrToTemp(ShareActivity.this, "Last_Show_Time",AADate.getTime());
		// After 3 seconds the handler calls showMyData again on the main thread, which replaces
		// the AdView in adLayout and shows it if the online config has arrived by then.
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupted sleep is only logged, so the message is still sent and the
					// second refresh still happens.
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		});
		thread.start();
	}
	
	/**
	 * 展示广告数据
	 */
	private void showMyData() {
		try {
			// Each call builds a new AdView and clears adLayout first, so two calls leave one
			// view; visibility is set only when both flags are true and is never cleared here, and
			// any exception is logged and swallowed.
			AdView adView = new AdView(myActivity,AdSize.FIT_SCREEN);
			adLayout = (LinearLayout) myActivity.findViewById(R.id.adLayout);
			adLayout.removeAllViews();
			adLayout.addView(adView);

			if(AAComShare.getBoolFrTemp(myActivity, "appShow")){
				if (AAComShare.getBoolFrTemp(myActivity, "isShow")){
					adLayout.setVisibility(View.VISIBLE);
				}
			}
			
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	
    /**
     * Called from every onResume, so the stored "Last_Use_Time" tracks the latest return to this
     * screen.
     */
    private void resumeUmeng() { 
    	
    	MobclickAgent.onResume(this);
        //友盟统计，并记录最后使用时间
        AAComShare.setStrToTemp(myActivity, "Last_Use_Time",AADate.getTime());
        
	}

	private void initView(){
    	
		line_ysc = AAViewCom.getView(myActivity, R.id.line_ysc);
		line_ysm = AAViewCom.getView(myActivity, R.id.line_ysm);
    	
    	btn_scan  = AAViewCom.getBtn(myActivity, R.id.btn_scan);
    	
    	et_name = AAViewCom.getEt(myActivity, R.id.et_name);
    	
    	et_tel = AAViewCom.getEt(myActivity, R.id.et_tel);
    	et_addr = AAViewCom.getEt(myActivity, R.id.et_addr);
    	et_email = AAViewCom.getEt(myActivity, R.id.et_email);
    	et_company = AAViewCom.getEt(myActivity, R.id.et_company);
    	et_company_web = AAViewCom.getEt(myActivity, R.id.et_company_web);
    	et_remark = AAViewCom.getEt(myActivity, R.id.et_remark);
    	et_website = AAViewCom.getEt(myActivity, R.id.et_website);
    	// Puts the cursor after any text the layout pre-fills in the website field.
    	et_website.setSelection(et_website.getText().toString().length());
    	
    	et_txt = AAViewCom.getEt(myActivity, R.id.et_txt);
		
    	et_msg_tel = AAViewCom.getEt(myActivity, R.id.et_msg_tel);
    	et_msg_content = AAViewCom.getEt(myActivity, R.id.et_msg_content);
    	
    	et_wifi_name = AAViewCom.getEt(myActivity, R.id.et_wifi_name);
    	
    	et_wifi_pw = AAViewCom.getEt(myActivity, R.id.et_wifi_pw);
    	
    	// Sets the visible-password variation so the Wi-Fi password stays readable while typed.
    	et_wifi_pw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    	
    	btn_getcode = AAViewCom.getBtn(myActivity, R.id.btn_getcode);
    	
    	rad_website = AAViewCom.getRadioButton(myActivity, R.id.rad_website);
    	rad_contact = AAViewCom.getRadioButton(myActivity, R.id.rad_contact);
    	rad_map = AAViewCom.getRadioButton(myActivity, R.id.rad_map);
    	rad_msg = AAViewCom.getRadioButton(myActivity, R.id.rad_msg);
    	rad_txt = AAViewCom.getRadioButton(myActivity, R.id.rad_txt);
    	rad_wifi = AAViewCom.getRadioButton(myActivity, R.id.rad_wifi);
    	
    	btn_choice_pic = AAViewCom.getBtn(myActivity, R.id.btn_choice_pic);
    	
    	tv_logo_addr = AAViewCom.getTv(myActivity, R.id.tv_logo_addr);
    	
    	
    	in_website = AAViewCom.getView(myActivity, R.id.in_website);
    	in_txt = AAViewCom.getView(myActivity, R.id.in_txt);
    	
    	in_contact = AAViewCom.getView(myActivity, R.id.in_contact);
    	in_msg = AAViewCom.getView(myActivity, R.id.in_msg);
    	in_wifi = AAViewCom.getView(myActivity, R.id.in_wifi);
    	in_map = AAViewCom.getView(myActivity, R.id.in_map);
    	
    	
    	btn_choice_loc = AAViewCom.getBtn(myActivity, R.id.btn_choice_loc);
    	
    	tv_loc_show = AAViewCom.getTv(myActivity, R.id.tv_loc_show);
   	
    	rad_wpa = AAViewCom.getRadioButton(myActivity, R.id.rad_wpa);
    	
    	
    	// The six kind buttons share one listener that keeps a single selection by hand; rad_wpa
    	// is not registered, so it toggles independently of them.
    	rad_website.setOnCheckedChangeListener(changeListener);
    	rad_contact.setOnCheckedChangeListener(changeListener);
    	rad_map.setOnCheckedChangeListener(changeListener);
    	rad_msg.setOnCheckedChangeListener(changeListener);
    	rad_txt.setOnCheckedChangeListener(changeListener);
    	rad_wifi.setOnCheckedChangeListener(changeListener);

    	
    }
	
	/**
	 * The label of the code type, set by each branch of the generate button.
	 */
	String type_des = "文本";
	/**
	 * On a check, every other kind's button is unchecked and its form hidden while the checked
	 * one's form is shown; for example, tapping rad_map leaves only in_map visible. The uncheck
	 * events this causes come back with isChecked false and are ignored, so there is no recursion.
	 */
	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				if(rad_website != buttonView){
					rad_website.setChecked(false);
					in_website.setVisibility(View.GONE);
				}else in_website.setVisibility(View.VISIBLE);
				
				if(rad_contact != buttonView){
					rad_contact.setChecked(false);
					in_contact.setVisibility(View.GONE);
				}else in_contact.setVisibility(View.VISIBLE);
				
				if(rad_map != buttonView){
					rad_map.setChecked(false);
					in_map.setVisibility(View.GONE);
				}else in_map.setVisibility(View.VISIBLE);
				
				if(rad_msg != buttonView){
					rad_msg.setChecked(false);
					in_msg.setVisibility(View.GONE);
				}else in_msg.setVisibility(View.VISIBLE);
				
				if(rad_txt != buttonView){
					rad_txt.setChecked(false);
					in_txt.setVisibility(View.GONE);
				}else in_txt.setVisibility(View.VISIBLE);
				
				if(rad_wifi != buttonView){
					rad_wifi.setChecked(false);
					in_wifi.setVisibility(View.GONE);
				}else in_wifi.setVisibility(View.VISIBLE); 
			}
		}
	};
	
	
	/**
	 * The tests are separate ifs, but v is one view, so at most one branch runs per click.
	 */
	public void onClick(View v) {
		
		if(line_ysm == v){
			Intent intent = new Intent(this, HistoryActivity.class);
			startActivity(intent);
		}
		
		if(line_ysc == v){
			Intent intent = new Intent(this, EncodeHistoryActivity.class);
			startActivity(intent);
		}
		
		if(btn_scan == v){
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		}
		
		if(btn_choice_loc == v){
			Intent intent = new Intent(this, LocationDemo.class);
			startActivityForResult(intent,baidu_map); 
		}
		
		if(btn_choice_pic == v){
			Choice_Tx_Dialog td=new Choice_Tx_Dialog(myActivity);
			td.show();
		}
		
		// type stays TEXT_TYPE except for contact (CONTACT_TYPE) and SMS (SMS_TYPE); each failed
		// check shows an alert and returns before anything is launched.
		if(btn_getcode == v){
			Intent intent = new Intent(myActivity, EncodeActivity.class);
			
			String type = "TEXT_TYPE";
			
			if(rad_website.isChecked()){
				if(AACom.isEditEmpty(et_website)) {
					AAShowDialog.showAlert(myActivity, "请填写网址");
					return;
				}
				intent.putExtra("ENCODE_DATA",AACom.getStrFrEdit(et_website)); 
				type_des = "网址";
			}
			
			if(rad_txt.isChecked()){
				if(AACom.isEditEmpty(et_txt)) {
					AAShowDialog.showAlert(myActivity, "请填写文本");
					return;
				}
				intent.putExtra("ENCODE_DATA", AACom.getStrFrEdit(et_txt)); 
				type_des = "文本";
			}
			
			if(rad_contact.isChecked()){
				if(AACom.isEditEmpty(et_tel)){
					AAShowDialog.showAlert(myActivity, "请填写电话号码");
					return;
				}
				
				type_des = "电话号码";
				type = "CONTACT_TYPE";
				
				// Contact data goes as a Bundle rather than a string, using the first key of
				// Contents.PHONE_KEYS and EMAIL_KEYS; only the phone is required, and empty fields
				// are put in as well.
				Bundle bundle = new Bundle();
				bundle.putString(ContactsContract.Intents.Insert.NAME, AACom.getStrFrEdit(et_name));
				bundle.putString(Contents.PHONE_KEYS[0], AACom.getStrFrEdit(et_tel));
				bundle.putString(Contents.EMAIL_KEYS[0], AACom.getStrFrEdit(et_email));
				bundle.putString(ContactsContract.Intents.Insert.COMPANY,AACom.getStrFrEdit(et_company));
				bundle.putString(ContactsContract.Intents.Insert.POSTAL, AACom.getStrFrEdit(et_addr));
				bundle.putString("URL_KEY", AACom.getStrFrEdit(et_company_web));
				bundle.putString("NOTE_KEY", AACom.getStrFrEdit(et_remark));
				intent.putExtra("ENCODE_DATA", bundle); 
			}
			
			if(rad_msg.isChecked()){
				if(AACom.isEditEmpty(et_msg_content)){
					AAShowDialog.showAlert(myActivity, "请填写短信内容");
					return;
				}
				
				type_des = "短信";
				type = "SMS_TYPE";
				// Number and body are joined by a colon, so "123" and "hi" give "123:hi", and an
				// empty number gives ":hi".
				intent.putExtra("ENCODE_DATA", AACom.getStrFrEdit(et_msg_tel)+":"+ AACom.getStrFrEdit(et_msg_content)); 
			}
			
			if(rad_wifi.isChecked()){
				if(AACom.isEditEmpty(et_wifi_name)){
					AAShowDialog.showAlert(myActivity, "请填写WIFI名称");
					return;
				}
				
				// WEP is the default; only a checked rad_wpa switches it to WPA.
				String wifitype = "WEP";
				if(rad_wpa.isChecked()) wifitype="WPA";
				
				type_des = "WIFI";
				
				// For name "Home", password "abc" and WPA this yields WIFI:T:WPA;P:"abc";S:Home;
				// with the password in quotes and both values put in as typed.
				intent.putExtra("ENCODE_DATA", "WIFI:T:"+wifitype+";P:\""+AACom.getStrFrEdit(et_wifi_pw)+"\";S:"+AACom.getStrFrEdit(et_wifi_name)+";"); 
			}
			
			if(rad_map.isChecked()){
				// Without a link yet, generation needs a chosen location with a non-empty Addr;
				// otherwise an alert asks the user to pick a point first.
				if(share_URL == null){
					  if(choicedGpsData != null 
							  && !choicedGpsData.Addr.equals("")){
						  
						  //显示进度框
						  myProgressDialog = new ProgressDialog(myActivity);
					        // 设置ProgressDialog 提示信息
					        myProgressDialog.setMessage("正在请求数据");
					        // 让ProgressDialog显示
					        myProgressDialog.show();
					        
					        // 反复请求分享地址，最多重试5次，间隔3秒
					        requestCount = 0;
					        // Each run sends a new request and then checks share_URL, which holds
					        // only what callbacks have delivered so far. With requestCount going
					        // from 0 to 4 the runnable reposts five times, 3 s apart, so at most
					        // six requests run over about 15 s; then, or as soon as a link exists,
					        // message 0 goes to myHandler.
					        myRunnable = new Runnable() {
				    			@Override
				    			public void run() {  
									requestShareURL();
									if(share_URL == null && requestCount < 5){
										requestCount++;
									    myHandler.postDelayed(myRunnable,3000);  
									}else myHandler.sendEmptyMessage(0);	
				    			}
				    		};
				    		
				    	    myHandler.post(myRunnable);
				    		
						  // Returns without launching; myHandler opens EncodeActivity once polling
						  // ends.
						  return;
					  }else {
						  AAShowDialog.showAlert(myActivity, "请先进行地图选点");
						  return;
					  }
				}else{
					intent.putExtra("ENCODE_DATA",share_URL); 
					type_des = "地理位置";
				}
			}
			
			// Shared extras for every kind; the format is always QR_CODE.
			intent.putExtra("type_des",type_des);
			
			intent.putExtra("ENCODE_TYPE", type);
			
			intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
			startActivity(intent);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumeUmeng();
		
		
		try {
			// Each resume shows the saved logo path if the file exists, so a logo saved earlier is
			// listed again; failures are only logged.
			if(AACom.isFileExist(AACommon.getPathTxPhoto())){
				tv_logo_addr.setText(AACommon.getShowPath(AACommon.getPathTxPhoto()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	}

	@Override
	protected void onDestroy() {
		// The search is created lazily by requestShareURL, so it is null when no location was ever
		// chosen.
		if (mShareUrlSearch != null) {
			mShareUrlSearch.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; cancelled picks leave all state unchanged.
		if (resultCode == Activity.RESULT_OK) {
			
			if(requestCode == baidu_map && resultCode == Activity.RESULT_OK){			
				 choicedGpsData = AACom.getGson().fromJson(data.getStringExtra("gpsdata"), GpsData.class);
			     tv_loc_show.setText(choicedGpsData.Addr);
			     // The old link is cleared so it cannot be encoded for the new place, and a
			     // request goes out at once so the link may be ready before generate is pressed.
			     share_URL = null;
			     
			     requestShareURL();
			}
			
			 // Code 10 carries an image URI, which is resolved to a file path and passed through
			 // zoomPhoto_Mosaic before cropping; code 9 uses the file at getPathPhoto1. Both go on
			 // to CutPicActivity with Update_Tx.
			 if (requestCode == 10) { 
		    	 Uri uri = data.getData();
				 String imgPath = AAImageUtil.getImageAbsolutePath(myActivity, uri); 
				 AACamera.zoomPhoto_Mosaic(imgPath, myActivity);
				 
				 try {
					 Intent in=new Intent(myActivity, CutPicActivity.class);
					 in.putExtra("path", imgPath);
					 myActivity.startActivityForResult(in, Update_Tx);
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
		     }else
		     if (requestCode == 9){  
					try {  
						Intent in=new Intent(myActivity, CutPicActivity.class);
						AACamera.zoomPhoto_Mosaic(AACommon.getPathPhoto1(), myActivity);
						in.putExtra("path", AACommon.getPathPhoto1());
						myActivity.startActivityForResult(in, Update_Tx);
					} catch (Exception e) {
						e.printStackTrace();
					}
			 }else if(requestCode == Update_Tx){
				 	   // Reads the static CutPicActivity.bitmap set by the crop screen, writes it
				 	   // to the logo path and shows that path.
				 	   AACamera.saveBitmapToFile(CutPicActivity.bitmap , AACommon.getPathTxPhoto());
				 	   tv_logo_addr.setText(AACommon.getShowPath(AACommon.getPathTxPhoto()));
			 }
		}
		
	}


    /**
     * myRunnable reposts itself through myHandler; requestCount counts the reposts and is reset to
     * 0 on each generate press.
     */
    Runnable myRunnable;
    private int requestCount;
	/**
	 * Handles the final message of the polling loop: it closes the progress dialog, then either
	 * alerts that the place cannot be shared or opens EncodeActivity with the link as plain text,
	 * using the same extras as the direct path in onClick.
	 */
	Handler myHandler = new Handler(new  Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			
			myProgressDialog.dismiss();
    		
			if(share_URL == null){
    			AAShowDialog.showAlert(myActivity, "无法分享此位置,请重新进行地图选点");
    		}else{
				type_des = "地理位置";
    			
				Intent intent = new Intent(myActivity, EncodeActivity.class);
				String type = "TEXT_TYPE";
				
    			intent.putExtra("type_des",type_des);
    			intent.putExtra("ENCODE_DATA",share_URL); 
    			intent.putExtra("ENCODE_TYPE", type);
    			intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
    			startActivity(intent);
    		}
    		
			return false;
		}
	});


	/**
	 * Registers the six click sources; the radio listeners are attached in initView.
	 */
	private void initListener() {
		btn_getcode.setOnClickListener(this);
    	btn_choice_pic.setOnClickListener(this);
    	btn_choice_loc.setOnClickListener(this);
    	btn_scan.setOnClickListener(this);
    	line_ysm.setOnClickListener(this);
    	line_ysc.setOnClickListener(this);
	}
	
	
	
	//分享某地址 百度地图专有
		OnGetShareUrlResultListener share_listener = new OnGetShareUrlResultListener() {
			
			@Override
			public void onGetRouteShareUrlResult(ShareUrlResult result) {
				
			}
			
			@Override
			public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
				share_URL = result.getUrl();
			}
			
			@Override
			public void onGetLocationShareUrlResult(ShareUrlResult result) {
				share_URL = result.getUrl();
			}
		};
		
		private ShareUrlSearch mShareUrlSearch;

		/**
		 * Needs a non-null choicedGpsData. Latitude and Longitude are strings that must parse as
		 * doubles, otherwise Double.parseDouble throws NumberFormatException; Addr is used as the
		 * link's name.
		 */
		private void requestShareURL(){
			// One search serves every request and is destroyed with the activity.
			if (mShareUrlSearch == null) {
				mShareUrlSearch = ShareUrlSearch.newInstance();
				mShareUrlSearch.setOnGetShareUrlResultListener(share_listener);
			}
			
			if(choicedGpsData.uid == null){
				mShareUrlSearch.requestLocationShareUrl(new LocationShareURLOption()
			      .location(new LatLng(Double.parseDouble(choicedGpsData.Latitude), Double.parseDouble(choicedGpsData.Longitude)))
			      .name(choicedGpsData.Addr)
			      .snippet("来源：百度手机助手搜索《"+getResources().getString(R.string.app_name)+"》"));	
			}else mShareUrlSearch.requestPoiDetailShareUrl(new PoiDetailShareURLOption().poiUid(choicedGpsData.uid)); 
		
	}

	
	
	
}
