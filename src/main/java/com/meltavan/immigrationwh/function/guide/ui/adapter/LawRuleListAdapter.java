/*
 * Binds LawRuleInfo items to rows of a list built on easyrecyclerview's CommonAdapter. Each row
 * shows the item's title and gets the typeface from TtfUtils on its icon view. A tap opens
 * TestWebActivity with the item's skip URL and title as extras, under the keys from Constants.
 */
package com.meltavan.immigrationwh.function.guide.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.guide.bean.LawRuleInfo;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

/**
 * 法律法规列表框
 */
public class LawRuleListAdapter extends CommonAdapter<LawRuleInfo, LawRuleListAdapter.MyViewHolder> {

    /**
     * Used both to load the icon typeface and to start the web screen.
     */
    private Context context;

    public LawRuleListAdapter(Context context){
        super();
        this.context=context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent given by the list.
        return new MyViewHolder(inflateView(R.layout.law_rule_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, final LawRuleInfo lawRuleInfo, int position) {
        holder.tvTitle.setText(lawRuleInfo.getTitle());
        // TtfUtils.getTypeFaceInstance is asked for the typeface on every bind, not once per
        // holder.
        holder.tvIcon.setTypeface(TtfUtils.getTypeFaceInstance(context));
        // A new listener is set on each bind and captures the bound item, so a recycled holder
        // opens the item it currently shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, TestWebActivity.class);
                it.putExtra(Constants.INTENT_SKIP_URL, lawRuleInfo.getSkip_url());
                it.putExtra(Constants.INTENT_TITLE, lawRuleInfo.getTitle());
                context.startActivity(it);
            }
        });
    }

    class MyViewHolder extends BaseViewHolder{
        TextView tvTitle;
        TextView tvIcon;
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            tvTitle=(TextView)view.findViewById(R.id.tvTitle);
            tvIcon=(TextView) view.findViewById(R.id.tvIcon);
            llItem=(LinearLayout) view.findViewById(R.id.llItem);
        }
    }

}
