/*
 * On each start, when the intent carries an initTime extra, the current AADate time is stored
 * under initTime through AAComShare. The service then stops itself, and START_NOT_STICKY keeps it
 * from being restarted after it is killed.
 */
package com.ixnenor.pic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnenor.zxing.common.util.AADate;
import com.ixnenor.zxing.common.util.AAComShare;

// 后台服务：记录启动时间后停止
public class AAABgService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("initTime")) {
			AAComShare.setStrToTemp(this, "initTime", AADate.getTime());
		}
		stopSelf();
		return START_NOT_STICKY;
	}
}
