/*
 * Shows one training-record question with six checkboxes and tracks which are ticked. onCreate
 * reads the question text and a map from the arguments; onCreateView binds each checkbox to its
 * field and attaches a listener that adds or removes that box's label in one shared list, so the
 * list holds labels in the order they were ticked. onPause joins that list into one
 * comma-separated string and logs it.
 */
package com.example.encomplas.fmi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.encomplas.fmi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainingRecordFragent extends Fragment {
    /**
     * Question text from the "data" argument, set into txt_question in onCreateView.
     */
    private String mQuestionAnswer;
    private CheckBox cbIntroduced;
    private CheckBox cbUnderFullInstruction;
    private CheckBox cbSeldomPrompted;
    private CheckBox cbPrompted;
    private CheckBox cbIndependent;
    private CheckBox cbTestReady;

    // list of selected check boxes
    private ArrayList<String> mListOfSelectedOptions = new ArrayList<>();

    /**
     * Taken from the "SelectedValues" argument in onCreate; the value must be a HashMap or the
     * unchecked cast throws ClassCastException, and a missing key gives null.
     */
    private HashMap<String,String> mListOfSelectedCheckBox;

    /**
     * Each of the six listeners follows this pattern: ticking adds the box's label text, unticking
     * removes one equal string from the list through ArrayList.remove(Object). Example: tick
     * labels A then B gives [A, B]; untick A gives [B]. The body reads the field cbIntroduced
     * rather than buttonView, so that field must be assigned before the box can fire, which
     * onCreateView ensures.
     */
    private CompoundButton.OnCheckedChangeListener mIntroducedCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbIntroduced.getText().toString());
            else
                mListOfSelectedOptions.remove(cbIntroduced.getText().toString());
        }
    };
    private CompoundButton.OnCheckedChangeListener mUnderFullInstructionCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbUnderFullInstruction.getText().toString());
            else
                mListOfSelectedOptions.remove(cbUnderFullInstruction.getText().toString());
        }
    };
    /**
     * Bound to cbPrompted in onCreateView; same add and remove pattern as the other listeners.
     */
    private CompoundButton.OnCheckedChangeListener mPrompted = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbPrompted.getText().toString());
            else
                mListOfSelectedOptions.remove(cbPrompted.getText().toString());
        }
    };
    private CompoundButton.OnCheckedChangeListener mSeldomPromptedCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbSeldomPrompted.getText().toString());
            else
                mListOfSelectedOptions.remove(cbSeldomPrompted.getText().toString());
        }
    };
    private CompoundButton.OnCheckedChangeListener mIndependentCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbIndependent.getText().toString());
            else
                mListOfSelectedOptions.remove(cbIndependent.getText().toString());
        }
    };
    /**
     * If two boxes carried the same label text, unticking either would remove the first matching
     * entry, since removal matches by string equality.
     */
    private CompoundButton.OnCheckedChangeListener mTestReadyCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked)
                mListOfSelectedOptions.add(cbTestReady.getText().toString());
            else
                mListOfSelectedOptions.remove(cbTestReady.getText().toString());
        }
    };


    /**
     * Runs before onCreateView, so mQuestionAnswer is set by the time it is shown; getArguments()
     * must not return null here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();
        mQuestionAnswer = data.getString("data");
        mListOfSelectedCheckBox = (HashMap<String, String>) data.getSerializable("SelectedValues");
        Log.d("TAG", "onCreate: "+mListOfSelectedCheckBox);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.training_record_fragment, container, false);

        TextView txtQuestion = (TextView) v.findViewById(R.id.txt_question);

        // Each box is stored in its field before its listener is attached, because the listener
        // body reads that field to get the label text.
        cbIntroduced = (CheckBox) v.findViewById(R.id.cbIntroduced);
        cbIntroduced.setOnCheckedChangeListener(mIntroducedCheck);

        cbUnderFullInstruction = (CheckBox) v.findViewById(R.id.cbUnderFullInstruction);
        cbUnderFullInstruction.setOnCheckedChangeListener(mUnderFullInstructionCheck);

        cbPrompted = (CheckBox) v.findViewById(R.id.cbPrompted);
        cbPrompted.setOnCheckedChangeListener(mPrompted);

        cbSeldomPrompted = (CheckBox) v.findViewById(R.id.cbSeldomPrompted);
        cbSeldomPrompted.setOnCheckedChangeListener(mSeldomPromptedCheck);

        cbIndependent = (CheckBox) v.findViewById(R.id.cbIndependent);
        cbIndependent.setOnCheckedChangeListener(mIndependentCheck);

        cbTestReady = (CheckBox) v.findViewById(R.id.cbTestReady);
        cbTestReady.setOnCheckedChangeListener(mTestReadyCheck);

        txtQuestion.setText(mQuestionAnswer);

        return v;
    }

    @Override
    public void onPause() {
        // Joins labels in tick order with ", ", so [A, B] becomes "A, B" and an empty list becomes
        // an empty string; the result is only logged here.
        String data = TextUtils.join(", ",mListOfSelectedOptions);
        Log.d("TAG", "onPause: "+data);
        super.onPause();
    }
}
