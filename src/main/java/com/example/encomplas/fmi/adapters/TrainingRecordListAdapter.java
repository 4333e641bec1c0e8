/*
 * Binds a list of TrainingRecordModel to RecyclerView rows built from the stock single-line
 * Android layout. Each row shows only the record's user id in a fixed "Student" format. The
 * adapter reads the caller's list directly, so it shows any later change only after the caller
 * notifies it.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.model.TrainingRecordModel;

import java.util.ArrayList;

/**
 * A row per training record, showing the id of the student it belongs to.
 */
public class TrainingRecordListAdapter extends RecyclerView.Adapter<TrainingRecordListAdapter.ViewHolder> {

    private ArrayList<TrainingRecordModel> mListOfTrainingRecords;
    private Context mContext;

    public TrainingRecordListAdapter(ArrayList<TrainingRecordModel> listOfTrainingRecords, Context context) {
        this.mListOfTrainingRecords = listOfTrainingRecords;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_1 is a single TextView whose id is android.R.id.text1,
        // which the ViewHolder looks up.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // %s prints the id as it comes, so a user_id of "12" shows "Student 12" and a null id
        // shows "Student null".
        holder.mTxtUserId.setText(String.format("Student %s",
                mListOfTrainingRecords.get(holder.getAdapterPosition()).getUser_id()));
    }

    @Override
    public int getItemCount() {
        return mListOfTrainingRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtUserId;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that binding does no view searches.
            mTxtUserId = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
