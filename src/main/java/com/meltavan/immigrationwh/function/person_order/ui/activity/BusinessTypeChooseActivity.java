/*
 * Shows the personal-business choice screen, where the new-certificate entry starts
 * ComprehensiveOrderActivity. On creation a five-second countdown runs on the confirm button. The
 * countdown keeps the button unclickable and relabels it each second, then restores a clickable
 * style when it ends. Pressing the button hides ll_space and reveals ll_boss. The timer is
 * cancelled in onDestroy so that no callback touches the button after the screen is gone.
 */
package com.meltavan.immigrationwh.function.person_order.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;

/**
 * <p>Description:         业务选择        <p>
 */

public class BusinessTypeChooseActivity extends BaseWhcrjActivity implements View.OnClickListener {
    /**
     * 办理新证按钮
     */
    private TextView newCertificate;
    /**
     * 办理再入按钮
     */
    private TextView hkMacAgain;
    private TextView twAgain;

    private Button btn_sure;

    private LinearLayout ll_space;
    private LinearLayout ll_boss;

    /**
     * Created and started in initView and cancelled in onDestroy; it drives only btn_sure.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_type_choose);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.personal_business), null, null, null);
        findViewById(R.id.newCertificate).setOnClickListener(this);
        findViewById(R.id.hkMacAgain).setOnClickListener(this);
        findViewById(R.id.twAgain).setOnClickListener(this);

        ll_space = (LinearLayout) findViewById(R.id.ll_space);
        ll_boss = (LinearLayout) findViewById(R.id.ll_boss);

        btn_sure = (Button) findViewById(R.id.btn_sure);

        // A 5000 ms total with a 1000 ms interval gives about five onTick calls before onFinish,
        // so the prompt cannot be dismissed for roughly five seconds.
        mCountDownTimerUtils = new CountDownTimerUtils(btn_sure, 5000, 1000);

        mCountDownTimerUtils.start();

        // The listener is registered here, but onTick calls setClickable(false), so presses only
        // take effect once onFinish has made the button clickable again.
        btn_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent it;
        // Only two ids are handled: the new-certificate entry and the confirm button. Clicks from
        // any other registered view fall through without action.
        switch (v.getId()) {
            case R.id.newCertificate://办理新证
                it = new Intent(this, ComprehensiveOrderActivity.class);
                startActivity(it);
                break;
            case R.id.btn_sure://提示界面
                // Swaps the prompt area for the main content; repeated presses just reapply the
                // same visibility.
                ll_space.setVisibility(View.GONE);
                ll_boss.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending onTick/onFinish callbacks, which would otherwise keep
        // updating a button of a destroyed activity.
        mCountDownTimerUtils.cancel();
        super.onDestroy();
    }

    /**
     * 倒数计时操作类
     */
    public class CountDownTimerUtils extends CountDownTimer {

        /**
         * The button being relabelled; it is set once in the constructor and used by both
         * callbacks.
         */
        private Button mTextView;

        /**
         * @param textView          传入的TextView控件.
         * @param millisInFuture    总的倒计时，毫秒单位.
         * @param countDownInterval 接受 onTick 回调的时间间隔，毫秒单位.
         */
        public CountDownTimerUtils(Button textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
        }

        /**
         * 倒计时计时结束时调用
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // Runs once when the countdown expires. It re-enables clicks and switches to the
            // finished background and text colour.
            mTextView.setText("我知道了");
            mTextView.setClickable(true);//重新获得点击
            mTextView.setTextColor(Color.parseColor("#71cbff"));
            mTextView.setBackgroundResource(R.drawable.i_sure_bgs);
        }

        /**
         * 倒计时过程中调用
         *
         * @param millisUntilFinished 剩余的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Re-disabling on every tick keeps the button unclickable for the whole countdown,
            // even if something enabled it in between.
            mTextView.setClickable(false); //设置不能点击
            // Integer division truncates, so with 4999 ms left the label shows 4 seconds; the
            // final second can show 0 just before onFinish.
            mTextView.setText("我知道了（" + millisUntilFinished / 1000 + "秒）");//设置倒计时时间

            mTextView.setBackgroundResource(R.drawable.i_sure_bg); //设置不可点击时的按钮背景

        }
    }
}
