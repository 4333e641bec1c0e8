/*
 * One screen both creates and edits a note: onCreate reads an optional NotesModel extra and fills
 * the two fields from it. The save menu item checks the fields and the network, and saveNote then
 * picks the add call (keyed by the stored user id) or the edit call (keyed by the note's id)
 * according to whether that extra was present. Both requests, on every outcome, end in
 * onNoteSaved, which dismisses the progress dialog and either finishes or shows the message. The
 * screen stays open whenever saving fails.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.model.NotesModel;
import com.example.encomplas.fmi.model.NotesResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a note, or edits the one NotesList passed under NotesList.NOTES. It closes once the server
 * reports status true, and NotesList reloads on resume.
 */
public class NotesActivity extends AppCompatActivity {

    private EditText mEtTitle, mEtText;
    private SharedPreferenceHelper mHelper;
    /**
     * Its presence alone chooses between the add and edit requests, and it is set only in
     * onCreate.
     */
    private NotesModel mNotesModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mHelper = new SharedPreferenceHelper(this);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtText = (EditText) findViewById(R.id.et_text);
        // Null when adding a new note.
        mNotesModel = getIntent().getParcelableExtra(NotesList.NOTES);
        if (mNotesModel != null) {
            mEtTitle.setText(mNotesModel.getTitle());
            mEtText.setText(mNotesModel.getText());
        }
    }

    private void saveNote(String title, String text) {
        UiUtils.showProgressDialog(this, "Saving note...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        // The two calls answer with different model types, so each branch has its own callback,
        // and both reduce to the same (status, message) pair.
        if (mNotesModel == null) {
            // The note is tied to the user id saved in the preferences by LoginActivity.
            service.addNotes(mHelper.getUserId(), title, text).enqueue(new Callback<NotesResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<NotesResponseModel> call, @NonNull Response<NotesResponseModel> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply still closes the screen only when the body's
                        // status is true.
                        onNoteSaved(response.body().isStatus(), response.body().getMessage());
                    } else {
                        // For a non-2xx reply the message is Retrofit's HTTP status message.
                        onNoteSaved(false, response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotesResponseModel> call, @NonNull Throwable t) {
                    onNoteSaved(false, t.getLocalizedMessage());
                }
            });
        } else {
            // Editing needs only the note's own id, not the user id.
            service.editNotesApi(mNotesModel.getId(), title, text).enqueue(new Callback<GeneralResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<GeneralResponseModel> call, @NonNull Response<GeneralResponseModel> response) {
                    if (response.isSuccessful()) {
                        onNoteSaved(response.body().isStatus(), response.body().getMessage());
                    } else {
                        onNoteSaved(false, response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GeneralResponseModel> call, @NonNull Throwable t) {
                    onNoteSaved(false, t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * The dialog is dismissed first on every path, so a failed save leaves the form editable with
     * its text intact.
     */
    private void onNoteSaved(boolean status, String message) {
        UiUtils.dismissProgressDialog(this);
        if (status) {
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notes, menu);
        // The menu is inflated before the superclass adds anything, so the save item shows on the
        // action bar.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.save:
                // Neither field is trimmed, so text made only of spaces counts as filled.
                String title = mEtTitle.getText().toString();
                String text = mEtText.getText().toString();
                // The title is checked first, so an empty title is reported even when the note
                // text is empty too.
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(this, "Please enter title", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "Please enter note", Toast.LENGTH_SHORT).show();
                } else if (NetworkUtils.isNetworkConnected(this)) {
                    saveNote(title, text);
                } else {
                    Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Handled items still reach the superclass, which returns false for them because it has
        // nothing of its own to do.
        return super.onOptionsItemSelected(item);
    }
}
