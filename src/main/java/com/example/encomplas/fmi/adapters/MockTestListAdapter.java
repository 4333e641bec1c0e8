/*
 * Lists mock test files by name and forwards taps on each row's view button to OnButtonClicked.
 * Only the file name, not the File or its path, is handed to the listener, so the receiver gets no
 * directory information from this adapter.
 */
package com.example.encomplas.fmi.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.R;

import java.io.File;
import java.util.ArrayList;

public class MockTestListAdapter extends RecyclerView.Adapter<MockTestListAdapter.ViewHolder> {

    ArrayList<File> mListOfMockTest = new ArrayList<>();
    OnButtonClicked mOnButtonClicked;
    Context mContext;

    public MockTestListAdapter(Context context, ArrayList<File> listOfMockTest, OnButtonClicked onButtonClicked) {
        this.mContext = context;
        this.mListOfMockTest = listOfMockTest;
        this.mOnButtonClicked = onButtonClicked;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_mock_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The File is captured when the row is bound; the click listener is replaced on every
        // bind, so a recycled row reports the file it currently shows.
        final File file = mListOfMockTest.get(holder.getAdapterPosition());
        holder.txtFileName.setText(file.getName());

        holder.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: "+file.getName());
                mOnButtonClicked.onViewButtonClicked(file.getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListOfMockTest.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * viewButton is a TextView acting as the button, cast from btn_view.
         */
        TextView txtFileName,viewButton;
        public ViewHolder(View itemView) {
            super(itemView);

            txtFileName = (TextView) itemView.findViewById(R.id.txt_file_name);
            viewButton = (TextView) itemView.findViewById(R.id.btn_view);
        }
    }

    /**
     * Single callback receiving the display name of the tapped file.
     */
    public interface OnButtonClicked{
        void onViewButtonClicked(String fileName);
    }
}
