/*
 * Robolectric tests for the PDF viewer and for the note files it reads from the assets. Two tests
 * start OpenPdf with its two extras and check the title, the rendered page views and what happens
 * with a path that has no file. The third takes every chapter listed by the main activity's
 * adapter and loads its asset directly with pdfbox. It checks that each one is a single page whose
 * text is its display name.
 */
package com.study.physicsnotesclass12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.study.physicsnotesclass12.model.Chapter;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenPdfTest {

    /**
     * Sets the two extras OpenPdf reads and runs the activity through setup, so onCreate has
     * already rendered the pages or finished by the time this returns.
     */
    private OpenPdf open(String filePath, String fileDisplayName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenPdf.class)
                .putExtra("filePath", filePath).putExtra("fileDisplayName", fileDisplayName);
        return Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
    }

    @Test
    public void showsThePdfPagesUnderItsDisplayName() {
        OpenPdf activity = open("ch4/4.5.notes.part2.pdf", "Ch 4 & 5 - Notes 2");
        assertEquals("Ch 4 & 5 - Notes 2", activity.getSupportActionBar().getTitle());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's first child is the ScrollView set as the content view, and that
        // view's only child is the vertical layout holding one ImageView per page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // This asset has a single page, so exactly one page view is expected, and it must have a
        // bitmap.
        assertEquals(1, pages.getChildCount());
        assertNotNull(((ImageView) pages.getChildAt(0)).getDrawable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPathWithNoFileClosesWithAMessage() {
        // No asset exists at this path, so opening it throws IOException, which OpenPdf catches by
        // showing a toast and finishing.
        OpenPdf activity = open("ch99/missing.pdf", "Missing");
        assertTrue(activity.isFinishing());
        assertEquals("Cannot open ch99/missing.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyListedNoteIsAOnePagePdfShowingItsName() throws Exception {
        NotesForClass12Physics notes = Robolectric.buildActivity(NotesForClass12Physics.class).setup().get();
        ExpandableListView list = notes.findViewById(R.id.expListView);
        ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();
        // This test loads documents without starting OpenPdf, so it must initialise pdfbox's
        // resource loader itself.
        PDFBoxResourceLoader.init(notes.getApplicationContext());
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                Chapter chapter = adapter.getChild(group, child);
                try (PDDocument document = PDDocument.load(notes.getAssets().open(chapter.getFilePath()))) {
                    assertEquals(1, document.getNumberOfPages());
                    // trim drops the whitespace and line breaks that the text stripper adds around
                    // the page text.
                    assertEquals(chapter.getFileDisplayName(), new PDFTextStripper().getText(document).trim());
                }
            }
        }
    }
}
