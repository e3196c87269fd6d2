package com.meltavan.immigrationwh.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What a user does with an EasyDefRecyclerView list and reads off it. */
public final class Lists {

    private Lists() {
    }

    /** The first view of this type under the given one. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The number of items in the list, less its end row. */
    public static int rows(View list) {
        RecyclerView rv = find(list, RecyclerView.class);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount() - 1;
    }

    /** The row on the screen at this position, or null (after the list has laid out its changes). */
    public static View row(View list, int position) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return shown(list, position);
    }

    private static View shown(View list, int position) {
        RecyclerView.ViewHolder holder = find(list, RecyclerView.class).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with this id in the rows on the screen, in order. */
    public static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        for (int i = 0; i < rows(list); i++) {
            View row = shown(list, i);
            if (row != null) out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Scrolls to the end row (which asks for the next page) and returns what it says. */
    public static String scrollToEnd(View list) {
        RecyclerView rv = find(list, RecyclerView.class);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        return find(row(list, rv.getAdapter().getItemCount() - 1), TextView.class).getText().toString();
    }

    /** Pulls the list down at its top far enough to refresh it: the pull layout reports it to the list. */
    public static void pull(View list) {
        find(list, RecyclerView.class).scrollToPosition(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        SwipeRefreshLayout swipe = find(list, SwipeRefreshLayout.class);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
