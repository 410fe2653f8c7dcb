/*
 * Shows an expandable list of physics chapter headings whose children are PDF notes, and opens the
 * tapped note in OpenPdf. onCreate first fills listDataHeader and listDataChild through
 * prepareListData, then hands both to the adapter. The child click listener finds the tapped
 * Chapter by turning the group position into a header string and using that string as the map key.
 * Back presses are redirected to a dialog that can open the store listing, send the app to the
 * background, or just close.
 */
package com.study.physicsnotesclass12;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.study.physicsnotesclass12.model.Chapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesForClass12Physics extends AppCompatActivity {
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group titles in display order; position i in this list is the groupPosition of the i-th
     * group and also the key into listDataChild.
     */
    private List<String> listDataHeader;
    /**
     * Maps each header string to its Chapter entries; the string itself is the key, so two
     * identical headers would share one entry.
     */
    private HashMap<String, List<Chapter>> listDataChild;
    private AdView mAdView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_for_class_12_physics);

        // get the listview

        expListView = findViewById(R.id.expListView);

        // preparing list data
        prepareListData();

        // Must come after prepareListData, which creates both collections; before that call both
        // fields are still null.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        mAdView = findViewById(R.id.adView);
        // A default request with no extra options, loaded into the AdView declared in the layout.
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the list's own expand and collapse handling in place.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent inte = new Intent(); // Blank Intent
                // Two-step lookup: groupPosition picks the header string, which keys the map, and
                // childPosition indexes that chapter's list; for example, group 2, child 1 yields
                // the second ch4 entry, path ch4/4.5.notes.part2.pdf.
                inte.setClass(getApplicationContext(), OpenPdf.class).putExtra(
                        "filePath",
                        listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFilePath());

                // Repeats the same lookup for the label, so OpenPdf receives both the "filePath"
                // and "fileDisplayName" extras on one Intent.
                inte.setClass(getApplicationContext(), OpenPdf.class).putExtra(
                        "fileDisplayName",
                        listDataChild.get(listDataHeader.get(groupPosition))
                                .get(childPosition).getFileDisplayName());

                startActivity(inte);

                return false;
            }
        });
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // New collections are made on each call, so calling again replaces the data instead of
        // appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Chapter>>();

        // Adding header data
        listDataHeader.add("Chapter 1 & 2: Electric Charges and Fields, Electrostatic Potential and Capacitance");
        listDataHeader.add("Chapter 3: Current Electricity");
        listDataHeader.add("Chapter 4: Moving Charges and Magnetism");
        listDataHeader.add("Chapter 5: Magnetism and Matter");
        listDataHeader.add("Chapter 6: Electromagnetic Induction");
        listDataHeader.add("Chapter 7: Alternating Current");
        listDataHeader.add("Chapter 8: Electromagnetic Waves");
        listDataHeader.add("Chapter 9: Ray Optics and Optical Instruments");
        listDataHeader.add("Chapter 10: Wave Optics");
        listDataHeader.add("Chapter 11: Dual Nature of Radiation and Matter");
        listDataHeader.add("Chapter 12: Atoms");
        listDataHeader.add("Chapter 13: Nuclei");
        listDataHeader.add("Chapter 14: Semiconductor Electronics: Materials, Devices Simple Circuits");
        listDataHeader.add("Chapter 15: Communication System");


        // Chapters 1 and 2 share one group, so header 0 maps to this list and there is no ch2
        // list.
        List<Chapter> ch1 = new ArrayList<Chapter>();
        ch1.add(new Chapter("ch1/1.2.notes.part1.pdf", "Ch 1 & 2 - Notes 1"));
        ch1.add(new Chapter("ch1/1.2.notes.part2.pdf", "Ch 1 & 2 - Notes 2"));


        List<Chapter> ch3 = new ArrayList<Chapter>();
        ch3.add(new Chapter("ch3/3.notes.part1.pdf", "Ch 3 - Notes 1"));
        ch3.add(new Chapter("ch3/3.notes.part2.pdf", "Ch 3 - Notes 2"));


        List<Chapter> ch4 = new ArrayList<Chapter>();
        ch4.add(new Chapter("ch4/4.notes.part1.pdf", "Ch 4 - Notes 1"));
        ch4.add(new Chapter("ch4/4.5.notes.part2.pdf", "Ch 4 & 5 - Notes 2"));


        List<Chapter> ch5 = new ArrayList<Chapter>();
        ch5.add(new Chapter("ch5/5.notes.part1.pdf", "Ch 5 - Notes 1"));
        // Points to the same file as ch4's second entry, so chapters 4 and 5 open the same
        // combined notes; the pairs 6 and 7, 9 and 10, and 12 and 13 share files the same way.
        ch5.add(new Chapter("ch4/4.5.notes.part2.pdf", "Ch 4 & 5 - Notes 2"));


        List<Chapter> ch6 = new ArrayList<Chapter>();
        ch6.add(new Chapter("ch6/6.notes.part1.pdf", "Ch 6 - Notes 1"));
        ch6.add(new Chapter("ch6/6.7.notes.part2.pdf", "Ch 6 & 7 - Notes 2"));


        List<Chapter> ch7 = new ArrayList<Chapter>();
        ch7.add(new Chapter("ch7/7.notes.part1.pdf", "Ch 7 - Notes 1"));
        ch7.add(new Chapter("ch6/6.7.notes.part2.pdf", "Ch 6 & 7 - Notes 2"));

        List<Chapter> ch8 = new ArrayList<Chapter>();
        ch8.add(new Chapter("ch8/8.notes.part1.pdf", "Ch 8 - Notes 1"));
        ch8.add(new Chapter("ch8/8.notes.part2.pdf", "Ch 8 - Notes 2"));


        List<Chapter> ch9 = new ArrayList<Chapter>();
        ch9.add(new Chapter("ch9/9.notes.part1.pdf", "Ch 9 - Notes 1"));
        ch9.add(new Chapter("ch9/9.10.notes.part2.pdf", "Ch 9 & 10 - Notes 2"));


        List<Chapter> ch10 = new ArrayList<Chapter>();
        ch10.add(new Chapter("ch10/10.notes.part1.pdf", "Ch 10 - Notes 1"));
        ch10.add(new Chapter("ch9/9.10.notes.part2.pdf", "Ch 9 & 10 - Notes 2"));


        List<Chapter> ch11 = new ArrayList<Chapter>();
        ch11.add(new Chapter("ch11/11.notes.part1.pdf", "Ch 11 - Notes 1"));
        ch11.add(new Chapter("ch11/11.notes.part2.pdf", "Ch 11 - Notes 2"));


        List<Chapter> ch12 = new ArrayList<Chapter>();
        ch12.add(new Chapter("ch12/12.notes.part1.pdf", "Ch 12 - Notes 1"));
        ch12.add(new Chapter("ch12/12.13.notes.part2.pdf", "Ch 12 & 13 - Notes 2"));


        List<Chapter> ch13 = new ArrayList<Chapter>();
        ch13.add(new Chapter("ch13/13.notes.part1.pdf", "Ch 13 - Notes 1"));
        ch13.add(new Chapter("ch12/12.13.notes.part2.pdf", "Ch 12 & 13 - Notes 2"));


        List<Chapter> ch14 = new ArrayList<Chapter>();
        ch14.add(new Chapter("ch14/14.notes.part1.pdf", "Ch 14 - Notes 1"));
        ch14.add(new Chapter("ch14/14.notes.part2.pdf", "Ch 14 - Notes 2"));


        List<Chapter> ch15 = new ArrayList<Chapter>();
        ch15.add(new Chapter("ch15/15.notes.part1.pdf", "Ch 15 - Notes 1"));
        ch15.add(new Chapter("ch15/15.notes.part2.pdf", "Ch 15 - Notes 2"));




        // Headers are paired with lists by hard-coded index: index 0 goes to ch1, and each later
        // index i goes to ch(i+2), so index 13 goes to ch15. Reordering or inserting a header
        // without updating these indexes would attach the wrong files to a title.
        listDataChild.put(listDataHeader.get(0), ch1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ch3);
        listDataChild.put(listDataHeader.get(2), ch4);
        listDataChild.put(listDataHeader.get(3), ch5);
        listDataChild.put(listDataHeader.get(4), ch6);
        listDataChild.put(listDataHeader.get(5), ch7);
        listDataChild.put(listDataHeader.get(6), ch8);
        listDataChild.put(listDataHeader.get(7), ch9);
        listDataChild.put(listDataHeader.get(8), ch10);
        listDataChild.put(listDataHeader.get(9), ch11);
        listDataChild.put(listDataHeader.get(10), ch12);
        listDataChild.put(listDataHeader.get(11), ch13);
        listDataChild.put(listDataHeader.get(12), ch14);
        listDataChild.put(listDataHeader.get(13), ch15);
    }


    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it only shows the dialog, and the dialog
        // buttons decide what happens next.
        exitApp();
    }

    private void exitApp() { // rating/exit dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");

        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Rate US", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app first through the market scheme with this app's package
                // name; if no activity can handle that, the catch opens the same listing as an
                // http link instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
                }
                dialog.dismiss();
                // The activity is finished only after the store has been launched, so returning
                // from the store does not land back on this list.
                NotesForClass12Physics.this.finish();
            }
        });

        alert.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the whole task to the background, then finishes this activity as well.
                moveTaskToBack(true);
                dialog.dismiss();
                NotesForClass12Physics.this.finish();
            }
        });
        alert.create();
        alert.show();
    }

}
