/*
 * Centered single-choice list dialog: it shows a title and one row per BaseSingleChooseInfo item,
 * marks the row at the starting index with a different icon, and on a tap passes the tapped
 * position and the current list to the listener before dismissing itself. Taps outside the window
 * and the back key cancel it only when the matching flags are set, and isCanceled records that
 * such a cancel happened. updateData and setIconShow change the list or the icon visibility and
 * redraw through the inner adapter, which reads the dialog's mData directly.
 */
package com.meltavan.immigrationwh.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.bean.BaseSingleChooseInfo;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;

import java.util.ArrayList;

public class CustomSingleDialog extends Dialog {
	
	/**
	 * Set to true within this class only by a touch-outside or back cancel; a row tap dismisses
	 * without touching it.
	 */
	private boolean isCanceled = false;
	private ArrayList<? extends BaseSingleChooseInfo> mData;
	private Context mContext;
	private TextView tvDialogTitle;
	private Adapter adapter;
	private ListView lvDialog;
	private boolean mTouchCancel, mBackCancel;

	private CustomDialogOnDoneListener mlistener;
	
	/**
	 * Private; the public constructor supplies CommonDialogTheme. The content view is set before
	 * any findViewById, so the title and list views exist when they are looked up.
	 */
	private CustomSingleDialog(Context context, int theme,String title,ArrayList<? extends BaseSingleChooseInfo> mData,int index,
			CustomDialogOnDoneListener listener,boolean touchCancel,boolean backCancel) {
		super(context, theme);
		this.mContext = context;
		mTouchCancel = touchCancel;
		mBackCancel = backCancel;
		mlistener = listener;
		this.mData = mData;
		Window window = this.getWindow();
		
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		this.setContentView(R.layout.dialog_single);
		tvDialogTitle = (TextView) this.findViewById(R.id.tv_dialog_title);
		tvDialogTitle.setText(title);
		lvDialog = (ListView) this.findViewById(R.id.lv_dialog);
		// The marked index is fixed here; later data updates keep marking the same position.
		adapter = new Adapter(context, index);
		lvDialog.setAdapter(adapter);
		lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mlistener != null){
					// The listener gets the dialog's current list, so after updateData it receives
					// the new one.
					mlistener.onDone(position,CustomSingleDialog.this.mData);
				}
				CustomSingleDialog.this.dismiss();
			}
		});
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
	}

	public CustomSingleDialog(Context context,String title,ArrayList<? extends BaseSingleChooseInfo> data,int index, CustomDialogOnDoneListener listener,boolean touchCancel,boolean backCancel) {
		this(context,R.style.CommonDialogTheme,title,data,index, listener, touchCancel, backCancel);
		mData = data;
	}

	public interface CustomDialogOnDoneListener {
		void onDone(int Index,ArrayList<? extends BaseSingleChooseInfo> mData);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// An outside-touch cancel needs mTouchCancel, a press-down action and a point outside the
		// window; every other touch returns false.
		if (mTouchCancel && ev.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(ev)) {
			cancel();
			isCanceled = true;
			return true;
		}
		return false;
	}
	
	private boolean isOutOfBounds(MotionEvent motionEvent) {
		
		int screenX = (int) motionEvent.getX();
		int screenY = (int) motionEvent.getY();
		// Coordinates are relative to the dialog window, so a point below -slop or past the decor
		// size plus slop counts as outside. Example: with slop 10 and width 600, x = 615 is
		// outside and x = 605 is not.
		int slop = ViewConfiguration.get(mContext).getScaledWindowTouchSlop();
		final View decor = getWindow().getDecorView();
		return (screenX < -slop) || (screenY < -slop)
				|| (screenX > (decor.getWidth() + slop))
				|| (screenY > (decor.getHeight() + slop));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back key-down is always reported consumed, but it cancels only when mBackCancel is set;
		// every other key goes to Dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mBackCancel) {
				cancel();
				isCanceled = true;
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	public void updateData(ArrayList<? extends BaseSingleChooseInfo> mData){
		this.mData = mData;
		// The adapter reads mData on each call, so replacing the field and notifying is enough to
		// redraw.
		adapter.notifyDataSetChanged();
	}

	public void setIconShow(boolean isShow){
		// Visibility is applied on every getView, so rows already shown follow the redraw.
		adapter.isShowIcon = isShow;
		adapter.notifyDataSetChanged();
	}

	private class Adapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private Context mContext;
		/**
		 * Position that gets the selected-icon glyph; an index outside the list marks no row.
		 */
		private int mIndex = 0;
		private boolean isShowIcon = true;
		public Adapter(Context context,int index){
			this.mIndex = index;
			this.mContext = context;
			mInflater = LayoutInflater.from(context);//LayoutInflater.from指定写法
		}
		@Override
		public int getCount() {
			// The count comes straight from the dialog's list, so a null list throws here.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are recycled: a view is inflated and its holder stored as the tag only the
			// first time, and reused afterwards.
			if (convertView == null) {
				holder = new ViewHolder();  
			       
				convertView = mInflater.inflate(R.layout.dialog_single_item, null);
				holder.singleItemImg = (TextView)convertView.findViewById(R.id.single_item_img);
				// The icon font is applied once at inflation, since the icons are drawn as text
				// glyphs.
				holder.singleItemImg.setTypeface(TtfUtils.getTypeFaceInstance(mContext));
				holder.singleItemTv = (TextView)convertView.findViewById(R.id.single_item_tv);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			if (isShowIcon) {
				holder.singleItemImg.setVisibility(View.VISIBLE);
			}else {
				holder.singleItemImg.setVisibility(View.GONE);
			}
			// Recycled rows get both visibility and icon text reset every time, so a stale mark
			// never carries over to another position.
			if(mIndex == position){
				holder.singleItemImg.setText((char) 0xe914 + "");
			}else{
				holder.singleItemImg.setText(mContext.getString(R.string.ttf_icon_china) );
			}
			holder.singleItemTv.setText(mData.get(position).getContentText());

			return convertView;
		}
		
	}

	public final class ViewHolder {  
	    public TextView singleItemImg;
	    public TextView singleItemTv;  
	}  
}
