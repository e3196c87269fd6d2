/*
 * Hosts the main screen, where a tab bar picks which fragment fills one content container and a
 * title bar shows that tab's name. A tab tap stores the index in currentIndex and calls
 * showFragment, and onReload replays the stored index. showFragment handles indices 0 to 2: it
 * creates each fragment on first use and adds it once, and on later visits it only hides and shows
 * it, all inside one transaction. Each fragment gets messageSender once at creation and
 * sessionStore on every show. The back key finishes the activity only when pressed twice within
 * two seconds.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.ui.fragment.BookFragment;
import com.meltavan.immigrationwh.ui.fragment.MineFragment;
import com.meltavan.immigrationwh.ui.fragment.MoreFragment;
import com.meltavan.immigrationwh.ui.fragment.ProcessFragment;
import com.meltavan.immigrationwh.ui.widget.MainTabView;
import com.meltavan.immigrationwh.ui.widget.TabSelectListener;
import com.meltavan.immigrationwh.ui.widget.TitleBarView;

/**
 * 主页面
 */
public class HomeActivity extends BaseActivity implements TabSelectListener {

    private MainTabView mainTabView;
    private FragmentManager fragmentManager;
    private BookFragment bookFragment;
    private ProcessFragment processFragment;
    private MineFragment mineFragment;
    private MoreFragment moreFragment;

    /**
     * 当前 tab
     */
    public int currentIndex = 0;

    private TitleBarView titleBarView = null;
    /**
     * Milliseconds of the back press that showed the toast; starting at 0 makes the first press
     * always exceed the two-second window.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initTabView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 隐藏 fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (processFragment != null) {
            transaction.hide(processFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

    private void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding all of them first, in the same transaction, leaves only the requested tab visible
        // after commit.
        hideFragments(ft);
        switch (index) {
            case 0:
                // On the first visit the fragment is built, given messageSender and added to
                // fl_content; after that it is already attached and is only shown again.
                if (bookFragment == null) {
                    bookFragment = new BookFragment();
                    bookFragment.setMessageSender(messageSender);
                    ft.add(R.id.fl_content, bookFragment);
                } else {
                    ft.show(bookFragment);
                }
                // Records the visible fragment in currentFragment.
                currentFragment = bookFragment;
                // Set on every show, not only at creation, so a fragment that was hidden gets the
                // current sessionStore each time it returns.
                bookFragment.setSessionStore(sessionStore);
                // The title is only updated once initTitleBar has assigned titleBarView.
                if (titleBarView != null) {
                    titleBarView.setTitleText(getResources().getString(R.string.tab_book));
                }
                break;
            case 1:
                if (processFragment == null) {
                    processFragment = new ProcessFragment();
                    processFragment.setMessageSender(messageSender);
                    ft.add(R.id.fl_content, processFragment);
                } else {
                    ft.show(processFragment);
                }
                currentFragment = processFragment;
                processFragment.setSessionStore(sessionStore);
                if (titleBarView != null) {
                    titleBarView.setTitleText(getResources().getString(R.string.tab_process));
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mineFragment.setMessageSender(messageSender);
                    ft.add(R.id.fl_content, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                currentFragment = mineFragment;
                mineFragment.setSessionStore(sessionStore);
                if (titleBarView != null) {
                    titleBarView.setTitleText(getResources().getString(R.string.tab_mine));
                }
                break;
        }
        ft.commit();
    }

    /**
     * 初始化 tab
     */
    private void initTabView() {
        mainTabView = (MainTabView) findViewById(R.id.main_tab);
        mainTabView.setTabOnClickListener(this);

        // fragmentManager must be assigned before any call to showFragment, which uses it straight
        // away.
        fragmentManager = getFragmentManager();
        initTitleBar();
    }

    /**
     * 初始化 title
     */
    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(R.id.title_view);
        // Starts with the book tab's title because currentIndex starts at 0.
        titleBarView.configure(
                getResources().getString(R.string.tab_book),
                false,
                false,
                false,
                "",
                new TitleBarClickListener(this)
        );

    }

    @Override
    protected void onReload() {
        // onCreate shows no fragment itself; the first tab appears when this reload runs.
        showFragment(currentIndex);
    }

    @Override
    protected void onRequestResult(int requestCode, Object result) {

    }

    @Override
    public void onTabSelected(int tabIndex) {
        // The index is stored before showing so that a later onReload returns to this tab.
        currentIndex = tabIndex;
        showFragment(tabIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: the first press at 10000 ms is more than 2000 ms after 0, so the toast shows
        // and 10000 is stored; a press at 11500 ms is only 1500 ms later, so the activity
        // finishes; a press at 13000 ms would show the toast again. Returning true consumes the
        // key so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.common_back_again_confirm, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
