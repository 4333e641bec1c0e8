/*
 * Loads questions with their answers from the server and shows them in an expandable list, with
 * one group per question and its answer as that group's single child. onCreate starts the request,
 * then builds the adapter over mListOfQues and mListOfAnswers. On success, the Retrofit callback
 * stores the response rows and passes them through setUpAdapter into those two collections before
 * notifying the adapter. The request runs once each time the activity is created.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.ShowMeTellMeAdapter;
import com.example.encomplas.fmi.model.SMTMResponse;
import com.example.encomplas.fmi.model.ShowMeTellMeModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowMeTellMeActivity extends AppCompatActivity {
    private ViewPager pager;
    private FragmentManager fm;
    private ShowMeTellMeAdapter smtmAdapter;
    private ExpandableListView expList;
    /**
     * Raw response rows. The success callback replaces this list by reference.
     */
    private ArrayList<SMTMResponse> listOfQues = new ArrayList<>();
    private ArrayList<String> mListOfQues = new ArrayList<String>();
    /**
     * Maps each question text to a one-element answer list, which gives the child rows of that
     * group.
     */
    private HashMap<String,ArrayList<String>> mListOfAnswers = new HashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_me_tell_me);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The request starts before smtmAdapter is assigned below. Retrofit posts its Android
        // callbacks to the main thread, so they run only after onCreate returns and the adapter
        // exists.
        getQuestionAndAnswer();
        pager = (ViewPager) findViewById(R.id.pager);
        fm = getSupportFragmentManager();
        expList = (ExpandableListView) findViewById(R.id.exp_list_view);
        smtmAdapter = new ShowMeTellMeAdapter(this, mListOfQues, mListOfAnswers);

        expList.setAdapter(smtmAdapter);
    }

    private void getQuestionAndAnswer() {
        UiUtils.showProgressDialog(this,"Fetching Data ...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        Call<ShowMeTellMeModel> responseModelCall = service.getQuestionsAndAnswers();
        responseModelCall.enqueue(new Callback<ShowMeTellMeModel>() {
            @Override
            public void onResponse(@NonNull Call<ShowMeTellMeModel> call, @NonNull Response<ShowMeTellMeModel> response) {
                UiUtils.dismissProgressDialog(ShowMeTellMeActivity.this);
                // A non-successful HTTP response only closes the dialog, so no message appears and
                // the list stays empty.
                if (response.isSuccessful()){
                    ShowMeTellMeModel showMeTellMeModel = response.body();
                    ShowMeTellMeActivity.this.listOfQues = showMeTellMeModel.getmListQuesAns();
                    setUpAdapter();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShowMeTellMeModel> call, @NonNull Throwable t) {
                // On failure the dialog closes and the list stays empty, with the error shown.
                UiUtils.dismissProgressDialog(ShowMeTellMeActivity.this);
                Toast.makeText(ShowMeTellMeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Appends to the display collections without clearing them first. For example, a row with
     * question "Q1" and answer "A1" adds "Q1" to mListOfQues and maps "Q1" to ["A1"]. If two rows
     * share the same question text, the map keeps only the later answer while mListOfQues holds
     * the question twice.
     */
    private void setUpAdapter(){
        for(SMTMResponse smtmResponse:listOfQues){
            mListOfQues.add(smtmResponse.getQuestion());
            ArrayList<String> stringArrayList = new ArrayList<String>();
            stringArrayList.add(smtmResponse.getAnswer());
            mListOfAnswers.put(smtmResponse.getQuestion(),stringArrayList);
        }
        smtmAdapter.notifyDataSetChanged();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Every item, home included, is then passed to the superclass,
        // whose result is returned.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
