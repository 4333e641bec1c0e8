/*
 * Provides one TrainingRecordFragent page per string in its list, passing the string and the
 * shared selected-values map as fragment arguments under "data" and "SelectedValues".
 */
package com.example.encomplas.fmi.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.encomplas.fmi.fragment.TrainingRecordFragent;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainingRecordsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> listOfData = new ArrayList<>();
    private HashMap<String, String> mSelectedValues;

    public TrainingRecordsPagerAdapter(FragmentManager fm, ArrayList<String> listOfQues, HashMap<String,
            String> selectedValues) {
        super(fm);
        // Copies the strings, so later changes to the caller's list do not change the page count.
        this.listOfData.addAll(listOfQues);
        this.mSelectedValues = selectedValues;

    }

    @Override
    public Fragment getItem(int position) {

        TrainingRecordFragent myFragment = new TrainingRecordFragent();
        Bundle data = new Bundle();
        data.putString("data", listOfData.get(position));
        data.putSerializable("SelectedValues", mSelectedValues);
        myFragment.setArguments(data);
        return myFragment;
    }

    @Override
    public int getCount() {
        return listOfData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged, so
        // pages pick up new arguments.
        return POSITION_NONE;
    }
}
