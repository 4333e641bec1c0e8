/*
 * Shows a list of appointments in a RecyclerView, one row per AppoinmentListModel with its date,
 * time and paid amount. The list is held by reference from the caller, so whatever the caller does
 * to that list object is what the adapter counts and binds. Row taps and delete-icon taps go back
 * through OnListItemClick. Both read the holder's current adapter position at click time rather
 * than the position given to onBindViewHolder, so they report the right item after rows have
 * moved.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.model.AppoinmentListModel;

import java.util.ArrayList;

public class AppoinmentListAdapter extends RecyclerView.Adapter<AppoinmentListAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; getItemCount, binding and every click read
     * this same list object.
     */
    private ArrayList<AppoinmentListModel> mListOfAppoinments = new ArrayList<>();
    private Context mContext;
    private OnListItemClick mOnListItemClick;

    public AppoinmentListAdapter(Context mContext, ArrayList<AppoinmentListModel> mListOfAppoinments,
                                 OnListItemClick onListItemClick) {
        this.mContext = mContext;
        this.mListOfAppoinments = mListOfAppoinments;
        this.mOnListItemClick = onListItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_appoinment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final AppoinmentListModel appoinmentListModel = mListOfAppoinments.get(holder.getAdapterPosition());

        holder.mTxtDate.setText(appoinmentListModel.getDate());
        holder.mTxtTime.setText(appoinmentListModel.getTime());
        // The paid value is shown after a pound sign and a space, so a paid value of "30" reads "£
        // 30".
        holder.mTxtAmount.setText(String.format("\u00a3 %s", appoinmentListModel.getPaid()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION is returned while the row is being removed or before layout; the
                // click is ignored then, so get is never called with an invalid index.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnListItemClick.onRecordClickListener(mListOfAppoinments.get(holder.getAdapterPosition()));
                }
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Sends the record's id together with its current position in the list.
                    mOnListItemClick.onRecordDeleteClickListener(mListOfAppoinments.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListOfAppoinments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtDate, mTxtTime, mTxtAmount;
        private ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtDate = (TextView) itemView.findViewById(R.id.txt_date);
            mTxtTime = (TextView) itemView.findViewById(R.id.txt_time);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txt_amount);
            mIvDelete = (ImageView) itemView.findViewById(R.id.im_app_delete);

        }
    }

    /**
     * Callbacks the host implements: one for a tap on the whole row, one for the delete icon.
     */
    public interface OnListItemClick {
        void onRecordClickListener(AppoinmentListModel model);

        void onRecordDeleteClickListener(int id, int position);
    }
}
