package com.meltavan.immigrationwh.home;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fad.androidlib.coreservice.CoreService;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update from the program's start: the version check (msg 218) against the stand-in
 * server's latest version, the update dialog, and the download through the host's download
 * manager (msg 219) into the installer.
 */
public class UpdateTest extends AppTestBase {

    /** A login left by another test in this JVM (the preferences are kept by a static) may have ended: start logged out. */
    @Before
    public void loggedOut() {
        CommonPreferences.getInstance(RuntimeEnvironment.getApplication()).remove(CommonPreferences.USER_INFO);
    }

    @After
    public void sameVersionAgain() {
        server.setLatestVersion(32, "4.1.5", false);
    }

    /** Whether the core service still has messages (the home screen's 206 and 218) in flight. */
    private static boolean serviceBusy(HomeActivity home) throws ReflectiveOperationException {
        Field busy = CoreService.class.getDeclaredField("busy");
        busy.setAccessible(true);
        return busy.getBoolean(coreServiceOf(home));
    }

    /** The update dialog the home screen shows once the version reply is in. */
    private static Dialog updateDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The installer among the screens started since the last look (the others ask for permissions), or null. */
    private static Intent installer(Application app) {
        Intent it;
        while ((it = shadowOf(app).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(it.getAction())) {
        }
        return it;
    }

    @Test
    public void newerVersionPromptsForcedOneClosesOnCancelSameShowsNothing() {
        server.setLatestVersion(33, "4.2.0", false);
        HomeActivity home = startAtHome();
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvContent)).getText().toString().startsWith("发现新版本：4.2.0"));
        dialog.findViewById(R.id.btnLeft).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        ShadowDialog.reset();
        server.setLatestVersion(34, "4.3.0", true);
        home = startAtHome();
        dialog = updateDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLeft).performClick();
        assertTrue(home.isFinishing());

        ShadowDialog.reset();
        server.setLatestVersion(32, "4.1.5", true);
        HomeActivity same = startAtHome();
        waitUntil(() -> !serviceBusy(same));
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(same.isFinishing());
    }

    @Test
    public void updateDownloadsTheServersApkAndOpensTheInstaller() throws Exception {
        // As on a device, the public Download folder lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        server.setLatestVersion(33, "4.2.0", false);
        startAtHome();
        updateDialog().findViewById(R.id.btnRight).performClick();
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        waitUntil(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(server.baseUrl() + "apk/whcrj_v4.2.0.apk", request.getUri().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/whcrj_v4.2.0.apk");
        assertEquals(apk.getPath(), request.getDestination().getPath());
        assertNull(installer(app));

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(100);
        Intent install = installer(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());

        // With the file already there, "update" opens the installer at once and downloads nothing.
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        ShadowDialog.reset();
        startAtHome();
        updateDialog().findViewById(R.id.btnRight).performClick();
        idle(100);
        assertEquals(apk.getPath(), installer(app).getData().getPath());
        assertEquals(1, downloads.getRequestCount());
    }
}
