/*
 * Shows a list of guide titles and lets the user drill down through nested title lists held in one
 * shared ViewFlipper. Each row's click handler checks the tapped GuideTitleInfo. If it has child
 * rows, it inflates a new page whose ListView gets a fresh GuideTitleAdapter over those children
 * and the same flipper, appends the page and advances the flipper. If it has no child rows, it
 * starts LicenseGuideStep2Activity with the item. Every nesting level therefore stacks another
 * page onto that one flipper.
 */
package com.meltavan.immigrationwh.function.guide.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.guide.bean.GuideTitleInfo;
import com.meltavan.immigrationwh.function.guide.ui.activity.LicenseGuideStep2Activity;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;

import java.util.ArrayList;

/** 
* 常规办证流程 Adapter
*/
public class GuideTitleAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<GuideTitleInfo> data;
	
	/**
	 * The same flipper instance is handed to every child adapter, so all levels add their pages to
	 * one container.
	 */
	private ViewFlipper viewFlipper;
	
	/**
	 * Holds only the most recently created child adapter; each drill-down click replaces it.
	 */
	private GuideTitleAdapter adapter;
	
	
	public GuideTitleAdapter(Context context , ArrayList<GuideTitleInfo> data , ViewFlipper viewFlipper){
		this.context=context;
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.viewFlipper = viewFlipper;
	}
	
	
	public int getCount() {
		// A null list is shown as an empty list rather than failing.
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int index = position;
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.guide_title_item,null);

			holder.guideTitleName = (TextView) convertView.findViewById(R.id.guide_title_name);
			
			// The holder is stored on the row so a recycled row reuses its looked-up TextView.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.guideTitleName.setText(data.get(position).getLmmc());
		
		// The listener is re-attached on every bind because a recycled row would otherwise keep
		// the click target of the item it showed before.
		addListener(convertView , index);
		
		return convertView;
	}
	
	
	
	
	private void addListener(View convertView , final int position){
		convertView.findViewById(R.id.guide_title_name).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Non-null rows mark a branch that opens another list level; null rows mark a leaf
				// that opens the detail screen.
				if(data.get(position).getRows() != null){
					//跳转到下级展示列表
					LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            	View viewFlipperGuideTitleView = inflater.inflate(R.layout.viewflipper_guide_title,null);
	            	
	            	ListView lv = (ListView)viewFlipperGuideTitleView.findViewById(R.id.guide_title_listview);
	                // The child list is built from the tapped item's rows, so tapping a title at
	                // level 2 shows its children at level 3.
	                adapter = new GuideTitleAdapter(context , data.get(position).getRows() , viewFlipper);
	                adapter.notifyDataSetChanged();
	                lv.setAdapter(adapter);
	                
	                // The page becomes the flipper's last child before
	                // CommonUtils.viewFlipperShowNext is called.
	                viewFlipper.addView(viewFlipperGuideTitleView);
	                CommonUtils.viewFlipperShowNext(context, viewFlipper);
					
					
				}else{
					Intent it = new Intent();
					
					// GuideTitleInfo implements Serializable, so it travels as a Serializable
					// extra. The receiving screen reads the item under the key
					// "GuideTitleInfo".
					it.putExtra("GuideTitleInfo", data.get(position));
					it.setClass(context, LicenseGuideStep2Activity.class);
					context.startActivity(it);
				}
			}
		});
		
	}
	

	/**
	 * Caches the title TextView for one row.
	 */
	public final class ViewHolder {
		public TextView guideTitleName;
	}
	
}
