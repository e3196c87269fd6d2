package com.meltavan.immigrationwh;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fad.androidlib.activity.BaseActivity;
import com.fad.androidlib.coreservice.CoreService;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.SplashActivity;
import com.meltavan.immigrationwh.tools.utils.MD5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started in this JVM on a free
 * port before any app class reads the server setting. The host's part of binding the core
 * service (what the system does on a device) is done here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("immigrationwh.server", server.baseUrl());
        }
    }

    @Before
    public void bindCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        CoreService service = Robolectric.setupService(CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), service.onBind(null));
    }

    /**
     * The app's preferences singleton outlives Robolectric's per-test application: forget it, so
     * that the next test's application starts with its own (new) preferences, as a new process would.
     */
    @After
    public void forgetPreferences() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = CommonPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main looper and the network threads run until the condition holds (10 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in 10 s");
                }
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper now (no clock advance beyond the given time). */
    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The core service a screen has bound, or null before the binding. */
    protected static CoreService coreServiceOf(Activity activity) {
        try {
            java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("coreService");
            f.setAccessible(true);
            return (CoreService) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen as the system would for this intent and waits until it has bound the core service. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            if (activity instanceof BaseActivity) {
                waitUntil(() -> coreServiceOf(activity) != null);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that {@code from} asked the system to start (for a result, if it asked for one). */
    protected static <T extends Activity> T next(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        T screen = launch(intent);
        if (started != null && started.intent.filterEquals(intent) && started.requestCode >= 0) {
            shadowOf(screen).setCallingActivity(from.getComponentName());
        }
        return screen;
    }

    /** The controller that drives a started screen's life (pause when covered, resume on return). */
    protected static ActivityController<?> controllerOf(Activity a) {
        return ReflectionHelpers.getField(shadowOf(a), "controller");
    }

    /**
     * The user is back on {@code screen} after {@code closed} has finished, as the system brings
     * it back: {@code screen} gets the result of {@code closed} if it asked for one, then resumes,
     * and {@code closed} goes.
     */
    protected static void backTo(Activity screen, Activity closed) {
        assertTrue(closed.getClass().getSimpleName() + " is still open", closed.isFinishing());
        if (closed.getCallingActivity() != null) {
            shadowOf(screen).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        controllerOf(screen).pause().resume();
        controllerOf(closed).pause().stop().destroy();
        idle(0);
    }

    /** The program's start: the launcher opens HomeActivity after its wait. */
    protected static HomeActivity startAtHome() {
        SplashActivity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        waitUntil(splash::isFinishing);
        HomeActivity home = next(splash);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** A POST to the stand-in server, signed as the app signs its requests; returns the reply. */
    protected static JsonObject post(String path, Map<String, String> params) {
        try {
            params.put("api_token", StandInServer.apiToken());
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(bytes);
            }
            return new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int accounts = 0;

    /**
     * Registers a new phone account on the stand-in server, logs it in from this device and
     * stores the reply as the app's login screen does (USER_INFO); returns the account. The
     * password is "abc123".
     */
    protected static String loginNewUser() {
        String account = "139" + String.format("%08d", (System.nanoTime() / 1000 + ++accounts) % 100000000L);
        Map<String, String> p = new LinkedHashMap<>();
        p.put("phone", account);
        post("appuser/sendyzm.do", p);
        String deviceId = CommonUtils.getDeviceId(RuntimeEnvironment.getApplication());
        p = new LinkedHashMap<>();
        p.put("account", account);
        p.put("deviceid", deviceId);
        p.put("devicetype", "1");
        p.put("type", "1");
        p.put("account_type", "1");
        p.put("identifying_code", server.codeFor(account));
        p.put("password", MD5Util.toMd5Code("abc123").toUpperCase());
        assertEquals("0", post("appuser/appuser/register.do", p).get("code").getAsString());
        p = new LinkedHashMap<>();
        p.put("account", account);
        p.put("deviceid", deviceId);
        p.put("devicetype", "1");
        p.put("password", MD5Util.toMd5Code("abc123").toUpperCase());
        JsonObject reply = post("appuser/login", p);
        assertEquals("0", reply.get("code").getAsString());
        CommonPreferences.getInstance(RuntimeEnvironment.getApplication()).save(CommonPreferences.USER_INFO, reply.get("data").toString());
        return account;
    }

    /** The account logs in on another device, which ends this device's session on the server. */
    protected static void loginElsewhere(String account) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("account", account);
        p.put("deviceid", "another-device");
        p.put("devicetype", "1");
        p.put("password", MD5Util.toMd5Code("abc123").toUpperCase());
        assertEquals("0", post("appuser/login", p).get("code").getAsString());
    }
}
