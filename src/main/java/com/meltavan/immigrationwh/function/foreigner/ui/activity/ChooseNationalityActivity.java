package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep1;
import com.meltavan.immigrationwh.function.user.bean.NationalityInfo;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.utils.NationalityUtils;
import com.fad.androidlib.sharepreference.CommonPreferences;

import java.util.ArrayList;

/**
 * Country list for the foreigner form. "choose_type" is 14 for nationality or 15 for place of
 * birth; the tapped country goes back under "info" with that same value as the result code,
 * because ForeignerOrderActivity tells the two answers apart by result code only.
 */
public class ChooseNationalityActivity extends BaseWhcrjActivity {

    private ListView nationalityList;
    private int chooseType;
    private ArrayList<NationalityInfo> infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        chooseType = getIntent().getIntExtra("choose_type", ForeignerOrderStep1.NATIONALITY);
        // The list follows the app language, which the application saves as Chinese on the first
        // start; "en" gets the English list.
        if (Constants.EN.equals(commonPreferences.get(CommonPreferences.LANGUAGE))) {
            infos = NationalityUtils.getNationalityENInfo(this);
        } else {
            infos = NationalityUtils.getNationalityInfo(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_choose_nationality);
        if (chooseType == ForeignerOrderStep1.BIRTH_PLACE) {
            setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, "出生地  Place of birth", null, null, null);
        } else {
            setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, "国籍  Nationality", null, null, null);
        }
        nationalityList = (ListView) findViewById(R.id.nationalityList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Rows show the code and the name, the same text the form shows once a country is chosen.
        ArrayList<String> names = new ArrayList<>();
        for (NationalityInfo info : infos) {
            names.add(info.getFact_value() + " " + info.getDisplay_name());
        }
        nationalityList.setAdapter(new ArrayAdapter<String>(this, R.layout.nationality_list_item, R.id.tvNationality, names));
        nationalityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                it.putExtra("info", infos.get(position));
                setResult(chooseType, it);
                finish();
            }
        });
    }
}
