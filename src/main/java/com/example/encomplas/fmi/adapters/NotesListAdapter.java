/*
 * Shows notes as title and text rows and reports two user actions through one listener interface:
 * a tap on a delete icon and a tap on the row itself. The delete listener is set on each bind and
 * sends the note's id with its current position. The row tap is set once in the ViewHolder
 * constructor and sends only the position. The constructor accepts the NotesList activity as its
 * context, so this adapter is tied to that screen.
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
import com.example.encomplas.fmi.activity.NotesList;
import com.example.encomplas.fmi.model.NotesModel;

import java.util.ArrayList;

public class NotesListAdapter extends RecyclerView.Adapter<NotesListAdapter.ViewHolder> {

    private ArrayList<NotesModel> mListOfNotes = new ArrayList<>();
    private Context mContext;
    private onDeleteButtonClickListener mOnDeleteButtonClickListener;

    public NotesListAdapter(NotesList context, ArrayList<NotesModel> listOfNotes,
                            onDeleteButtonClickListener onDeleteButtonClickListener) {
        this.mContext = context;
        this.mListOfNotes = listOfNotes;
        this.mOnDeleteButtonClickListener = onDeleteButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_notes_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The note is captured at bind time; its id is used on delete, while the position is read
        // again at click time.
        final NotesModel notesModel = mListOfNotes.get(holder.getAdapterPosition());

        holder.mTxtTitle.setText(notesModel.getTitle());
        holder.mTxtDescription.setText(notesModel.getText());

        holder.mImDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip clicks while the row is being removed or not yet laid out, when the
                // position is NO_POSITION.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnDeleteButtonClickListener.onDeleteButtonClicked(notesModel.getId(), holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListOfNotes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtTitle, mTxtDescription;
        ImageView mImDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            mTxtDescription = (TextView) itemView.findViewById(R.id.txt_description);
            mImDelete = (ImageView) itemView.findViewById(R.id.im_delete);

            // Set once per holder rather than per bind, since it only needs the live adapter
            // position and no bound model.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnDeleteButtonClickListener.onListItemClicked(getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface onDeleteButtonClickListener {
        void onDeleteButtonClicked(int id, int pos);
        void onListItemClicked(int pos);
    }
}
