/*
 * Displays a numbered list of driving tips, binding each DrivingTipsModel's text into a row and
 * labelling it with its place in the list. The list is the caller's own object, held by reference,
 * and rows have no click handling.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.model.DrivingTipsModel;

import java.util.ArrayList;

public class DrivingTipsAdapter extends RecyclerView.Adapter<DrivingTipsAdapter.ViewHolder> {

    private ArrayList<DrivingTipsModel> mListOfDrivingTips = new ArrayList<>();

    private Context mContext;

    /**
     * Keeps the passed list itself, not a copy.
     */
    public DrivingTipsAdapter(Context context, ArrayList<DrivingTipsModel> drivingTipsList) {
        this.mListOfDrivingTips = drivingTipsList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_driving_tips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTxtTips.setText(mListOfDrivingTips.get(holder.getAdapterPosition()).getText());
        // The number shown is the position plus one, so the first tip reads "1"; numbers follow
        // list order and shift if items are inserted or removed.
        holder.mTxtTipNumber.setText(String.valueOf(holder.getAdapterPosition() + 1));
    }

    @Override
    public int getItemCount() {
        return mListOfDrivingTips.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtTips, mTxtTipNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtTips = (TextView) itemView.findViewById(R.id.txt_driving_list);
            mTxtTipNumber = (TextView) itemView.findViewById(R.id.txt_number);

        }
    }
}
