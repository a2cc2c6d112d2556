/*
 * Tests the region picker as account 1002. The @Before opens the screen and waits for the three
 * top-level rows. It then calls pick on row 1 at two levels, each time waiting for the first name
 * of the level that loads next, which leaves every test on the district list. A test then either
 * taps a district, which saves area_id on the server and closes the screen, or presses back to
 * climb one level at a time with the earlier choice highlighted.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The region picker: province, city, district, and back up one level at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSettingActivityTest {

    @Rule
    public Backend backend = new Backend();

    private PlaceSettingActivity place;

    @Before
    public void openTheSuzhouDistricts() {
        backend.signIn("1002");
        place = Robolectric.buildActivity(PlaceSettingActivity.class).setup().get();
        // Three rows means the top level has loaded.
        Backend.until(() -> place.listview.getCount() == 3);
        pick(1, "南京市");
        pick(1, "吴中区");
    }

    /** Taps the row at position and waits for the next level's first row. */
    private void pick(int position, String firstOfNextLevel) {
        // Passes no row view, so the click listener receives null and has only the position and id
        // to work from.
        place.listview.performItemClick(null, position, place.adapter.getItemId(position));
        // Waiting on the first row's name, rather than a row count, tells the next level apart
        // from the current one.
        Backend.until(() -> firstOfNextLevel.equals(place.items.get(0).name));
    }

    private String title() {
        return place.topbar.titleView.getText().toString();
    }

    private boolean marked(int position) {
        TextView row = (TextView) place.adapter.getView(position, null, place.listview).findViewById(R.id.tv_region_name);
        // A row counts as marked when its name is drawn in theme_color. getView with a null
        // convertView builds a fresh row to inspect.
        return row.getCurrentTextColor() == ContextCompat.getColor(place, R.color.theme_color);
    }

    @Test
    public void aDistrictIsSavedAsTheAreaAndTheScreenCloses() {
        assertEquals("选择地区", title());
        // Tapping district 0 saves it, and the server then stores area_id 320506 for the user.
        place.listview.performItemClick(null, 0, place.adapter.getItemId(0));
        Backend.until(() -> place.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("320506", StandInServer.findById(backend.server.list("users"), "user_id", "1002").get("area_id").getAsString());
    }

    @Test
    public void backGoesUpOneLevelWithTheChoiceMarked() {
        // Back returns to the city list, with row 1, the city chosen earlier, still marked.
        place.onBackPressed();
        assertEquals("选择城市", title());
        assertEquals("苏州市", place.items.get(1).name);
        assertTrue(marked(1) && !marked(0));
        place.onBackPressed();
        assertEquals("选择省份", title());
        assertEquals(3, place.items.size());
        assertTrue(marked(1) && !marked(0));
        place.onBackPressed();
        // At the top level, back closes the screen.
        assertTrue(place.isFinishing());
    }
}
