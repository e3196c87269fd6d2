/*
 * Stand-in for the easyrecyclerview library (com.zly.www.easyrecyclerview), written for this
 * project from the app's callers: a RecyclerView list with pull-to-refresh and load-more.
 */
package com.zly.www.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

/**
 * A list that refreshes when pulled down and loads more when its end row comes into view.
 * <p>
 * The end row tells the state the owner last set: loading() means more pages are left (the row
 * reads 加载中… and reaching it calls the load listener once), noMore() and loadFail() stop
 * loading (a tap on the failed row tries again). loadComplete(), loading(), noMore() and
 * loadFail() each end a load that is out; no new load starts while one is out or while the list
 * is refreshing. Until the owner sets a state the end row is empty and nothing is loaded.
 */
public class EasyDefRecyclerView extends FrameLayout {

    private static final int FOOT_NONE = 0;
    private static final int FOOT_MORE = 1;
    private static final int FOOT_NO_MORE = 2;
    private static final int FOOT_FAIL = 3;

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    private int footState = FOOT_NONE;
    /** A load-more call is out and has not been answered yet. */
    private boolean loadingMore;
    private boolean refreshing;
    /** How many end rows are on the screen now (0 or 1). */
    private int footersShown;

    private final CommonAdapter.Footer footer = new CommonAdapter.Footer() {
        @Override
        public View createView(ViewGroup parent) {
            return createFooterView(parent.getContext());
        }

        @Override
        public void bindView(View view) {
            bindFooterView(view);
        }

        @Override
        public void onShown() {
            footersShown++;
            postLoadCheck();
        }

        @Override
        public void onHidden() {
            if (footersShown > 0) {
                footersShown--;
            }
        }
    };

    public EasyDefRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public EasyDefRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        swipeLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A pull on the list.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (footersShown > 0) {
                    onScrolledToEnd();
                }
            }
        });
    }

    public void setAdapter(CommonAdapter<?, ?> adapter) {
        adapter.setFooter(footer);
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /** Shows the refreshing spinner and asks the owner for the first page. */
    public void autoRefresh() {
        swipeLayout.setRefreshing(true);
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshListener();
        }
    }

    /** The refresh has been answered: the spinner goes away. */
    public void refreshComplete() {
        refreshing = false;
        swipeLayout.setRefreshing(false);
        postLoadCheck();
    }

    /** A load has been answered; the end row keeps its state. */
    public void loadComplete() {
        loadingMore = false;
        postLoadCheck();
    }

    /** More pages are left: reaching the end row loads the next one. */
    public void loading() {
        setFootState(FOOT_MORE);
    }

    /** Everything is loaded. */
    public void noMore() {
        setFootState(FOOT_NO_MORE);
    }

    /** The last load failed: the end row says so, and a tap on it tries again. */
    public void loadFail() {
        setFootState(FOOT_FAIL);
    }

    /**
     * Called by the list's scroll listener and whenever the end row comes on screen: when more
     * can be loaded and nothing is out, calls the load listener.
     */
    public void onScrolledToEnd() {
        if (footState != FOOT_MORE || loadingMore || refreshing || onLoadListener == null) {
            return;
        }
        loadingMore = true;
        onLoadListener.onLoadListener();
    }

    private void setFootState(int state) {
        footState = state;
        loadingMore = false;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
        postLoadCheck();
    }

    /**
     * After a change, checks (once the change is drawn) whether the end row is still in view,
     * e.g. when a page was too short to fill the screen. Until the list has laid out its changes
     * the end row may still be on its way out, so the check waits a frame.
     */
    private void postLoadCheck() {
        post(new Runnable() {
            @Override
            public void run() {
                if (footersShown > 0 && recyclerView.hasPendingAdapterUpdates()) {
                    postDelayed(this, 16);
                } else if (footersShown > 0) {
                    onScrolledToEnd();
                }
            }
        });
    }

    private View createFooterView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        int padding = dp(12);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        frame.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footState == FOOT_FAIL) {
                    // Try the failed page again.
                    footState = FOOT_MORE;
                    bindFooterView(v);
                    onScrolledToEnd();
                }
            }
        });
        return frame;
    }

    private void bindFooterView(View view) {
        TextView text = (TextView) ((ViewGroup) view).getChildAt(0);
        switch (footState) {
            case FOOT_MORE:
                text.setText("加载中...");
                break;
            case FOOT_NO_MORE:
                text.setText("没有更多了");
                break;
            case FOOT_FAIL:
                text.setText("加载失败，点击重试");
                break;
            default:
                text.setText("");
                break;
        }
        // An empty end row takes no room.
        text.setVisibility(footState == FOOT_NONE ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
