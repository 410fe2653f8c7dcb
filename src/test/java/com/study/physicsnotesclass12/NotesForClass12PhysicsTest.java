/*
 * Robolectric tests for the main notes activity, which is launched fresh before each test. They
 * read the visible rows of its ExpandableListView, tap rows by dispatching synthetic touch events,
 * and check the rating dialog that appears on back press. The main looper is idled before views
 * are read, so pending layout and click work runs first. Activities the app tries to start are
 * read from the activity's shadow rather than actually launched.
 */
package com.study.physicsnotesclass12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesForClass12PhysicsTest {
    private NotesForClass12Physics activity;
    private ExpandableListView list;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the list and its adapter exist before any test
        // body runs.
        activity = Robolectric.buildActivity(NotesForClass12Physics.class).setup().get();
        list = activity.findViewById(R.id.expListView);
    }

    /**
     * Returns the labels of the rows currently laid out, top to bottom, which counts headers and
     * expanded notes alike; each row view is cast straight to TextView.
     */
    private List<String> shownRows() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * flatPosition counts headers and expanded children together from the top of the list, and
     * getChildAt indexes only the rows on screen, hence the offset. For example, after tap(3)
     * expands group 3, its two notes sit at flat positions 4 and 5.
     */
    private void tap(int flatPosition) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(flatPosition - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same instant and spot, x 10 and the row's vertical centre, so
        // the list sees a click rather than a scroll; runToEndOfTasks then runs the click handling
        // that the list posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void launchShowsTheChapterHeadersInOrderAboveTheBanner() {
        ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();
        assertEquals(14, adapter.getGroupCount());
        // Group 0 covers chapters 1 and 2 together, so each later group g shows chapter g + 2; for
        // example, group 3 is chapter 5.
        assertTrue(shownRows().get(0).startsWith("Chapter 1 & 2: "));
        for (int group = 1; group < 14; group++) {
            int chapter = group + 2;
            assertTrue(adapter.getGroup(group).startsWith("Chapter " + chapter + ": "));
            assertEquals(2, adapter.getChildrenCount(group));
            assertEquals("Ch " + chapter + " - Notes 1", adapter.getChild(group, 0).getFileDisplayName());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void tappingAHeaderExpandsItAndTappingAgainCollapsesIt() {
        tap(3);
        assertEquals("Chapter 5: Magnetism and Matter", shownRows().get(3));
        // The expanded group's two notes appear directly under its header, at rows 4 and 5.
        assertEquals(List.of("Ch 5 - Notes 1", "Ch 4 & 5 - Notes 2"), shownRows().subList(4, 6));
        tap(3);
        assertFalse(list.isGroupExpanded(3));
        assertFalse(shownRows().contains("Ch 5 - Notes 1"));
    }

    @Test
    public void tappingANoteOpensItsPdf() {
        tap(3);
        // With group 3 expanded, flat position 5 is its second note, which is filed under chapter
        // 4's folder.
        tap(5);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("ch4/4.5.notes.part2.pdf", started.getStringExtra("filePath"));
        assertEquals("Ch 4 & 5 - Notes 2", started.getStringExtra("fileDisplayName"));
    }

    /**
     * Back shows the rating dialog; the title is checked, the chosen button is clicked, and the
     * looper is idled so that the dismissal runs before the dialog is checked.
     */
    private void pressBackAndTap(int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("RATE US", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backThenCancelKeepsTheList() {
        // The neutral button is the one that leaves the activity running.
        pressBackAndTap(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backThenExitAppFinishes() {
        pressBackAndTap(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backThenRateUsOpensTheStoreAppAndFinishes() {
        pressBackAndTap(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.study.physicsnotesclass12",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensTheWebStoreWhenNoAppHandlesTheMarketAddress() {
        String web = "http://play.google.com/store/apps/details?id=com.study.physicsnotesclass12";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address has a handler. With checkActivities on, starting the market intent
        // fails for lack of a handler, so the activity falls back to the web store address.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        pressBackAndTap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
