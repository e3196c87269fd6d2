/*
 * Shows MessageInfo items as rows of title, message body and creation date. Each value goes
 * straight to setText with no formatting, and the stored context is not read while binding.
 */
package com.meltavan.immigrationwh.function.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.user.bean.MessageInfo;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class MessageListAdapter extends CommonAdapter<MessageInfo, MessageListAdapter.MyViewHolder> {

    private Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the RecyclerView parent that the framework passes in.
        return new MyViewHolder(inflateView(R.layout.message_list_item, parent));
    }

    @Override
    public void bindCustomViewHolder(MyViewHolder holder, MessageInfo messageInfo, int position) {
        holder.messageTitle.setText(messageInfo.getTitle());
        holder.messageContent.setText(messageInfo.getMessage());
        // The creation date is shown exactly as the bean holds it.
        holder.messageTime.setText(messageInfo.getCreatedate());
    }

    /**
     * Looks up the three text views once for each inflated row.
     */
    class MyViewHolder extends BaseViewHolder {
        TextView messageTitle, messageContent, messageTime;

        public MyViewHolder(View view) {
            super(view);
            messageTitle = (TextView) view.findViewById(R.id.messageTitle);
            messageContent = (TextView) view.findViewById(R.id.messageContent);
            messageTime = (TextView) view.findViewById(R.id.messageTime);
        }
    }
}
