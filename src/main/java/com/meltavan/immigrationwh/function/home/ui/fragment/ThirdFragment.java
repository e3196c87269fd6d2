/*
 * Builds a tab page whose layout root must be a LinearLayout, because onCreateView casts it. Once
 * the activity exists, two rows get this fragment as click listener and their icon text views get
 * the shared icon typeface. A tap on the personal business row opens BusinessTypeChooseActivity
 * when the base class reports a login, or LoginActivity otherwise. initParam and initData run
 * after the views are set up and again on every resume.
 */
package com.meltavan.immigrationwh.function.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseFragment;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.BusinessTypeChooseActivity;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

public class ThirdFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ThirdFragment";
    /**
     * Root view kept from onCreateView; initView looks up every child through it.
     */
    private LinearLayout thisView;


    // ****************************
    //                  变量区域
    // ****************************
    private TextView iconPersonalBusiness;
    private RelativeLayout rlPersonalBusiness;

    private RelativeLayout rlQueryOnline;
    private TextView iconQueryOnline;
    // ****************************


    /**
     * 处理Fragment之间的通讯
     *
     * @param method_code
     * @param obj
     */
    @Override
    protected void fragmentMessageSolved(int method_code, Object obj) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        thisView = (LinearLayout) inflater.inflate(R.layout.fragment_third, container, false);
        return thisView;
    }

    /**
     * The views exist here because onCreateView has already run, and getActivity() is non-null for
     * the typeface lookups. initView must come before any code that uses the row fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    /**
     * 参数初始化
     */
    private void initParam() {

    }

    /**
     * 初始化视图组件
     **/
    private void initView() {

        rlPersonalBusiness = (RelativeLayout) thisView.findViewById(R.id.rlPersonalBusiness);
        iconPersonalBusiness = (TextView) thisView.findViewById(R.id.iconPersonalBusiness);
        rlPersonalBusiness.setOnClickListener(this);
        // The icon views show glyph characters, so they need the font from TtfUtils to render as
        // icons instead of plain characters.
        iconPersonalBusiness.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));


        rlQueryOnline = (RelativeLayout) thisView.findViewById(R.id.rlQueryOnline);
        iconQueryOnline = (TextView) thisView.findViewById(R.id.iconQueryOnline);
        rlQueryOnline.setOnClickListener(this);
        iconQueryOnline.setTypeface(TtfUtils.getTypeFaceInstance(getActivity()));


    }

    /**
     * 加载数据源
     **/
    private void initData() {

    }


    /**
     * Only params and data are reloaded here; views and listeners from initView stay in place
     * across resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        initParam();
        initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Only this row's id has a case, so clicks on any other registered view are ignored by
            // the switch.
            case R.id.rlPersonalBusiness:
                Intent it = null;
                // isLogin comes from BaseFragment; it decides whether the user reaches the
                // business screen or is sent to log in first.
                if (this.isLogin()) {
                    it = new Intent(getActivity(), BusinessTypeChooseActivity.class);
                } else {
                    it = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(it);
                break;
        }
    }
}
