/*
 * Seeds 21 messages for the logged-in user and opens the message list from the Mine tab. It checks
 * that the first page holds 20 messages plus one more adapter item, with the newest message on
 * top. Scrolling to the end must bring the count to 22 + 1 and keep it there. listIn searches
 * depth first for the first RecyclerView, so the list is found whether messageList is one or wraps
 * one.
 */
package com.meltavan.immigrationwh.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.MyMessageListActivity;
import com.meltavan.immigrationwh.tools.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends MineTestBase {

    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // The loop condition stops at once for a view that is not a ViewGroup, so leaves return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void messagesAreListedNewestFirstTwentyAPage() {
        loginNewUser();
        String userid = UserUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserid();
        for (int i = 1; i <= 21; i++) {
            server.addMessage(userid, "通知" + i, "第" + i + "条消息");
        }
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.myMessage).performClick();
        MyMessageListActivity messages = next(home);
        RecyclerView list = listIn(messages.findViewById(R.id.messageList));

        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // 20 messages plus one extra adapter item; the same extra item is counted after scrolling.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.messageTitle);
        TextView text = list.getChildAt(0).findViewById(R.id.messageContent);
        // Message 21 was added last and shows first, which is the newest-first order.
        assertEquals("通知21", title.getText().toString());
        assertEquals("第21条消息", text.getText().toString());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 22 + 1);
        // The count is checked again after two seconds of idling, so a further load triggered at
        // the end of the list would fail the test.
        idle(2000);
        assertEquals(22 + 1, list.getAdapter().getItemCount());
    }
}
