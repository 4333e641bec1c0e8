/*
 * Shows the stored user's notes in a list and lets the user open, add or delete one, reloading
 * them from the server each time the screen comes to the front. onCreate sets up the RecyclerView
 * with the adapter and the row listener. onResume then checks for a network and calls getAllNotes,
 * which refills mListOfNotes in place. A delete goes from the row listener through a confirm
 * dialog to deleteNote, which removes that row locally on a true status. Both requests show a
 * progress dialog that each callback closes before reading the result.
 */
package com.example.encomplas.fmi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.NotesListAdapter;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.model.NotesModel;
import com.example.encomplas.fmi.model.NotesResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesList extends AppCompatActivity {

    /**
     * A list tap puts the chosen note under this key. The add menu item starts NotesActivity with
     * nothing under it.
     */
    public static final String NOTES = "notes";

    /**
     * Rows given to the adapter. In this class, only getAllNotes refills the list and only a
     * successful deleteNote shortens it, both from Retrofit callbacks on the main thread.
     */
    private ArrayList<NotesModel> mListOfNotes = new ArrayList<>();
    private NotesListAdapter mListOfAdapter;
    private SharedPreferenceHelper mSharedPreferenceHelper;

    /**
     * Gets row events from the adapter. notesId is the server id sent in the delete request, and
     * position is the row index that is later removed from mListOfNotes.
     */
    private NotesListAdapter.onDeleteButtonClickListener mOnDeleteButtonClicked = new NotesListAdapter
            .onDeleteButtonClickListener() {

        @Override
        public void onDeleteButtonClicked(final int notesId, final int position) {

            AlertDialog.Builder builder = new AlertDialog.Builder(NotesList.this);

            builder.setMessage("Are you sure to delete?");
            // OK starts the delete only when a network is found. Offline, the dialog closes and
            // nothing else happens, with no message shown.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (NetworkUtils.isNetworkConnected(NotesList.this)) {
                        deleteNote(notesId, position);
                    }
                }
            });

            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    dialog.dismiss();
                }
            });
            builder.show();

        }

        @Override
        public void onListItemClicked(int position) {
            Intent intent = new Intent(NotesList.this, NotesActivity.class);
            // NotesModel travels as a Parcelable. NotesActivity reads the note back under the
            // NOTES key.
            intent.putExtra(NOTES, mListOfNotes.get(position));
            startActivity(intent);


        }
    };


    /**
     * Deletes on the server first and, on a true status, drops the row at position instead of
     * refetching. For example, with three notes and position 1, the list shrinks to two and the
     * former third note moves to index 1. A false status or an HTTP error leaves the list as it
     * was and shows the server or HTTP message.
     */
    private void deleteNote(int notesId, final int position) {
        UiUtils.showProgressDialog(this, "Deleting note...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        Call<GeneralResponseModel> responseModelCall = service.deleteNotes(notesId);
        responseModelCall.enqueue(new Callback<GeneralResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponseModel> call, @NonNull Response<GeneralResponseModel>
                    response) {
                UiUtils.dismissProgressDialog(NotesList.this);
                if (response.isSuccessful()) {
                    GeneralResponseModel generalResponseModel = response.body();
                    if (generalResponseModel.isStatus()) {
                        mListOfNotes.remove(position);
                        mListOfAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(NotesList.this, generalResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotesList.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponseModel> call, @NonNull Throwable t) {
                UiUtils.dismissProgressDialog(NotesList.this);
                t.printStackTrace();
                Toast.makeText(NotesList.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Created here because onResume, which always follows onCreate, reads the user id through
        // it in getAllNotes.
        mSharedPreferenceHelper = new SharedPreferenceHelper(this);

        RecyclerView rv_notesList = (RecyclerView) findViewById(R.id.rv_notes);

        rv_notesList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before onResume's fetch, because that callback calls
        // notifyDataSetChanged on mListOfAdapter.
        mListOfAdapter = new NotesListAdapter(this, mListOfNotes, mOnDeleteButtonClicked);
        rv_notesList.setAdapter(mListOfAdapter);


    }

    /**
     * Requests every note for the stored user id. On a true status it uses clear then addAll, so
     * notes from an earlier load are not listed twice. A false status or HTTP error keeps the rows
     * already shown and shows a message.
     */
    private void getAllNotes() {
        UiUtils.showProgressDialog(this, "Fetching notes...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        Call<NotesResponseModel> responseModelCall = service.getAllNotes(mSharedPreferenceHelper.getUserId());
        responseModelCall.enqueue(new Callback<NotesResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<NotesResponseModel> call, @NonNull Response<NotesResponseModel>
                    response) {
                UiUtils.dismissProgressDialog(NotesList.this);
                if (response.isSuccessful()) {
                    NotesResponseModel responseModel = response.body();
                    if (responseModel.isStatus()) {
                        mListOfNotes.clear();
                        mListOfNotes.addAll(responseModel.getResponse());
                        mListOfAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(NotesList.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(NotesList.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotesResponseModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                UiUtils.dismissProgressDialog(NotesList.this);
                Toast.makeText(NotesList.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notes_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, including unknown ones. Home closes this screen, and the add
     * item opens NotesActivity with no note attached.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_add_notes:
                Intent intent = new Intent(this, NotesActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs on first show and on each return, such as coming back from NotesActivity, so the list
     * is reloaded every time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (NetworkUtils.isNetworkConnected(this)) {
            getAllNotes();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
