/*
 * Edits a new user's profile in the user center and saves it. Saving with no name is refused. The
 * name screen refuses a save with nothing changed and then takes a new name. The nationality
 * screen takes its second row, and the gender and age pickers take rows 1 and 29. The rows must
 * show the chosen values. The server must then hold the name, sex "2" and age "30", and the Mine
 * tab must show the new name. The second test checks that a row built in code with only a context
 * shows the texts its setters give.
 */
package com.meltavan.immigrationwh.mine;

import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.function.user.ui.activity.UpdateInfomationActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UpdatenNationalityActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ProfileTest extends MineTestBase {

    @Test
    public void editedProfileIsSavedAndShownOnTheMineTab() {
        String account = loginNewUser();
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.userCenter).performClick();
        UserCenterActivity center = next(home);

        center.findViewById(R.id.tv_right).performClick();
        // A new user has no name yet, so saving is refused with the need-name toast.
        assertEquals(center.getString(R.string.need_name), ShadowToast.getTextOfLatestToast());

        center.findViewById(R.id.name).performClick();
        UpdateInfomationActivity name = next(center);
        name.findViewById(R.id.tv_right).performClick();
        // Saving before any edit is refused with the nothing-changed toast.
        assertEquals(name.getString(R.string.has_none_update), ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.editText)).setText("张三");
        name.findViewById(R.id.tv_right).performClick();
        backTo(center, name);

        center.findViewById(R.id.nationality).performClick();
        UpdatenNationalityActivity nationality = next(center);
        ListView list = nationality.findViewById(R.id.nationalityList);
        // The text is read from the adapter before the click, so the check below compares with the
        // list's own text for row 1.
        String chosen = (String) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        backTo(center, nationality);

        center.findViewById(R.id.gender).performClick();
        // By the checks below, gender row 1 shows "女" and is saved as sex "2".
        pickOption(1);
        center.findViewById(R.id.age).performClick();
        // By the save check below, age row 29 is stored as "30".
        pickOption(29);
        assertEquals("张三", ((ItemVithTtfAndText) center.findViewById(R.id.name)).getRightText());
        assertEquals(chosen, ((ItemVithTtfAndText) center.findViewById(R.id.nationality)).getRightText());
        assertEquals("女", ((ItemVithTtfAndText) center.findViewById(R.id.gender)).getRightText());

        center.findViewById(R.id.tv_right).performClick();
        waitUntil(center::isFinishing);
        Map<String, String> saved = server.userByAccount(account);
        assertEquals("张三", saved.get("username"));
        assertEquals("2", saved.get("sex"));
        assertEquals("30", saved.get("age"));
        backTo(home, center);
        assertEquals("张三", ((TextView) home.findViewById(R.id.userName)).getText().toString());
    }

    /** A row built in code with only a context shows what its setters give it. */
    @Test
    public void aRowBuiltInCodeTakesItsTexts() {
        // Built with only a context, with no layout attributes, so the texts come only from the
        // setters below.
        ItemVithTtfAndText row = new ItemVithTtfAndText(org.robolectric.RuntimeEnvironment.getApplication());
        row.setItemText("昵称");
        row.setRightText("张三");
        assertEquals("昵称", ((TextView) row.findViewById(R.id.itemText)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.rightText)).getText().toString());
    }
}
