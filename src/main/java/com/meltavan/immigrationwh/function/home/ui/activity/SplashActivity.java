/*
 * Shows the splash layout and saves IS_JPUSH as "true" when no value is stored, then forwards to
 * HomeActivity after a background wait. isWaitOver is set when the wait task ends, and isPaused
 * tracks whether the screen is in the foreground. onPostExecute and onResume each check the
 * other's flag, so the jump happens from whichever of the two comes second.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.fad.androidlib.sharepreference.CommonPreferences;

/**
 * Splash screen. Once the core service is bound, it waits about 2 s and then opens HomeActivity;
 * if the user has left the screen by then, it opens on return, and never after back.
 */
public class SplashActivity extends BaseWhcrjActivity{
    private static final String TAG = "SplashActivity";
    private boolean isPush = true;
    private boolean isPaused = false;
    private boolean isWaitOver = false;


    @Override
    protected void onCoreServiceBindSuccess() {
        Log.e(TAG, "=====================onCoreServiceBindSuccess");
        // The wait starts only after binding; onPostExecute then runs on the main thread.
        new FinishTask().execute();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);

        if (commonPreferences.get(CommonPreferences.IS_JPUSH) != null) {
            Boolean.parseBoolean(commonPreferences.get(CommonPreferences.IS_JPUSH));
        } else {
            // A missing key becomes "true", so HomeActivity turns push on by default.
            commonPreferences.save(CommonPreferences.IS_JPUSH, "true");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // The wait ended while the screen was paused, so the jump happens now.
        if (isWaitOver) {
            initFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    private void init() {
    }

    private void initFinish() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finishing keeps back from HomeActivity from returning to the splash.
        finish();
    }

    private boolean checkUserNeedLogin() {
        return !commonPreferences.check(CommonPreferences.USER_INFO);
    }

    private class FinishTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                init();
                // Waits 2000 ms off the main thread; an interrupt cuts the wait short and the task
                // still completes.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isWaitOver = true;
            // A paused screen leaves the jump to onResume; a finishing one, as after back, never
            // jumps.
            if (!isPaused && !isFinishing()) {
                initFinish();
            }
        }
    }
}
