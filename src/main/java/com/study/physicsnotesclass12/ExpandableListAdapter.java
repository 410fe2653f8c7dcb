/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * Chapter list. A group position indexes the header list, and that header is the key into the map,
 * whose list is then indexed by the child position. Group and child rows are inflated from their
 * own layouts and reused through convertView, with only their label text reset on each call. Each
 * header in the list needs an entry in the map.
 */
package com.study.physicsnotesclass12;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.study.physicsnotesclass12.model.Chapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one group row per header and, under it, the display names of the header's chapters.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> listDataHeader;
    /**
     * A header with no key here makes get return null, so getChild and getChildrenCount would
     * throw NullPointerException for that group.
     */
    private HashMap<String, List<Chapter>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<Chapter>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public Chapter getChild(int groupPosition, int childPosition) {
        // Position to header to chapters: groupPosition 3 takes the fourth header, and
        // childPosition 1 then takes the second Chapter under it.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, since child 0 of every group gets id 0; hasStableIds returning
        // false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The list adds the returned view itself, so inflation must not attach it to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        TextView lblListItem = convertView.findViewById(R.id.lblListItem);
        // Set on every call, because a recycled row still shows the name of the child it last
        // displayed.
        lblListItem.setText(getChild(groupPosition, childPosition).getFileDisplayName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        // Like the child rows, a reused header row keeps its old text until it is overwritten
        // here.
        lblListHeader.setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The activity opens a note from its child click listener, which only fires for selectable children.
        return true;
    }
}
