/*
 * Drives the notes list and the note editor against the API, seeding two notes and reading the
 * server's notes back to check each add, edit and delete. storedNotes reads the notes of the user
 * that openList sets. save builds the editor from a given intent: an intent the list started opens
 * it for an edit or a new note, and an empty intent opens a new note. save taps the save menu item
 * but does not wait.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.encomplas.fmi.activity.NotesActivity;
import com.example.encomplas.fmi.activity.NotesList;
import com.example.encomplas.fmi.model.NotesModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NotesTest extends ScreenTestBase {

    /**
     * Id of the signed-in user whose notes are seeded and read back.
     */
    private String user;

    /**
     * Seeds two notes in this order, so row 0 is Mirrors and row 1 is Signals once the list has
     * loaded.
     */
    private NotesList openList() throws Exception {
        user = signIn("ann@example.com", "student");
        service.addNotes(user, "Mirrors", "Check them often").execute();
        service.addNotes(user, "Signals", "Signal early").execute();
        NotesList list = Robolectric.setupActivity(NotesList.class);
        awaitResponse();
        return list;
    }

    private static RecyclerView rows(NotesList list) {
        return (RecyclerView) list.findViewById(R.id.rv_notes);
    }

    /**
     * Reads the server's notes in their stored order, independent of the list on screen.
     */
    private List<NotesModel> storedNotes() throws Exception {
        return service.getAllNotes(user).execute().body().getResponse();
    }

    private static NotesActivity save(Intent intent, String title, String text) {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_text)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.save);
        return activity;
    }

    /**
     * Deletes row 0 after answering the confirmation dialog with its positive button.
     */
    private static void confirmDelete(NotesList list) throws Exception {
        row(rows(list), 0).findViewById(R.id.im_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to the main looper; run it so the delete's progress shows.
        shadowOf(Looper.getMainLooper()).idle();
        awaitResponse();
    }

    @Test
    public void listsNotesAndAddsOneFromTheMenu() throws Exception {
        NotesList list = openList();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("Signals", ((TextView) row(rows(list), 1).findViewById(R.id.txt_title)).getText().toString());

        // The add menu item starts the editor, and the intent it started is passed on unchanged.
        shadowOf(list).clickMenuItem(R.id.menu_add_notes);
        NotesActivity added = save(shadowOf(list).getNextStartedActivity(), "Speed", "Watch the limit");
        awaitResponse();
        assertTrue(added.isFinishing());
        // Index 2 means the new note was added after the two seeded ones.
        assertEquals("Speed", storedNotes().get(2).getTitle());
    }

    @Test
    public void editsTheTappedNote() throws Exception {
        NotesList list = openList();
        row(rows(list), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        NotesActivity edited = save(intent, "Mirrors and signals", "Check them often");
        awaitResponse();
        assertTrue(edited.isFinishing());
        assertEquals("Mirrors and signals", storedNotes().get(0).getTitle());
        // The count stays at two, so the tapped note was changed in place rather than added as a
        // third.
        assertEquals(2, storedNotes().size());
    }

    @Test
    public void deletesANoteOnceConfirmed() throws Exception {
        NotesList list = openList();
        confirmDelete(list);
        // The row is removed only after the server confirms the delete.
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertEquals("Signals", storedNotes().get(0).getTitle());
    }

    @Test
    public void keepsTheRowWhenTheServerRefusesTheDelete() throws Exception {
        NotesList list = openList();
        // Removing the note on the server first makes the app's delete refer to a missing note, so
        // the server refuses it and both rows stay.
        service.deleteNotes(storedNotes().get(0).getId()).execute();
        confirmDelete(list);
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("Note not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        Intent intent = new Intent();
        // A save refused for an empty title leaves the editor open.
        assertFalse(save(intent, "", "text").isFinishing());
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        save(intent, "Title", "");
        assertEquals("Please enter note", ShadowToast.getTextOfLatestToast());
        // No progress dialog appeared, so neither save started a request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
