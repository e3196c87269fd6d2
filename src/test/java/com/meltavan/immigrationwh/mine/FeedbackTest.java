package com.meltavan.immigrationwh.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.FeedBackActivity;
import com.meltavan.immigrationwh.tools.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class FeedbackTest extends MineTestBase {

    /** The add slot among the image rows, or null when there is none. */
    private static View addSlot(RecyclerView images) {
        for (int i = 0; i < images.getChildCount(); i++) {
            View add = images.getChildAt(i).findViewById(R.id.tvAdd);
            if (add.getVisibility() == View.VISIBLE) return add;
        }
        return null;
    }

    @Test
    public void feedbackIsSentWithUpToFourUploadedImages() {
        loginNewUser();
        String userid = UserUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserid();
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.feedbackCenter).performClick();
        FeedBackActivity feedback = next(home);
        int before = server.feedback().size();

        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(feedback.getString(R.string.need_feedback_describe), ShadowToast.getTextOfLatestToast());

        RecyclerView images = feedback.findViewById(R.id.recImg);
        for (int i = 1; i <= 4; i++) {
            addSlot(images).performClick();
            tapInDialog("从相册中选择");
            pickFromGallery(feedback, writeJpeg(new File(feedback.getCacheDir(), "gallery/" + i + ".jpg"), 800, 600));
            cropSquare(feedback, 600);
            int rows = Math.min(i + 1, 4);
            boolean full = i == 4;
            waitUntil(() -> images.getAdapter().getItemCount() == rows && (addSlot(images) == null) == full);
        }

        ((TextView) feedback.findViewById(R.id.editContent)).setText("预约页面打不开");
        ((TextView) feedback.findViewById(R.id.editContact)).setText("13800000000");
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitUntil(feedback::isFinishing);

        assertEquals(before + 1, server.feedback().size());
        Map<String, String> sent = server.feedback().get(before);
        assertEquals(userid, sent.get("userid"));
        assertEquals("预约页面打不开", sent.get("content"));
        assertEquals("13800000000", sent.get("contact_way"));
        List<String> keys = Arrays.asList(sent.get("img_fileids").split(","));
        assertEquals(4, new HashSet<>(keys).size());
        for (String key : keys) {
            assertNotNull(key, server.file(key));
        }
    }
}
