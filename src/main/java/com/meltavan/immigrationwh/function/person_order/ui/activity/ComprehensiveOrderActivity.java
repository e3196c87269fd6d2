/*
 * Runs the multi-step appointment flow as four step views in a pager; currentIndex is the shared
 * page position, 0 through 3. Each step reports user actions through onViewClick with an event
 * code. The activity answers by moving the pager or by sending a LocalMessage to coreService.
 * Responses arrive in onBaseMessageSolved, which chains date, then place, then times requests to
 * fill step three with defaults. Submission merges the data of steps two to four with the user and
 * device ids. Success clears the saved draft and shows the result page, and leaving the first step
 * with unsaved edits offers to store a draft through the DAO.
 */
package com.meltavan.immigrationwh.function.person_order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.application.WhcrjPPPApplication;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TransactDateInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TransactPlaceInfo;
import com.meltavan.immigrationwh.function.person_order.bean.TransactTimesInfo;
import com.meltavan.immigrationwh.function.person_order.bean.result.OrderInfoResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactDateResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactPlaceResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactTimesResult;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep1;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep2;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep3;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep4;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep5;
import com.meltavan.immigrationwh.function.person_order.widget.SlideEnabledPager;
import com.meltavan.immigrationwh.function.person_order.widget.ViewPagerScroller;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.gen.OrderNotDoneHistoryInfoDao;
import com.meltavan.immigrationwh.network.scene.ComprehensiveOrderStepScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description:         综合预约流程总体流程页        <p>
 */

public class ComprehensiveOrderActivity extends BaseWhcrjActivity implements OnViewClickBackListener {

    /**
     * Index of the page shown, mapped by the order of viewList in initData: 0 is step2, 1 is
     * step3, 2 is step4, 3 is step5.
     */
    private int currentIndex = 0;

    private SlideEnabledPager pager;
    private ComprehensiveOrderStep2 step2;
    private ComprehensiveOrderStep3 step3;
    private ComprehensiveOrderStep4 step4;
    private ComprehensiveOrderStep5 step5;

    /**
     * Static reference to the most recently created activity. It is set in onCreate and cleared
     * in onDestroy.
     */
    private static ComprehensiveOrderActivity instance;

    /**
     * Parsed from the JSON kept in preferences; net_submitOrder reads its user id, so submission
     * needs this to be non-null.
     */
    private UserInfo userInfo;//登录用户信息
    /**
     * Optional intent extra. When present, its id is used as fjid in the date and times requests,
     * and it is given to step3.
     */
    private StationPointInfo stationPointInfo;//站点信息

    /**
     * Cached date list. Being non-null stops ORDER_STEP2_NEXT from requesting dates a second time.
     */
    private ArrayList<TransactDateInfo> transactDateInfos;//办证日期信息
    private ArrayList<TransactPlaceInfo> transactPlaceInfos;//办证地点信息
    private ArrayList<TransactTimesInfo> transactTimesInfos;//办证时间信息

    /**
     * Stores the unfinished-order draft: back navigation replaces it with step2's data, and a
     * successful submit deletes the row with key 1.
     */
    public OrderNotDoneHistoryInfoDao orderNotDoneHistoryInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_order);
        // Set before any other setup so that getInstance returns this activity while it is being
        // built.
        instance = this;

        initParam();
        initView();
        initData();
    }

    public static ComprehensiveOrderActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Only clears the field if it still points to this activity; a newer instance that set it
        // in the meantime keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Must run before initData and any submission, because both net_submitOrder and the
        // stationPointInfo branches depend on these fields.
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);

        stationPointInfo = (StationPointInfo) getIntent().getSerializableExtra(Constants.INTENT_STATION_POINT_INFO);

        orderNotDoneHistoryInfoDao = WhcrjPPPApplication.getInstances().getDaoSession().getOrderNotDoneHistoryInfoDao();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.personal_business_order), null, null, null);
        pager = (SlideEnabledPager) findViewById(R.id.pager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Slows page transitions to 800 ms; it is applied to the pager before the adapter is set.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        //设置滑动时长
        scroller.setScrollDuration(800);
        scroller.initViewPagerScroll(pager);

        // Insertion order fixes the page positions that currentIndex, onPageSelected and
        // onBackBtnClick rely on.
        ArrayList<View> viewList = new ArrayList<>();
        step2 = new ComprehensiveOrderStep2(this, this);
        viewList.add(step2);
        step3 = new ComprehensiveOrderStep3(this, this);
        viewList.add(step3);
        step4 = new ComprehensiveOrderStep4(this, this);
        viewList.add(step4);
        step5 = new ComprehensiveOrderStep5(this, this);
        viewList.add(step5);

        pager.setAdapter(new MyPagerAdapter(viewList));
        // Page changes in this class all go through setCurrentItem with currentIndex, so the step
        // views control progress through their events.
        pager.setScrollble(false);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 (step4) is the only one given right-hand text, which onRightTextClick
                // turns into a link to the order list. Cases 3 and 4 use the text-only style.
                switch (position) {
                    case 0:
                        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.personal_business_order), null, null, null);
                        break;
                    case 1:
                        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.order_permit_place), null, null, null);
                        break;
                    case 2:
                        setTitleBarStyle(TitleBarView.TITLE_STYLE_RIGHT_TEXT, getString(R.string.personal_business_order), getString(R.string.my_order_list), null, null);
                        break;

                    case 3:
                        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_TEXT, getString(R.string.personal_business_order), null, null, null);
                        break;
                    case 4:
                        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_TEXT, getString(R.string.personal_business_order), null, null, null);
                        break;
                }
            }
        });

        // Pre-selects the station in step three when the flow was opened for a specific station.
        if (stationPointInfo != null) {
            step3.setStationInfo(stationPointInfo);
        }
    }

    @Override
    public void onViewClick(int eventCode, Bundle bundle) {
        // After this switch, pager.setCurrentItem(currentIndex) always runs. Events that do not
        // change the index, such as opening the agreement or refreshing places, simply reselect
        // the page already shown.
        switch (eventCode) {
            // Every ComprehensiveOrderStep1 code, whatever the region or destination, leads to
            // page 1.
            case ComprehensiveOrderStep1.WH_HONGKONE_MACAO:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.WH_TAIWAN:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.WH_ABROAD:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.HB_HONGKONE_MACAO:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.HB_TAIWAN:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.HB_ABROAD:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.OTHER_HONGKONE_MACAO:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.OTHER_TAIWAN:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep1.OTHER_ABROAD:
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep2.ORDER_STEP2_NEXT:
                //选择办证日期，尚未获取时先请求
                if (transactDateInfos == null) {
                    net_getTransactDataInfo();
                }
                currentIndex = 1;
                break;
            case ComprehensiveOrderStep2.ORDER_STEP2_SERVER_AGREEMENT:
                //查看服务协议
                Intent it = new Intent(this, OrderServerAgreementActivtiy.class);
                // The bundle from step2 must carry an int under registerType; getInt returns 0
                // when it is missing.
                it.putExtra("registerType", bundle.getInt("registerType"));
                startActivity(it);
                break;
            case ComprehensiveOrderStep2.ORDER_STEP2_HAS_HISTORY://网络请求
                showProgress(R.string.loading, false, false);
                break;
            case ComprehensiveOrderStep3.ORDER_STEP3_NEXT:
                currentIndex = 2;
                break;
            case ComprehensiveOrderStep3.UPDATE_TRANSACT_PLACE:
                //获取办证地点
                net_getTransactPlaceInfo(bundle.getString("param1"));
                break;
            case ComprehensiveOrderStep3.UPDATE_TRANSACT_TIMES:
                //获取办证时间
                net_getTransactTimesInfo(bundle.getString("param2"), bundle.getString("param1"));
                break;
            case ComprehensiveOrderStep4.ORDER_STEP4_NEXT:
                //提交预约
                net_submitOrder();
                break;
            case ComprehensiveOrderStep5.ORDER_STEP5_NEXT:
                finish();
                break;

        }

        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onBackBtnClick() {
        // On the first page with no edits in step2, the activity exits at once. Otherwise a dialog
        // asks whether to keep the entries as a draft.
        if (currentIndex == 0) {
            if (!step2.isChanged()) {
                super.onBackBtnClick();
                return;
            }
            new CommonDialog(this, getString(R.string.whether_save_temporary_data), 2, null, getString(R.string.cancel), getString(R.string.common_confirm), new CommonDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogBtnClick(int buttonType) {
                    // Button type 5 stores the draft. deleteAll before insert keeps at most one
                    // draft row, the one step2 currently holds.
                    if (buttonType == 5) {
                        orderNotDoneHistoryInfoDao.deleteAll();
                        orderNotDoneHistoryInfoDao.insert(step2.getHistoryInfo());
                    }

                    // Either dialog button ends by calling the superclass back handling, so the
                    // activity is left whichever choice was made.
                    ComprehensiveOrderActivity.super.backBtnClick();
                }
            }, true, true).show();
        }

        //处于预约结果页时直接退出
        if (currentIndex == 3) {
            super.onBackBtnClick();
        } else {
            // Steps back one page, for example from index 2 (step4) to 1 (step3).
            switch (currentIndex) {
                case 1:
                    currentIndex = 0;
                    break;
                case 2:
                    currentIndex = 1;
                    break;
                case 3:
                    currentIndex = 2;
                    break;
            }
            pager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void onRightTextClick() {
        // Matches the right-text title style that onPageSelected gives to page 2 only.
        if (currentIndex == 2) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }

    }

    /**
     * 完成办证日期信息的请求
     */
    private void net_getTransactDataInfo() {
        showProgress(R.string.common_request, false, true);

        Map<String, String> map = new HashMap<>();
        // Asks for seven days of dates. fjid is added only when a station is known, otherwise the
        // request is not tied to a station.
        map.put("dayNum", "7");
        if (stationPointInfo != null) {
            map.put("fjid", stationPointInfo.getId());
        }

        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_TRANSACT_DATE_DATA, ComprehensiveOrderStepScene.class, map, null));
    }

    /**
     * 完成办证地点信息的请求
     */
    private void net_getTransactPlaceInfo(String time) {
        showProgress(R.string.common_request, false, true);

        Map<String, String> map = new HashMap<>();
        // time is the date string from step3 or from the first fetched date.
        map.put("yysj", time);

        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_TRANSACT_PLACE_DATA, ComprehensiveOrderStepScene.class, map, null));
    }

    /**
     * 完成办证时间的请求接口
     */
    private void net_getTransactTimesInfo(String id, String time) {
        showProgress(R.string.common_request, false, true);

        Map<String, String> map = new HashMap<>();
        // A station fixed by intent overrides the place id chosen in step three.
        if (stationPointInfo == null) {
            map.put("fjid", id);
        } else {
            map.put("fjid", stationPointInfo.getId());
        }
        map.put("yysj", time);

        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_TRANSACT_TIMES_DATA, ComprehensiveOrderStepScene.class, map, null));
    }

    /**
     * 完成线下办理预约提交
     */
    private void net_submitOrder() {
        showProgress(R.string.common_request, false, true);

        // step3 and step4 data are added into the map step2 returns, so on a duplicate key step4
        // wins over step3 and step3 over step2. yhid and yhsbid, set last, override both.
        Map<String, String> map = step2.getStep2Data();
        map.putAll(step3.getStep3Data());
        map.putAll(step4.getStep4Data());
        map.put("yhid", userInfo.getUserid());
        map.put("yhsbid", commonPreferences.get(CommonPreferences.UUID));

        coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_ORDER, ComprehensiveOrderStepScene.class, map, null));
    }

    @Override
    protected void onBaseMessageSolved(int receiveCode, Object message) {
        super.onBaseMessageSolved(receiveCode, message);

        // Every branch hides the progress shown by the matching request. A code of "0" means
        // success, and getCode must be non-null for equals to be called.
        switch (receiveCode) {
            case MessageType.GET_TRANSACT_DATE_DATA:
                hideProgress();
                TransactDateResult transactDateResult = (TransactDateResult) message;
                if (transactDateResult.getCode().equals("0")) {
                    transactDateInfos = transactDateResult.getData();
                    // An empty date list means no bookable day, and the user is told the station
                    // is outside working time. Otherwise the first date's first ten characters
                    // start the place request, so yysj must have at least ten characters.
                    if (transactDateInfos.size() > 0) {
                        net_getTransactPlaceInfo(transactDateInfos.get(0).getYysj().substring(0, 10));//获取默认办证日期的办证地点

                        step3.setTransactDateInfos(transactDateInfos);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.station_out_work_time));
                    }
                } else {
                    ToastUtils.showToast(this, transactDateResult.getMsg());
                }
                break;
            case MessageType.GET_TRANSACT_PLACE_DATA:
                hideProgress();
                TransactPlaceResult transactPlaceResult = (TransactPlaceResult) message;
                if (transactPlaceResult.getCode().equals("0")) {
                    transactPlaceInfos = transactPlaceResult.getData();
                    // Step3 receives the list even when it is empty. Only a non-empty list
                    // triggers the times request for its first entry.
                    step3.setTransactPlaceInfos(transactPlaceInfos);
                    if (transactPlaceInfos.size() > 0) {
                        net_getTransactTimesInfo(transactPlaceInfos.get(0).getFjid(), transactPlaceInfos.get(0).getYysj().substring(0, 10));//获取默认办证地点的办证时间
                    }
                } else {
                    ToastUtils.showToast(this, transactPlaceResult.getMsg());
                }
                break;
            case MessageType.GET_TRANSACT_TIMES_DATA:
                hideProgress();
                TransactTimesResult transactTimesResult = (TransactTimesResult) message;
                if (transactTimesResult.getCode().equals("0")) {
                    transactTimesInfos = transactTimesResult.getData();

                    // Redisplays the cached place list together with the new times, so the two
                    // lists are shown as a matching pair.
                    step3.updateTransactPlace(transactPlaceInfos);
                    step3.updateTransactTimes(transactTimesInfos);
                } else {
                    ToastUtils.showToast(this, transactTimesResult.getMsg());
                }
                break;
            case MessageType.SUBMIT_ORDER:
                hideProgress();
                final OrderInfoResult result = (OrderInfoResult) message;
                if (result.getCode().equals("0")) {
                    //清空草稿
                    orderNotDoneHistoryInfoDao.deleteByKey(1L);

                    // Moves to step5 before filling it with the returned order data.
                    currentIndex = 3;
                    pager.setCurrentItem(currentIndex);
                    step5.setOrderContent(result.getData());
                } else if (result.getCode().equals("2")) {
                    new CommonDialog(this, result.getMsg(), 2, null, getString(R.string.cancel_order_late), getString(R.string.cancel_order_now), new CommonDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogBtnClick(int buttonType) {
                            if (buttonType == 5) {
                                Intent it = new Intent(ComprehensiveOrderActivity.this, MyOrderListActivity.class);
                                startActivity(it);
                            }
                        }
                    }, true, true).show();
                } else {
                    ToastUtils.showToast(this, result.getMsg());
                }
                break;
        }
    }

    /**
     * 捕获按下返回键的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through the same step-aware logic as the title bar back
        // button; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Serves the fixed list of step views, using each view as its own page key.
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Set only by the list constructor; getCount and the item methods index into it.
         */
        private ArrayList<View> mViews;

        public MyPagerAdapter() {
            super();
        }

        public MyPagerAdapter(ArrayList<View> mViewsParm) {
            mViews = mViewsParm;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view is added only when it is not already a child, so a page that was not removed
            // does not get attached twice.
            if (container.indexOfChild(mViews.get(position)) < 0) {
                container.addView(mViews.get(position));
            }
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

    }

}
