/*
 * Drives the home screen's fifth grid item through the customer-service entry screen twice: once
 * with the chat setting untouched, and once with it switched off through a system property.
 * tapButton5 clicks the item's icon and checks that the started intent targets the entry screen.
 * It then builds that screen from the intent and returns it before any idling, so the caller sees
 * it while sign-in is still pending. On success the test expects a conversation to start and the
 * chat client to hold the server's userid. On refusal it expects a toast, a matching status text,
 * and no conversation.
 */
package com.meltavan.immigrationwh.kefu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.kefu.helpdeskdemo.ui.LoginActivity;
import com.meltavan.kefu.ChatClient;
import com.meltavan.kefu.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home button 5: the customer-service entry signs the app user in to the chat service and opens
 * its conversation; a refused sign-in says so and closes.
 */
public class KefuEntryTest extends AppTestBase {

    @Test
    public void button5SignsTheUserInAndOpensTheConversationOrSaysWhyNot() {
        // The userid comes from the server's record of the account just created, so the chat
        // client's current user is compared with what the server assigned.
        String userid = server.userByAccount(loginNewUser()).get("userid");
        HomeActivity home = startAtHome();

        LoginActivity entry = tapButton5(home);
        // The progress view is still visible because tapButton5 returns before any idling, and
        // idle(0) is what lets the sign-in answer.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.progress).getVisibility());
        idle(0);
        assertTrue(entry.isFinishing());
        Intent conversation = shadowOf(entry).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals(userid, ChatClient.getInstance().getCurrentUser());

        // The property is cleared in finally, so a failing tap cannot leave the chat setting off
        // for later tests.
        System.setProperty(ChatClient.SETTING, "off");
        try {
            entry = tapButton5(home);
            idle(0);
        } finally {
            System.clearProperty(ChatClient.SETTING);
        }
        assertEquals("客服服务暂不可用，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("客服服务暂不可用，请稍后再试", ((TextView) entry.findViewById(R.id.tvStatus)).getText().toString());
        assertTrue(entry.isFinishing());
        Intent started = shadowOf(entry).getNextStartedActivity();
        // Passes when nothing was started, when the intent names no component, or when it targets
        // any class other than the conversation screen.
        assertTrue(started == null || started.getComponent() == null
                || !ConversationActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    /** Taps home button 5 and starts the screen it asks for, before the sign-in answers. */
    private static LoginActivity tapButton5(HomeActivity home) {
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Adapter position 4 is the fifth item; findViewHolderForAdapterPosition gives null if
        // that item is not laid out, and this line would then throw.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ttfIcon).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        return controller.create().start().resume().get();
    }
}
