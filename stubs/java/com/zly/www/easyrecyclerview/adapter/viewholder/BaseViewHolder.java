/*
 * Stand-in for the easyrecyclerview library (com.zly.www.easyrecyclerview), written for this
 * project from the app's callers.
 */
package com.zly.www.easyrecyclerview.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of a CommonAdapter. Subclasses look their views up in itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
