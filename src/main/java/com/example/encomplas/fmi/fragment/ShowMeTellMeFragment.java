/*
 * Shows one question and its answer taken from an SMTMResponse. onCreate pulls the object out of
 * the fragment arguments, and onCreateView, which the lifecycle runs afterwards, copies its
 * question and answer into two text views of the inflated layout.
 */
package com.example.encomplas.fmi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.model.SMTMResponse;

public class ShowMeTellMeFragment extends Fragment {

    private SMTMResponse mQuestionAnswer;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments holding a Parcelable SMTMResponse under key "data"; a missing key
        // leaves this field null, and the setText calls in onCreateView dereference it.
        mQuestionAnswer = getArguments().getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.show_me_tell_me_fragment,container,false);
        TextView txtQuestion = (TextView) v.findViewById(R.id.txt_question);
        TextView txtAnswer = (TextView) v.findViewById(R.id.txt_answer);
        txtQuestion.setText(mQuestionAnswer.getQuestion());
        txtAnswer.setText(mQuestionAnswer.getAnswer());
        
        return v;
    }
}
