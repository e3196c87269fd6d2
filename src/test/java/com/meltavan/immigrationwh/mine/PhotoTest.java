/*
 * Changes the profile photo from the user center. A GIF pick must be refused with a toast. A
 * 400×300 JPEG is then picked and cropped to a 1600-pixel square, and the screen's photo must
 * change. Saving must store a URL on the server under the image host, and the uploaded file must
 * measure 1600×1600. Back on the Mine tab the photo must reload with that URL. The second test
 * runs the shared cancelled-camera and failed-crop steps from the change-photo row.
 */
package com.meltavan.immigrationwh.mine;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;
import com.meltavan.immigrationwh.tools.constants.NetConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhotoTest extends MineTestBase {

    @Test
    public void pickedPhotoIsCroppedUploadedAndShownOnTheMineTab() throws Exception {
        String account = loginWithProfile("李四");
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.userCenter).performClick();
        UserCenterActivity center = next(home);
        ImageView centerPhoto = center.findViewById(R.id.userPhoto);
        // The drawable before any change; the waits below compare by reference, so any new
        // drawable object counts as changed.
        Drawable none = centerPhoto.getDrawable();

        center.findViewById(R.id.rlChangePhoto).performClick();
        tapInDialog("从相册中选择");
        // No file is written for the GIF; only its URI is handed back, and the screen must answer
        // with the GIF-refused toast.
        pickFromGallery(center, Uri.fromFile(new File(center.getCacheDir(), "moving.gif")));
        assertEquals(center.getString(R.string.can_not_choose_gif), ShadowToast.getTextOfLatestToast());

        center.findViewById(R.id.rlChangePhoto).performClick();
        tapInDialog("从相册中选择");
        pickFromGallery(center, writeJpeg(new File(center.getCacheDir(), "gallery/photo.jpg"), 400, 300));
        // The crop size differs from the 400×300 pick, so the size check below tells the cropped
        // file from the picked one.
        cropSquare(center, 1600);
        waitUntil(() -> centerPhoto.getDrawable() != none);
        center.findViewById(R.id.tv_right).performClick();
        waitUntil(center::isFinishing);

        String url = server.userByAccount(account).get("user_img");
        assertTrue(url, url.startsWith(NetConstants.IMAGE_IP));
        // The server key is the URL with the image host prefix removed.
        String key = url.substring(NetConstants.IMAGE_IP.length());
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(server.file(key).bytes));
        // The file uploaded is the cropped one.
        assertEquals(1600, uploaded.getWidth());
        assertEquals(1600, uploaded.getHeight());

        ImageView photo = home.findViewById(R.id.userPhoto);
        Drawable before = photo.getDrawable();
        backTo(home, center);
        waitUntil(() -> photo.getDrawable() != null && photo.getDrawable() != before);
        // The home photo's tag object must hold the uploaded URL in its model field, read by
        // reflection.
        assertEquals(url, ReflectionHelpers.getField(photo.getTag(), "model"));
    }

    @Test
    public void aPhotoNotTakenIsNotCroppedAndACropErrorIsShown() {
        loginWithProfile("李四");
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.userCenter).performClick();
        UserCenterActivity center = next(home);
        cameraCancelledThenCropFails(center, () -> {
            center.findViewById(R.id.rlChangePhoto).performClick();
            tapInDialog("拍照");
        });
    }
}
