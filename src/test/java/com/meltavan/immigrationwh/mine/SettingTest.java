/*
 * Checks that switching push off in the settings screen survives a restart. A new user opens
 * settings from the mine tab and toggles the switch. The test waits for the kept preference to
 * read "false" and for the push agent's enabled flag to drop. It then clears the agent's static
 * instance so the next start builds a fresh one, and expects push still off and the preference
 * unchanged.
 */
package com.meltavan.immigrationwh.mine;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.SettingActivity;
import com.suke.widget.SwitchButton;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends MineTestBase {

    private static boolean pushOn() {
        // The flag is a private field read by reflection, so this helper depends on that field's
        // name.
        return ReflectionHelpers.getField(PushAgent.getInstance(RuntimeEnvironment.getApplication()), "enabled");
    }

    private static String kept() {
        return CommonPreferences.getInstance(RuntimeEnvironment.getApplication()).get(CommonPreferences.IS_JPUSH);
    }

    @Test
    public void pushSwitchedOffStaysOffOnTheNextStart() {
        loginNewUser();
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.setting).performClick();
        SettingActivity setting = next(home);
        SwitchButton push = setting.findViewById(R.id.switchBtn);
        assertTrue(push.isChecked());

        push.toggle();
        waitUntil(() -> "false".equals(kept()));
        assertFalse(pushOn());

        // the next start is a new process, whose push service starts on
        ReflectionHelpers.setStaticField(PushAgent.class, "instance", null);
        startAtHome();
        assertFalse(pushOn());
        assertEquals("false", kept());
    }
}
