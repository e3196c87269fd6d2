package com.meltavan.immigrationwh.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.JsonObject;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.tools.utils.UserUtils;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the mine tab's tests share: the user's taps that the host or a dialog stands between. */
abstract class MineTestBase extends AppTestBase {

    /** Logs a new user in whose profile on the server has this name, sex 1 and age 30. */
    static String loginWithProfile(String name) {
        String account = loginNewUser();
        UserInfo user = UserUtils.getUserInfo(RuntimeEnvironment.getApplication());
        Map<String, String> p = new LinkedHashMap<>();
        p.put("sessionid", user.getSessionid());
        p.put("userid", user.getUserid());
        p.put("username", name);
        p.put("sex", "1");
        p.put("age", "30");
        JsonObject reply = post("appuser/appuser/update.do", p);
        CommonPreferences.getInstance(RuntimeEnvironment.getApplication()).save(CommonPreferences.USER_INFO, reply.get("data").toString());
        return account;
    }

    /** The program's start, then a tap on the mine tab. */
    static HomeActivity startAtMineTab() {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.tab_btn_forth).performClick();
        idle(0);
        return home;
    }

    /** Taps the view showing this text in the latest dialog (an action sheet, a prompt). */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        idle(0);
    }

    /** The content text of the latest dialog, or null when none is showing. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView content = dialog.findViewById(R.id.tvContent);
        return content == null ? null : content.getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses a row on the first wheel of the picker just shown and confirms it. */
    static void pickOption(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView wheel = root.findViewWithTag("options1");
        wheel.performItemClick(null, index, index);
        root.findViewWithTag("submit").performClick();
        idle(0);
    }

    /** The gallery (the host's) hands back the image the user picked. */
    static void pickFromGallery(Activity screen, Uri picked) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle(0);
    }

    /**
     * The crop screen (which does not run here) was asked for a square: it writes its output as
     * a square JPEG of the given side and hands back its result.
     */
    static void cropSquare(Activity screen, int side) {
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no crop started", crop);
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));
        Uri output = Crop.getOutput(crop);
        writeJpeg(new File(output.getPath()), side, side);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        idle(0);
    }

    /**
     * The camera that {@code openCamera} starts is cancelled: no crop starts. A photo taken next
     * goes to the crop, which fails: its error is shown.
     */
    static void cameraCancelledThenCropFails(Activity screen, Runnable openCamera) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        openCamera.run();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle(0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        openCamera.run();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle(0);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no crop started", crop);
        shadowOf(screen).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new IOException("图片读取失败")));
        idle(0);
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
    }

    /** A real JPEG of the given size, as a camera or the crop would write it. */
    static Uri writeJpeg(File file, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, new Color(x * 255 / width, y * 255 / height, 128).getRGB());
            }
        }
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }
}
