/*
 * Builds a sorted list of the PDF files in one folder under the app's private files directory and
 * hands it to MockTestListAdapter with a callback. When the callback fires with a file name, it
 * rebuilds the File from mFolder, wraps it in a content URI and starts an ACTION_VIEW intent for
 * it. mFolder is set in onCreate before the adapter exists, so the callback always finds it set.
 */
package com.example.encomplas.fmi.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.MockTestListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the mock-test PDF files kept in the app's "mock_tests" folder (under its files
 * directory) and opens the one whose View is tapped in a PDF viewer, through the FileProvider.
 */
public class MockTestActivity extends AppCompatActivity {

    public static final String MOCK_TEST_FOLDER = "mock_tests";

    /**
     * Filled once in onCreate and passed straight to the adapter; it is not refreshed when the
     * folder changes while the screen is open.
     */
    private ArrayList<File> mListOfMockTest = new ArrayList<>();
    private File mFolder;

    /**
     * The adapter reports only a name, so the full path is rebuilt from mFolder plus that name.
     */
    private MockTestListAdapter.OnButtonClicked mOnButtonClicked = new MockTestListAdapter.OnButtonClicked() {
        @Override
        public void onViewButtonClicked(String fileName) {
            // The authority must equal the one a FileProvider is declared with, and the folder
            // must be one it shares; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(MockTestActivity.this,
                    getPackageName() + ".fileprovider", new File(mFolder, fileName));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // The viewer app cannot open a private content URI without this temporary read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MockTestActivity.this, "No app found to open PDF", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mFolder = new File(getFilesDir(), MOCK_TEST_FOLDER);
        // listFiles returns null when the folder does not exist or cannot be read, which the null
        // check turns into an empty list.
        File[] files = mFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                // The extension test ignores case, so "Test1.PDF" is listed as well as
                // "test1.pdf".
                if (file.getName().toLowerCase().endsWith(".pdf")) {
                    mListOfMockTest.add(file);
                }
            }
        }
        // File ordering compares path strings, so "test10.pdf" comes before "test2.pdf".
        Collections.sort(mListOfMockTest);
        RecyclerView rvMockTest = (RecyclerView) findViewById(R.id.rv_mock_test);
        rvMockTest.setLayoutManager(new LinearLayoutManager(this));
        rvMockTest.setAdapter(new MockTestListAdapter(this, mListOfMockTest, mOnButtonClicked));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
