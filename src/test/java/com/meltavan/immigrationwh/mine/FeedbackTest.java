/*
 * Tests the feedback screen opened from the Mine tab. The first test checks that a submit with no
 * description is refused. It then adds four images through gallery and crop and expects one new
 * feedback record carrying the userid, content, contact and four distinct file keys, each stored
 * on the server. The second test logs the account in elsewhere after the image upload but before
 * the feedback is sent. It then signs in again and resends, expecting a record with a single
 * stored key. addSlot locates the add cell that each image step clicks.
 */
package com.meltavan.immigrationwh.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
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
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends MineTestBase {

    /** The add slot among the image rows, or null when there is none. */
    private static View addSlot(RecyclerView images) {
        // Only children currently attached to the RecyclerView are scanned. Each must contain a
        // tvAdd view, or findViewById gives null and this line throws.
        for (int i = 0; i < images.getChildCount(); i++) {
            View add = images.getChildAt(i).findViewById(R.id.tvAdd);
            if (add.getVisibility() == View.VISIBLE) return add;
        }
        // Null means no row shows the add cell; the first test expects this once four images are
        // in.
        return null;
    }

    /** The feedback screen, from the Mine tab. */
    private static FeedBackActivity openFeedback() {
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.feedbackCenter).performClick();
        return next(home);
    }

    @Test
    public void feedbackIsSentWithUpToFourUploadedImages() {
        loginNewUser();
        String userid = UserUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserid();
        FeedBackActivity feedback = openFeedback();
        // Counting records first lets the checks read the new record as get(before), whatever
        // earlier feedback the server holds.
        int before = server.feedback().size();

        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(feedback.getString(R.string.need_feedback_describe), ShadowToast.getTextOfLatestToast());

        RecyclerView images = feedback.findViewById(R.id.recImg);
        for (int i = 1; i <= 4; i++) {
            addSlot(images).performClick();
            tapInDialog("从相册中选择");
            pickFromGallery(feedback, writeJpeg(new File(feedback.getCacheDir(), "gallery/" + i + ".jpg"), 800, 600));
            cropSquare(feedback, 600);
            // The add cell takes a row of its own until the list is full. For example, i=1 gives
            // min(2,4)=2 rows; i=3 gives 4 rows; i=4 gives min(5,4)=4 rows with no visible add
            // cell, so full is true.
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
        // img_fileids is a comma-joined list; four distinct keys means no image was listed twice
        // and none was left out.
        List<String> keys = Arrays.asList(sent.get("img_fileids").split(","));
        assertEquals(4, new HashSet<>(keys).size());
        for (String key : keys) {
            // The key is passed as the assertion message, so a missing file names itself in the
            // failure.
            assertNotNull(key, server.file(key));
        }
    }

    @Test
    public void feedbackRefusedByTheServerIsSentAgainWithItsImageUploadedOnce() throws Exception {
        String account = loginNewUser();
        FeedBackActivity feedback = openFeedback();
        RecyclerView images = feedback.findViewById(R.id.recImg);
        addSlot(images).performClick();
        tapInDialog("从相册中选择");
        pickFromGallery(feedback, writeJpeg(new File(feedback.getCacheDir(), "gallery/1.jpg"), 800, 600));
        cropSquare(feedback, 600);
        waitUntil(() -> images.getAdapter().getItemCount() == 2);
        ((TextView) feedback.findViewById(R.id.editContent)).setText("预约页面打不开");

        // the image is uploaded; before the screen sends the feedback, the account logs in elsewhere
        int files = server.files().size();
        feedback.findViewById(R.id.btnSubmit).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 5 ms until the server's file count grows, failing after 10 seconds. This
        // places the login elsewhere after the image upload and before the feedback is sent.
        while (server.files().size() == files) {
            assertTrue("image not uploaded", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        loginElsewhere(account);
        waitUntil(() -> "重复登录".equals(ShadowToast.getTextOfLatestToast()));
        // Counted after the refused attempt, so get(before) below is the record from the resend.
        int before = server.feedback().size();

        tapInDialog(feedback.getString(R.string.login_again));
        LoginActivity login = next(feedback);
        ((TextView) login.findViewById(R.id.editUserId)).setText(account);
        ((TextView) login.findViewById(R.id.editPassword)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(login::isFinishing);
        backTo(feedback, login);
        // The resend happens from the same screen, which still holds the image chosen earlier.
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitUntil(feedback::isFinishing);

        assertEquals(before + 1, server.feedback().size());
        String key = server.feedback().get(before).get("img_fileids");
        // The resent record names exactly one key, and that key must be stored on the server.
        assertEquals(1, key.split(",").length);
        assertNotNull(key, server.file(key));
    }

    @Test
    public void aPhotoNotTakenIsNotCroppedAndACropErrorIsShown() {
        loginNewUser();
        FeedBackActivity feedback = openFeedback();
        RecyclerView images = feedback.findViewById(R.id.recImg);
        cameraCancelledThenCropFails(feedback, () -> {
            addSlot(images).performClick();
            tapInDialog("拍照");
        });
    }
}
