/*
 * Checks the meter-reading screens in Robolectric by starting them, clicking views and reading
 * back titles, fragment states, backgrounds and a private filter. The type screen is expected to
 * hold two list fragments tagged frag1 and frag2, with type arguments 0 and 1, the first shown and
 * the second hidden. The tabs swap which one shows, and the search button writes the trimmed text
 * into the filter.
 */
package com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadSubmit.MeterReadSubmitActivity;
import com.dd2007.app.zhxungeng.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.adapter.ListMeterReadAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each meter-reading job from the screen's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterReadTest {

    @Test
    public void typeScreenOpensOnTheNoFinishList() {
        MeterReadTypeActivity activity = start(MeterReadTypeActivity.class);
        assertEquals("移动抄表", text(activity, R.id.tv_title));
        assertEquals("筛选", text(activity, R.id.tv_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_left).getVisibility());
        assertEquals("0", list(activity, "frag1").getArguments().getString("type"));
        assertEquals("1", list(activity, "frag2").getArguments().getString("type"));
        assertFalse(list(activity, "frag1").isHidden());
        assertTrue(list(activity, "frag2").isHidden());
    }

    @Test
    public void recreatedTypeScreenKeepsOneListPerTab() {
        // recreate rebuilds the screen while the fragment manager restores its fragments, so the
        // screen must reuse them by tag and end with exactly two fragments, not four.
        MeterReadTypeActivity activity = Robolectric.buildActivity(MeterReadTypeActivity.class).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(list(activity, "frag1").isHidden());
        assertTrue(list(activity, "frag2").isHidden());
    }

    @Test
    public void tabsSwitchTheListAndTheirStyle() {
        MeterReadTypeActivity activity = start(MeterReadTypeActivity.class);
        // Choosing a tab shows its list and hides the other. Its text turns white and it gets the
        // blue rounded shape on its side, while the other tab gets the transparent shape.
        click(activity, R.id.rl_finish);
        assertTrue(list(activity, "frag1").isHidden());
        assertFalse(list(activity, "frag2").isHidden());
        assertTab(activity, R.id.tv_finish, R.id.rl_finish, R.drawable.shape_solid_blue_radius4_right);
        assertEquals(R.drawable.shape_solid_transparent, shadowOf(activity.findViewById(R.id.rl_no_finish).getBackground()).getCreatedFromResId());

        click(activity, R.id.rl_no_finish);
        assertFalse(list(activity, "frag1").isHidden());
        assertTrue(list(activity, "frag2").isHidden());
        assertTab(activity, R.id.tv_no_finish, R.id.rl_no_finish, R.drawable.shape_solid_blue_radius4_left);
        assertEquals(R.drawable.shape_solid_transparent, shadowOf(activity.findViewById(R.id.rl_finish).getBackground()).getCreatedFromResId());
    }

    @Test
    public void searchSetsTheFilterToTheTrimmedText() {
        MeterReadTypeActivity activity = start(MeterReadTypeActivity.class);
        EditText search = activity.findViewById(R.id.edt_search);
        // Whitespace alone leaves the filter null, and spaces around A-12 are trimmed. An empty
        // box afterwards keeps A-12, so a blank search never clears the filter.
        search.setText("   ");
        click(activity, R.id.iv_search);
        assertNull(mohu(activity));
        search.setText("  A-12 ");
        click(activity, R.id.iv_search);
        assertEquals("A-12", mohu(activity));
        search.setText("");
        click(activity, R.id.iv_search);
        assertEquals("A-12", mohu(activity));
    }

    @Test
    public void eachListIsAVerticalListOfMeterReadings() {
        MeterReadTypeActivity activity = start(MeterReadTypeActivity.class);
        for (String tag : new String[]{"frag1", "frag2"}) {
            RecyclerView recyclerView = list(activity, tag).getView().findViewById(R.id.recyclerView);
            assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
            // Compares exact classes, so either adapter subclass would fail here.
            assertEquals(ListMeterReadAdapter.class, recyclerView.getAdapter().getClass());
        }
    }

    @Test
    public void submitScreenShowsItsTitleAndBackFinishes() {
        MeterReadSubmitActivity activity = start(MeterReadSubmitActivity.class);
        // The submit screen's back button finishes it through the shared title bar.
        assertEquals("抄表详情", text(activity, R.id.tv_title));
        click(activity, R.id.iv_left);
        assertTrue(activity.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // Idling after setup commits the posted fragment transactions, so findFragmentByTag can
        // see the fragments.
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles after each click so that work the click posts, such as a fragment transaction, is done
     * before the asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment list(MeterReadTypeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void assertTab(Activity activity, int textId, int tabId, int background) {
        // The selected tab must show white text and the given background drawable, compared by
        // resource id.
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.findViewById(textId)).getCurrentTextColor());
        assertEquals(background, shadowOf(activity.findViewById(tabId).getBackground()).getCreatedFromResId());
    }

    private static String mohu(MeterReadTypeActivity activity) {
        // Reads the screen's private filterBean and its mohu field by reflection, so renaming
        // either one breaks this test.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "filterBean"), "mohu");
    }
}
