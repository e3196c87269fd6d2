/*
 * Stand-in for the easyrecyclerview library (com.zly.www.easyrecyclerview), written for this
 * project from the app's callers.
 */
package com.zly.www.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items. Subclasses make and fill the rows.
 * <p>
 * When the adapter is given to an EasyDefRecyclerView, that list adds one end row (加载中 /
 * 没有更多了 / 加载失败) after the items, and getItemCount() counts it; in a plain RecyclerView
 * there is no end row.
 */
public abstract class CommonAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The end row a list puts after the items. EasyDefRecyclerView provides it.
     */
    public interface Footer {
        View createView(ViewGroup parent);

        void bindView(View view);

        /** The end row has come onto the screen. */
        void onShown();

        /** The end row has left the screen. */
        void onHidden();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_ITEM = 0;

    private final ArrayList<T> data = new ArrayList<>();
    private Footer footer;
    /** The context of the list this adapter shows in, for inflateView(id, null). */
    private Context context;

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, T item, int position);

    /**
     * Inflates a row layout. With a null parent the layout's root keeps no layout params and the
     * list gives it its default ones.
     */
    public View inflateView(int layoutId, ViewGroup parent) {
        Context c = parent != null ? parent.getContext() : context;
        return LayoutInflater.from(c).inflate(layoutId, parent, false);
    }

    /** Appends the items (the list is copied) and redraws. */
    public void addAll(List<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Replaces all items with these (the list is copied) and redraws. */
    public void update(List<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** The number of rows: the items, plus the end row when the adapter has one. */
    @Override
    public int getItemCount() {
        return data.size() + (footer != null ? 1 : 0);
    }

    /** Called by the list that adds the end row. */
    public void setFooter(Footer footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        return footer != null && position == data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footer.createView(parent));
        }
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            footer.bindView(holder.itemView);
        } else {
            bindCustomViewHolder((VH) holder, data.get(position), position);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == TYPE_FOOTER && footer != null) {
            footer.onShown();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == TYPE_FOOTER && footer != null) {
            footer.onHidden();
        }
    }
}
