/*
 * Tests the core service's message queue through a screen that records each delivered reply.
 * RecordingActivity appends the type and result of every onMessageSolved call and notes the
 * calling thread. HeldScene only adds itself to a static list when run, and it reports completion
 * only when a test calls complete. The first test sends a real version-check message and expects a
 * CheckVersionResult back on the main thread. The second test queues two held messages and checks
 * that the second scene starts only after the first completes, and that a completion with notifyUi
 * false reaches no screen.
 */
package com.meltavan.immigrationwh.core;

import android.os.Bundle;
import android.os.Looper;

import com.fad.androidlib.activity.BaseActivity;
import com.fad.androidlib.coreservice.CoreService;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.scene.BaseScene;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.function.update.CheckVersionResult;
import com.meltavan.immigrationwh.network.scene.CheckVersionScene;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The core service's message queue and the request path LocalMessage → CoreService → scene →
 * CommonNetImp → stand-in server → onMessageSolved.
 */
public class CoreServiceTest extends AppTestBase {

    /** A screen that records what reaches onMessageSolved and on which thread. */
    public static class RecordingActivity extends BaseActivity {
        /**
         * types and results are appended together, so an index into types finds the matching
         * result.
         */
        final List<Integer> types = new ArrayList<>();
        final List<Object> results = new ArrayList<>();
        /**
         * Overwritten on each call, so it holds the thread of the latest delivery.
         */
        Thread thread;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onMessageSolved(int messageType, Object ret) {
            types.add(messageType);
            results.add(ret);
            thread = Thread.currentThread();
        }
    }

    /** A scene that completes only when the test says so. */
    public static class HeldScene extends BaseScene {
        /**
         * The test passes only HeldScene.class, so the service builds the instances; this static
         * list is how the test reaches them, and it must be cleared at the start of a test because
         * it outlives each test.
         */
        static final List<HeldScene> started = new ArrayList<>();

        public HeldScene(LocalMessage msg, OnSceneCompleteListener listener) {
            super(msg, listener);
        }

        @Override
        public void run() {
            // The listener is not called here, so the scene stays in flight until complete is
            // called.
            started.add(this);
        }

        void complete(Object result, boolean notifyUi) {
            // Reports with the message type this scene was built with; notifyUi decides whether
            // the result reaches onMessageSolved.
            lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, notifyUi);
        }
    }

    private RecordingActivity startScreen() {
        return launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RecordingActivity.class));
    }

    @Test
    public void sceneReplyComesBackToTheScreenOnTheMainThread() {
        RecordingActivity activity = startScreen();
        Map<String, String> map = new HashMap<>();
        map.put("devicetype", "1");
        coreServiceOf(activity).receiveMessage(new LocalMessage(activity, 218, CheckVersionScene.class, map, null));

        waitUntil(() -> activity.types.contains(218));
        // The result is looked up at the index of type 218 rather than by taking the first entry.
        CheckVersionResult result = (CheckVersionResult) activity.results.get(activity.types.indexOf(218));
        // "0" means the server accepted the api_token that CommonNetImp signed the request with.
        assertEquals("0", result.getCode());
        assertNotNull(result.getData());
        // The reply must be handed to the main looper's thread, not to the thread the scene ran
        // on.
        assertSame(Looper.getMainLooper().getThread(), activity.thread);
    }

    @Test
    public void oneMessageInFlightTheNextSentOnCompletionAndOnlyAskedRepliesDelivered() {
        HeldScene.started.clear();
        RecordingActivity activity = startScreen();
        CoreService service = coreServiceOf(activity);
        service.receiveMessage(new LocalMessage(activity, 501, HeldScene.class, new HashMap(), null));
        service.receiveMessage(new LocalMessage(activity, 502, HeldScene.class, new HashMap(), null));
        // Gives the service time to start a second scene if it would; exactly one started shows
        // that the second message waits.
        idle(50);
        assertEquals(1, HeldScene.started.size());

        HeldScene.started.get(0).complete("quiet", false);
        waitUntil(() -> HeldScene.started.size() == 2);
        // The quiet completion delivered nothing to the screen, yet it still released the second
        // message.
        assertTrue(activity.types.isEmpty());

        HeldScene.started.get(1).complete("told", true);
        waitUntil(() -> activity.types.contains(502));
        // Index 0 holds "told" because the quiet result never reached the lists.
        assertEquals("told", activity.results.get(0));
    }
}
