/*
 * Adapts a list of question strings and a map from each question to its answers for an
 * ExpandableListView. Group and child lookups go through mListOfQuestions, then use the question
 * text as the key into mListOfAnswers. Every row is inflated fresh from a stock Android
 * single-TextView layout and given the string, and rows cannot be selected.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each question is a group; its children are the answers kept under that question.
 */
public class ShowMeTellMeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<String> mListOfQuestions;
    /**
     * Keyed by the exact question text; every question in the list needs an entry here, because
     * getChildrenCount and getChild use the map's result without a null check.
     */
    private HashMap<String, ArrayList<String>> mListOfAnswers;

    public ShowMeTellMeAdapter(Context context, ArrayList<String> listOfQuestions,
                               HashMap<String, ArrayList<String>> listOfAnswers) {
        this.mContext = context;
        this.mListOfQuestions = listOfQuestions;
        this.mListOfAnswers = listOfAnswers;
    }

    @Override
    public int getGroupCount() {
        return mListOfQuestions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a question that maps to an answer list of size 1 expands to one child row.
        return mListOfAnswers.get(mListOfQuestions.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mListOfQuestions.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mListOfAnswers.get(mListOfQuestions.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot rely on ids
        // to track rows when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call instead of being
        // recycled.
        return getTextView(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return getTextView(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), parent);
    }

    private View getTextView(int layout, String text, ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which the list does itself.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(layout, parent, false);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows only display text and ignore taps.
        return false;
    }
}
