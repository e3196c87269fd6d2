/*
 * Lets the user turn push notifications on or off with a switch. The switch starts from the
 * IS_JPUSH preference. Each change calls PushAgent enable or disable, and the preference is
 * written only when that call reports success.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.os.Bundle;
import android.util.Log;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.suke.widget.SwitchButton;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseWhcrjActivity {

    private SwitchButton switchBtn;
    /** 是否推送 **/
    private boolean isPush = true;
    public PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        mPushAgent = PushAgent.getInstance(this);
        // Boolean.parseBoolean gives true only for the text "true" in any letter case. A missing
        // or different value therefore shows the switch as off.
        isPush = Boolean.parseBoolean(commonPreferences.get(CommonPreferences.IS_JPUSH));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.my_setting), null, null, null);
        switchBtn = findViewById(R.id.switchBtn);
    }

    @Override
    protected void initData() {
        super.initData();
        // The checked state is set before the listener is attached, so showing the saved value
        // does not trigger an enable or disable call.
        switchBtn.setChecked(isPush);
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    startPush();
                } else {
                    closePush();
                }
            }
        });
    }


    /**
     * 开启推送
     */
    private void startPush() {
        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                Log.e("推送状态==","已开启");
                // The preference is updated only in this success callback, so the saved value
                // matches what PushAgent accepted.
                isPush = true;
                commonPreferences.save(CommonPreferences.IS_JPUSH, isPush+"");
            }

            // On failure nothing is saved, and the switch keeps the position the user chose.
            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 关闭推送
     */
    private void closePush() {
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("推送状态==","已关闭");
                // Stored as the text "false", which parseBoolean reads back as off on the next
                // visit.
                isPush = false;
                commonPreferences.save(CommonPreferences.IS_JPUSH, isPush+"");
            }
            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }
}
