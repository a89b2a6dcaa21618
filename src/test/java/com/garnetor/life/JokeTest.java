/*
 * Robolectric tests of the joke screens: the category grid, the paged list fetched from the local
 * joke server, jumping to a page, the retry panel after a failed fetch, stepping through the
 * detail screen, and saving, listing and deleting a favourite. The list and detail screens share
 * the static JokListActivity.itemlistdata, which the tests read directly. Each click helper
 * settles until no loading dialog shows.
 */
package com.garnetor.life;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnetor.life.activity.JokActivity;
import com.garnetor.life.activity.JokDetailActivity;
import com.garnetor.life.activity.JokListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokeTest {

    @Rule
    public ExternalResource sites = Launch.replacements();

    /**
     * Opens the list for a category index with a fixed header text; categoryOneReadsItsOwnBlocks
     * shows that the index decides which content is read.
     */
    private JokListActivity list(int category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokListActivity.class);
        intent.putExtra("liststr", category);
        intent.putExtra("headstr", "夫妻笑话");
        JokListActivity list = Robolectric.buildActivity(JokListActivity.class, intent).setup().get();
        Launch.settle();
        return list;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        Launch.settle();
    }

    @Test
    public void categoryTapOpensItsListAndStoreOpensSaved() {
        JokActivity jokes = Robolectric.buildActivity(JokActivity.class).setup().get();
        GridView grid = (GridView) jokes.findViewById(R.id.gridview);
        // The grid holds 24 categories. Clicking position 1 must send index 1 with that category's
        // header, while the store button sends the saved-list action instead of a class.
        assertEquals(24, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(jokes).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("liststr", -1));
        assertEquals("成人笑话", open.getStringExtra("headstr"));
        jokes.findViewById(R.id.storeBtn).performClick();
        assertEquals("shouchang.to.list", shadowOf(jokes).getNextStartedActivity().getAction());
    }

    @Test
    public void listFetchedAndPagedFromTheSite() throws Exception {
        JokListActivity list = list(0);
        ListView rows = (ListView) list.findViewById(R.id.itemlist);
        // Category 0 gives three rows on the first of two pages, so the label reads 1/2; the
        // arrows then move between pages and raise a toast at either end.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("1/2", text(list, R.id.pages));
        click(list, R.id.right);
        assertEquals("2/2", text(list, R.id.pages));
        // The test expects the static itemlistdata to hold the rows of whichever page was loaded
        // last.
        assertEquals("做饭", JokListActivity.itemlistdata.get(0).get("title"));
        assertEquals("“晚饭吃什么？”“随便。”", JokListActivity.itemlistdata.get(2).get("context"));
        click(list, R.id.right);
        assertEquals("没那么多页可以看！", ShadowToast.getTextOfLatestToast());
        click(list, R.id.left);
        click(list, R.id.left);
        assertEquals("前面没什么好看的了！", ShadowToast.getTextOfLatestToast());
        assertEquals("买菜", JokListActivity.itemlistdata.get(0).get("title"));
        list.finish();
    }

    @Test
    public void categoryOneReadsItsOwnBlocks() throws Exception {
        JokListActivity list = list(1);
        assertEquals("减肥", JokListActivity.itemlistdata.get(0).get("title"));
        assertEquals("1/1", text(list, R.id.pages));
    }

    /**
     * Opens the page dialog and types into its EditText, which Launch.find locates by type; it
     * then confirms.
     */
    private void jump(JokListActivity list, String page) throws Exception {
        click(list, R.id.pagebtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Launch.find(dialog.getWindow().getDecorView(), EditText.class)).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.settle();
    }

    @Test
    public void jumpRefusesBlankAndTooLargePages() throws Exception {
        JokListActivity list = list(0);
        // An empty entry and a page past the last one (3 of 2) each raise a toast without moving;
        // only 2 lands on the second page.
        jump(list, "");
        assertEquals("有错！", ShadowToast.getTextOfLatestToast());
        jump(list, "3");
        assertEquals("没那么多页可以看！", ShadowToast.getTextOfLatestToast());
        jump(list, "2");
        assertEquals("2/2", text(list, R.id.pages));
    }

    @Test
    public void failedFetchShowsRetryPanel() throws Exception {
        JokListActivity list = list(0);
        // The server is stopped after the first load succeeded, so the refresh tap's fetch fails
        // and the list is hidden behind the retry panel.
        Launch.jokes.stop();
        click(list, R.id.shuax);
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.itemlist).getVisibility());
        assertEquals("获取数据失败，刷新下！", ShadowToast.getTextOfLatestToast());
        // A new list opened while the server is down still answers the right arrow with the
        // last-page toast, since the failed load left no page to move to.
        click(list(0), R.id.right);
        assertEquals("没那么多页可以看！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailStepsThroughTheListAndStopsAtTheEnds() throws Exception {
        list(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokDetailActivity.class);
        JokDetailActivity detail = Robolectric.buildActivity(JokDetailActivity.class, intent).setup().get();
        assertEquals("买菜", text(detail, R.id.title));
        click(detail, R.id.left);
        // The left arrow at the first joke, and the right arrow at the third and last, each raise
        // a toast and leave the shown joke unchanged.
        assertEquals("已经没后悔药吃了!", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.right);
        click(detail, R.id.right);
        assertEquals("3/3", text(detail, R.id.pages));
        click(detail, R.id.right);
        assertEquals("你是逃不出这五指山的!", ShadowToast.getTextOfLatestToast());
        assertEquals("存钱", text(detail, R.id.title));
    }

    @Test
    public void favouriteSavedOnceThenListedAndDeleted() throws Exception {
        list(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JokDetailActivity.class);
        // liststr selects the row the detail screen opens on; the saved entry checked below is the
        // one at index 1.
        intent.putExtra("liststr", 1);
        JokDetailActivity detail = Robolectric.buildActivity(JokDetailActivity.class, intent).setup().get();
        click(detail, R.id.favorite);
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        // Saving the same joke twice is refused with a toast, so the saved list holds only one
        // entry.
        click(detail, R.id.favorite);
        assertEquals("已经存在,收藏失败!", ShadowToast.getTextOfLatestToast());

        Intent saved = new Intent(RuntimeEnvironment.getApplication(), JokListActivity.class);
        saved.setAction("shouchang.to.list");
        JokListActivity list = Robolectric.buildActivity(JokListActivity.class, saved).setup().get();
        Launch.settle();
        assertEquals("我的收藏", text(list, R.id.title));
        assertEquals(1, JokListActivity.itemlistdata.size());
        assertEquals("记性", JokListActivity.itemlistdata.get(0).get("title"));
        // Launch.find returns the list row that holds the text, so the long press lands on the
        // row; the delete entry in the dialog is then tapped like a finger would.
        Launch.find(list.findViewById(R.id.itemlist), "记性").performLongClick();
        Launch.settle();
        Launch.tap(Launch.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, JokListActivity.itemlistdata.size());
    }
}
