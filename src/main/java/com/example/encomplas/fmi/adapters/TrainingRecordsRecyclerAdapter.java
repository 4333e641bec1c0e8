/*
 * Shows training-record questions as an expandable list. Each question is a group header with its
 * number, text and an up or down arrow, and it has exactly one child row of six progress
 * checkboxes. The checkbox state is restored from mSelectedValues, which maps question text to the
 * list of labels already selected for it. Each toggle is reported to OnChecked or OnUnChecked with
 * the question's index. Both views are inflated fresh on every call, ignoring convertView, so no
 * state carries over between rows.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.encomplas.fmi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainingRecordsRecyclerAdapter extends BaseExpandableListAdapter {

    private ArrayList<String> mListOfQuestions = new ArrayList<>();
    private Context mContext;
    private OnChecked mOnChecked;
    private OnUnChecked mOnUnChecked;
    /**
     * Keyed by the exact question string from mListOfQuestions; a question with no key gets a null
     * child list.
     */
    private HashMap<String, List<String>> mSelectedValues;

    public TrainingRecordsRecyclerAdapter(Context context, ArrayList<String> listOfQuestions,
                                          OnChecked onChecked, OnUnChecked onUnChecked,
                                          HashMap<String, List<String>> selectedValues) {

        this.mContext = context;
        this.mListOfQuestions = listOfQuestions;
        this.mOnChecked = onChecked;
        this.mOnUnChecked = onUnChecked;
        this.mSelectedValues = selectedValues;
    }

    @Override
    public int getGroupCount() {
        return mListOfQuestions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each question has a single child, the row holding all six checkboxes, so childPosition
        // is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListOfQuestions.get(groupPosition);
    }

    @Override
    public List<String> getChild(int groupPosition, int childPosition) {
        // Looks up the selected labels by question text rather than by position; childPosition is
        // not used. Returns null when the map has no entry for that question.
        return mSelectedValues.get(mListOfQuestions.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions themselves; getChildId gives 0 for every group
        // since each has one child.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group object is the question string itself.
        final String headerTitle = (String) getGroup(groupPosition);
        LayoutInflater infalInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with parent but without attaching, as the list adds the returned view itself.
        View view = infalInflater.inflate(R.layout.training_record_fragment, parent,
                false);
        TextView lblListHeader = (TextView) view.findViewById(R.id.txt_question);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        TextView lblListNum = (TextView) view.findViewById(R.id.txt_number);
        lblListNum.setTypeface(null, Typeface.BOLD);
        // Numbering starts at 1: group 0 shows "1", group 4 shows "5".
        lblListNum.setText(String.valueOf(groupPosition + 1));

        ImageView imgActionArrow = (ImageView) view.findViewById(R.id.action_arrow);
        // The arrow follows the expansion state passed in by the list: up when open, down when
        // collapsed.
        if (isExpanded) {

            imgActionArrow.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_action_arrow_up));

        } else {
            imgActionArrow.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.ic_action_arrow_down));
        }

        return view;
    }

    /**
     * One callback per checkbox, each given the group position of the question whose box was
     * cleared.
     */
    public interface OnUnChecked {
        void OnIntroducedUnChecked(int pos);

        void OnUnderFullInstructionUnChecked(int pos);

        void OnPromptedUnChecked(int pos);

        void OnSeldomPromptedUnChecked(int pos);

        void OnIndependentUnChecked(int pos);

        void OnTestReadyUnChecked(int pos);
    }

    /**
     * Mirror of OnUnChecked, called when a box becomes checked.
     */
    public interface OnChecked {
        void OnIntroducedChecked(int pos);

        void OnUnderFullInstructionChecked(int pos);

        void OnPromptedChecked(int pos);

        void OnSeldomPromptedChecked(int pos);

        void OnIndependentChecked(int pos);

        void OnTestReadyChecked(int pos);
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        List<String> childText = getChild(groupPosition, childPosition);
        LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh child row is inflated each time, so every checkbox starts from the layout's own
        // state before the saved labels are applied.
        View view = infalInflater.inflate(R.layout.list_item_training_records, parent, false);

        CheckBox mCbIntroduced = (CheckBox) view.findViewById(R.id.cbIntroduced);
        CheckBox mCbUnderFullInstruction = (CheckBox) view.findViewById(R.id.cbUnderFullInstruction);
        CheckBox mCbPrompted = (CheckBox) view.findViewById(R.id.cbPrompted);
        CheckBox mCbSeldomPrompted = (CheckBox) view.findViewById(R.id.cbSeldomPrompted);
        CheckBox mCbIndependent = (CheckBox) view.findViewById(R.id.cbIndependent);
        CheckBox mCbTestReady = (CheckBox) view.findViewById(R.id.cbTestReady);


        // Null means the map has no entry for this question.
        if (childText != null) {
            Log.d("TAG", "getChildView: " + childText.toString());
            if (childText.size() > 0) {
                // Each label turns on the checkbox whose text matches exactly; labels that match
                // no case are ignored, and duplicates just set the same box again. For example
                // ["Prompted", "Test Ready"] checks those two boxes and leaves the other four as
                // the layout inflated them.
                for (String checked : childText) {
                    switch (checked) {
                        case "Introduced":
                            mCbIntroduced.setChecked(true);
                            break;

                        case "Under Full Instruction":
                            mCbUnderFullInstruction.setChecked(true);
                            break;
                        case "Prompted":
                            mCbPrompted.setChecked(true);
                            break;
                        case "Seldom Prompted":
                            mCbSeldomPrompted.setChecked(true);
                            break;
                        case "Independent":
                            mCbIndependent.setChecked(true);
                            break;
                        case "Test Ready":
                            mCbTestReady.setChecked(true);
                            break;

                    }
                }
            }

        } else {
            mCbIndependent.setChecked(false);
            mCbUnderFullInstruction.setChecked(false);
            mCbPrompted.setChecked(false);
            mCbSeldomPrompted.setChecked(false);
            mCbIndependent.setChecked(false);
            mCbTestReady.setChecked(false);
        }


        // Listeners are attached only after the saved state is applied, so restoring checks above
        // fires no callbacks; only later user toggles reach OnChecked or OnUnChecked.
        mCbIntroduced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // groupPosition is captured as final, so each callback names the question this row
                // was built for.
                if (isChecked) {
                    mOnChecked.OnIntroducedChecked(groupPosition);
                } else {
                    mOnUnChecked.OnIntroducedUnChecked(groupPosition);
                }
            }
        });

        mCbUnderFullInstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOnChecked.OnUnderFullInstructionChecked(groupPosition);
                } else {
                    mOnUnChecked.OnUnderFullInstructionUnChecked(groupPosition);
                }
            }
        });

        mCbPrompted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOnChecked.OnPromptedChecked(groupPosition);
                } else {
                    mOnUnChecked.OnPromptedUnChecked(groupPosition);
                }
            }
        });

        mCbSeldomPrompted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOnChecked.OnSeldomPromptedChecked(groupPosition);
                } else {
                    mOnUnChecked.OnSeldomPromptedUnChecked(groupPosition);
                }
            }
        });

        mCbIndependent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOnChecked.OnIndependentChecked(groupPosition);
                } else {
                    mOnUnChecked.OnIndependentUnChecked(groupPosition);
                }
            }
        });

        // Same pattern for the last box; no code here unchecks one box when another is checked, so
        // several levels can be checked at once for one question.
        mCbTestReady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOnChecked.OnTestReadyChecked(groupPosition);
                } else {
                    mOnUnChecked.OnTestReadyUnChecked(groupPosition);
                }
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
