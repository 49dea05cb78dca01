/*
 * Dialog-styled activity with a transparent window that shows a login prompt. For type 1, the
 * default, the text includes the bound mobile number from LoginManager; for other types it shows a
 * retry tip. Cancel closes it and shows a toast. Login closes it for a positive type; otherwise it
 * closes it and runs a shell "input tap" at a computed point. The back key does nothing.
 */
package com.dornenor.camera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenor.camera.R;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.ui.utils.LoginManager;

import java.io.IOException;

/**
 * 切换账号登录提示的对话框样式Activity
 */
public class SwitchAccountDialogActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_account);
        //整个activity设置透明背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // type falls back to 1 when the Intent carries no such extra.
        final int type = getIntent().getIntExtra("type", 1);
        String content;
        if (1 == type) {
            // Needs LoginManager to hold user info whenever type is 1.
            content = getString(R.string.new_login_tip, LoginManager.INSTANCE.getUserInfo().getBindmobile());
        } else {
            content = getString(R.string.retry_login_tip);
        }
        final String access = getIntent().getStringExtra("access");
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The toast is posted 100 ms later, after finish() has been requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getString(R.string.login_cancel));
                    }
                }, 100);
            }
        });

        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // x is half the display width; for example, a 1080 px wide display gives 540, and y comes
        // from a dimension resource.
        final int x = (int) (width * 0.5f);
        final int y = getResources().getDimensionPixelSize(R.dimen.x208);
        Log.d("SwitchAccountDialog", "width = " + width + ", height = " + height + ", x = " + x + ", y = " + y);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type above zero, including the default 1, takes the login path; zero or a
                // negative type closes the dialog and then taps at (x, y).
                if (type > 0) {
                    loginAccelerate(access);
                } else {
                    finish();
                    //模拟点击操作
                    String[] order = {"input", "tap", x + "", y + ""};
                    try {
                        // Starts the input tool as a separate process; an IOException at start is
                        // only printed.
                        new ProcessBuilder(order).start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //dialog类型的activity不允许通过返回键取消
    }

    /**
     * Closes the activity and does nothing further.
     */
    private void loginAccelerate(String access) {
        finish();
    }
}
