/*
 * Robolectric tests for the sign list, the sign detail screen and the food list. Each test runs
 * with the local servers started through Launch.replacements, so ConstellationDetailActivity
 * fetches from the files under stubs/sites/astro. The helpers build a screen from an intent, wait
 * in Launch.settle until no loading dialog shows, then read TextView text and RatingBar ratings by
 * id.
 */
package com.garnetor.life;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garnetor.life.activity.ConstellationActivity;
import com.garnetor.life.activity.ConstellationDetailActivity;
import com.garnetor.life.activity.FoodListActivity;
import com.garnetor.life.util.StringUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class ConstellationTest {

    /**
     * Starts the servers before each test and stops them after, so a test that stops or swaps one
     * does not affect the next.
     */
    @Rule
    public ExternalResource sites = Launch.replacements();

    /**
     * Carries the same two extras ConstellationActivity puts on its intent. It then settles, so
     * the fetch has finished and the views are filled before the caller reads them.
     */
    private ConstellationDetailActivity detail(String sign, int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstellationDetailActivity.class);
        intent.putExtra("xinzuo", sign);
        intent.putExtra("position", position);
        ConstellationDetailActivity detail = Robolectric.buildActivity(ConstellationDetailActivity.class, intent).setup().get();
        Launch.settle();
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static float stars(Activity screen, int id) {
        return ((RatingBar) screen.findViewById(id)).getRating();
    }

    @Test
    public void signTapOpensItsDetailInStarbgOrder() {
        ConstellationActivity signs = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        // The three samples cover the first, a middle and the last index of layoutid, checking
        // that the tile, path and position all come from the same slot.
        int[] views = { R.id.baiyang_layout, R.id.tianxie_layout, R.id.shuangyu_layout };
        String[] paths = { "aries", "scorpio", "pisces" };
        int[] positions = { 0, 7, 11 };
        for (int i = 0; i < views.length; i++) {
            signs.findViewById(views[i]).performClick();
            Intent open = shadowOf(signs).getNextStartedActivity();
            assertEquals(ConstellationDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(paths[i], open.getStringExtra("xinzuo"));
            assertEquals(positions[i], open.getIntExtra("position", -1));
        }
    }

    @Test
    public void dayPageFilledFromTheSite() throws Exception {
        // The expected text and ratings depend on what the astro server returns for aries;
        // changing those files changes these values.
        ConstellationDetailActivity detail = detail("aries", 0);
        assertEquals("白羊座", text(detail, R.id.xinzuo));
        assertEquals("有效日期：2026-12-16", text(detail, R.id.youxiaoq));
        assertEquals(4f, stars(detail, R.id.ratingBar1), 0);
        assertEquals(2f, stars(detail, R.id.ratingBar4), 0);
        assertEquals("80%", text(detail, R.id.jiankang));
        assertEquals("7", text(detail, R.id.luckynum));
        assertEquals("狮子座", text(detail, R.id.pipei));
        assertTrue(text(detail, R.id.contex).startsWith("\t\t今天精力充沛"));
    }

    @Test
    public void tabsFillTheirPagesAndLoveTextSwitches() throws Exception {
        ConstellationDetailActivity detail = detail("taurus", 1);
        // Each tab click is followed by a settle, so any loading dialog it opens has closed before
        // the assertions run.
        detail.findViewById(R.id.bt2).performClick();
        Launch.settle();
        assertEquals("本周运势", text(detail, R.id.xinzuosta));
        assertEquals("有效日期：2026-12-14 至 2026-12-20", text(detail, R.id.youxiaoq));
        ListView weekly = (ListView) detail.findViewById(R.id.weeklylst);
        assertEquals(2, weekly.getAdapter().getCount());
        assertEquals(3f, ((RatingBar) weekly.getAdapter().getView(0, null, weekly).findViewById(R.id.ratingBar1)).getRating(), 0);

        detail.findViewById(R.id.bt5).performClick();
        Launch.settle();
        assertEquals("有效日期：2026年", text(detail, R.id.youxiaoq));
        assertTrue(text(detail, R.id.lovecontext).contains("女生"));
        // The man and woman buttons are clicked without a settle, so the test expects the love
        // text to switch on the click alone.
        detail.findViewById(R.id.man_b).performClick();
        assertTrue(text(detail, R.id.lovecontext).contains("男生"));
        detail.findViewById(R.id.women_b).performClick();
        assertTrue(text(detail, R.id.lovecontext).contains("女生"));

        detail.findViewById(R.id.bt1).performClick();
        Launch.settle();
        assertEquals("有效日期：2026-12-16", text(detail, R.id.youxiaoq));
    }

    @Test
    public void failedPageShowsRefreshRowUntilTheSiteIsBack() throws Exception {
        // The astro server is stopped before the screen opens, so the first fetch fails; the test
        // expects the refresh row to show and the sign name to stay empty.
        Launch.astro.stop();
        ConstellationDetailActivity detail = detail("aries", 0);
        View refresh = detail.findViewById(R.id.shuaxday);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals("", text(detail, R.id.xinzuo));

        // The new server's url is written to StringUtil.dayurl again, so the refresh request
        // reaches it.
        Launch.astro = new SiteServer(new File("stubs/sites/astro"));
        StringUtil.dayurl = Launch.astro.url();
        refresh.performClick();
        Launch.settle();
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals("白羊座", text(detail, R.id.xinzuo));
    }

    @Test
    public void foodListShowsEachFoodWithWhatNotToEatItWith() {
        FoodListActivity foods = Robolectric.buildActivity(FoodListActivity.class).setup().get();
        ListView list = (ListView) foods.findViewById(R.id.foodList);
        // Six rows match the six entries in FoodListActivity's arrays. Row zero is built directly
        // through the adapter, so no layout pass is needed.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("螃蟹", ((TextView) row.findViewById(R.id.foodName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.foodInfo)).getText().toString().startsWith("不宜与柿子同食"));
    }
}
