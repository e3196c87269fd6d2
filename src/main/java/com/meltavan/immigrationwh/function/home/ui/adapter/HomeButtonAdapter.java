/*
 * Binds a fixed list of home-screen buttons, each shown as an icon-font glyph on a colored
 * background together with a caption. Taps on the icon are passed, with the row position, to the
 * listener the caller supplies, and that listener decides what each button does.
 */
package com.meltavan.immigrationwh.function.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.bean.HomeButtonInfo;
import com.meltavan.immigrationwh.tools.helpui.OnRecyclerViewItemClickListener;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

import java.util.ArrayList;

public class HomeButtonAdapter extends RecyclerView.Adapter<HomeButtonAdapter.MyViewHolder>{

    private Context context;
    /**
     * Kept as the reference passed in, so the caller's list is the data source. Changes to it show
     * up only after the adapter is notified.
     */
    private ArrayList<HomeButtonInfo> homeButtonInfos;
    private OnRecyclerViewItemClickListener listener;

    public HomeButtonAdapter(Context context, ArrayList<HomeButtonInfo> infos, OnRecyclerViewItemClickListener lis) {
        this.context = context;
        this.homeButtonInfos = infos;
        this.listener = lis;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.home_btn_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The icon text is a glyph in the icon font, so it displays correctly only with the
        // typeface set next.
        holder.ttfIcon.setText(homeButtonInfos.get(position).getTtfIcon());
        //设置TextView的字体应为图标字体，以显示字体图标
        holder.ttfIcon.setTypeface(TtfUtils.getTypeFaceInstance(context));

        //修改文本背景色，(主要是将颜色设置在GradientDrawable上面)
        GradientDrawable myGrad = (GradientDrawable) holder.ttfIcon.getBackground().mutate();
        // The background of ttfIcon must be a GradientDrawable, or the cast fails. mutate gives
        // each button its own state, so one button's color does not recolor the others. The color
        // string must be parseable by Color.parseColor, such as "#3F51B5"; otherwise it throws
        // IllegalArgumentException.
        myGrad.setColor(Color.parseColor(homeButtonInfos.get(position).getColor()));
        // The caption comes from the same entry as the icon and color, so all three always
        // describe one button.
        holder.text.setText(homeButtonInfos.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list; an empty list shows no buttons.
        return homeButtonInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView ttfIcon, text;

        public MyViewHolder(View view) {
            super(view);

            ttfIcon = (TextView) view.findViewById(R.id.ttfIcon);
            text = (TextView) view.findViewById(R.id.text);

            // Only the icon view gets a click listener here, so taps on the caption are not
            // forwarded.
            ttfIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at tap time rather than at creation, so a recycled
                    // holder reports the index of the button it currently shows.
                    listener.onItemClick(v, getPosition());
                }
            });
        }
    }

}
