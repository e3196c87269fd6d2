/*
 * Lets the user pick a nationality from a list and hands the choice back to the calling screen.
 * onCreate runs initParam, initView and initData in that order: the extras must be read first,
 * because initView shows update_title in the title bar. initData builds the name list in the app's
 * language before attaching the adapter and the click handler. Tapping the current value only
 * shows a toast, and tapping any other name finishes the activity with a result.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.user.bean.NationalityInfo;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.utils.NationalityUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.fad.androidlib.sharepreference.CommonPreferences;

import java.util.ArrayList;

/**
 * 修改国籍
 * 与 UpdateInfomationActivity 相同的约定：读取 update_title/update_info，
 * 选中后以 110 返回 new_type（即收到的 update_title）和 new_info（国籍名称）
 */
public class UpdatenNationalityActivity extends BaseWhcrjActivity {

    private ListView nationalityList;
    private Intent intent;
    private String update_title, update_info;
    /**
     * Display names in the same order as the loaded list, so an adapter position indexes both; the
     * adapter reads this list directly.
     */
    private ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updaten_nationality);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        intent = getIntent();
        // An absent extra reads as null; a null update_info matches no name, so every tap then
        // returns a result.
        update_title = intent.getStringExtra("update_title");
        update_info = intent.getStringExtra("update_info");
    }

    @Override
    protected void initView() {
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, update_title, null, null, null);
        nationalityList = findViewById(R.id.nationalityList);
    }

    @Override
    protected void initData() {
        // 按应用语言取国籍列表，未设置语言时用中文
        ArrayList<NationalityInfo> infos;
        if (Constants.EN.equals(commonPreferences.get(CommonPreferences.LANGUAGE))) {
            infos = NationalityUtils.getNationalityENInfo(this);
        } else {
            infos = NationalityUtils.getNationalityInfo(this);
        }
        // A null list leaves names empty, so the ListView shows no rows instead of failing in the
        // loop.
        if (infos != null) {
            for (NationalityInfo info : infos) {
                names.add(info.getDisplay_name());
            }
        }
        // Each row inflates nationality_list_item and writes the name into its tvNationality text
        // view.
        nationalityList.setAdapter(new ArrayAdapter<String>(this, R.layout.nationality_list_item, R.id.tvNationality, names));
        nationalityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 与修改信息相同：未改变时只提示
                if (names.get(position).equals(update_info)) {
                    ToastUtils.showToast(UpdatenNationalityActivity.this, getString(R.string.has_none_update));
                } else {
                    saveSuccess(names.get(position));
                }
            }
        });
    }

    /**
     * 保存成功
     */
    private void saveSuccess(String nationality) {
        Intent it = new Intent();
        // new_type echoes the incoming update_title so the caller can tell which field changed;
        // new_info carries the tapped name.
        it.putExtra("new_type", update_title);
        it.putExtra("new_info", nationality);
        setResult(Constants.NEED_REFRESH, it);
        // finish() after setResult delivers the code and extras to the caller's onActivityResult.
        finish();
    }
}
