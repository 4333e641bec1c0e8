package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.TrainingRecordListAdapter;
import com.example.encomplas.fmi.model.TrainingRecordModel;

import java.util.ArrayList;

/**
 * Lists training records. The adapter receives mListOfTrainingModel by reference, so rows appear
 * only once that list is filled and the adapter is notified.
 */
public class TrainingRecordListActivity extends AppCompatActivity {

    private ArrayList<TrainingRecordModel> mListOfTrainingModel = new ArrayList<>();
    private TrainingRecordListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_record_list);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_training_record_list);

        // Argument order here is list then context, unlike NotesListAdapter, which takes context
        // first.
        mAdapter = new TrainingRecordListAdapter(mListOfTrainingModel, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
    }
}
