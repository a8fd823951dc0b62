/*
 * Gives every subclassed activity no title bar, portrait orientation and a hidden soft keyboard,
 * keeps the current instance, and sets a static running flag on BaseActivity while resumed.
 */
package solrivio.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.View;
import android.view.WindowManager;

import com.ixnenor.pic.BaseActivity;

/**
 * Activity基类
 */
@SuppressLint("NewApi")
public class AA_BaseActivity extends FragmentActivity {

    public Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call this before setContentView, because the no-title feature can only
        // be requested before content is added.
        super.onCreate(savedInstanceState);

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置屏幕竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        myActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        myActivity = this;

        BaseActivity.isRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared here and set in onResume, so the flag is true only between resume and pause.
        BaseActivity.isRunning = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Takes a View so a layout can bind it as a click handler.
     */
    public void goback(View view) {
        myActivity.finish();
    }

    public static final int Req_PiaoHao_Scan = 912;

}
