/*
 * Shows a fixed list of driving-training questions in an expandable list, where each question can
 * carry several ticked progress labels, and saves those ticks to the server for the current user.
 * The questions come from a string array. The ticks live in one map, keyed by question text, that
 * is shared by reference with the adapter. On start, when online, getData fetches the stored
 * record and differentiateData fills the map. The adapter's check and uncheck callbacks then
 * rebuild the entries as the user ticks. The save menu item makes sendTrainingRecord flatten the
 * map into request parameters and send it to the save or update endpoint, choosing by
 * recordLoaded.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.TrainingRecordsRecyclerAdapter;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.model.TrainingRecordModel;
import com.example.encomplas.fmi.model.TrainingRecordResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingRecordsActivity extends AppCompatActivity {
private ExpandableListView mExpandableListView;

/**
 * Built in onCreate over listOfQues and the same selectedValues instance, so the callbacks and
 * differentiateData only change the map and then ask this adapter to redraw.
 */
private TrainingRecordsRecyclerAdapter mAdapter;
/**
 * Question labels in the order of R.array.training_records. differentiateData reads indexes 0 to
 * 28, so the array needs at least 29 entries or get throws IndexOutOfBoundsException.
 * sendTrainingRecord matches these labels by exact text.
 */
private ArrayList<String> listOfQues = new ArrayList<>();

/**
 * Scratch list that each check callback replaces with a new instance before filling it, so the
 * list it leaves in the map is never the one the next tick builds.
 */
private ArrayList<String> optionsSelected = new ArrayList<>();
/**
 * Question label mapped to its ticked labels. A question with nothing stored has no key at all.
 * Values loaded by differentiateData are fixed-size Arrays.asList views, so both listeners copy a
 * value into a new ArrayList before adding or removing.
 */
private HashMap<String, List<String>> selectedValues = new HashMap<>();
/**
 * Supplies the user id used for both the fetch and the save parameters.
 */
private SharedPreferenceHelper mHelper;
/**
 * True once getData has loaded the user's stored record. Save then sends an update; without a
 * loaded record it sends a new record.
 */
private boolean recordLoaded = false;
/**
 * Each callback gets the group position of the question, looks up its label in listOfQues and
 * appends one literal label to that question's list. Example: Controls holds [Introduced] and
 * OnPromptedChecked(1) runs, so a new list [Introduced, Prompted] replaces it. The label is
 * appended without checking whether it is already present.
 */
private TrainingRecordsRecyclerAdapter.OnChecked mOnCheckedListener = new TrainingRecordsRecyclerAdapter.OnChecked() {
    @Override
    public void OnIntroducedChecked(int position) {
        // Fresh list so the list already stored for any question is not changed in place.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            // Copy first, because a list loaded from the server is fixed-size and calling add on
            // it throws UnsupportedOperationException.
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Introduced");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "OnIntroducedChecked: " + selectedValues.get(listOfQues.get(position)));
        } else {
            // First tick for this question creates a one-element list.
            optionsSelected.add("Introduced");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }
    }

    @Override
    public void OnUnderFullInstructionChecked(int position) {
        // Same copy, append and replace steps as OnIntroducedChecked, with the label Under Full
        // Instruction.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Under Full Instruction");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "Under Full Instruction: " + selectedValues.get(listOfQues.get(position)));
        } else {
            optionsSelected.add("Under Full Instruction");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }
    }

    @Override
    public void OnPromptedChecked(int position) {
        // Same steps with the label Prompted.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Prompted");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "Prompted: " + selectedValues.get(listOfQues.get(position)));

        } else {
            optionsSelected.add("Prompted");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }

    }

    @Override
    public void OnSeldomPromptedChecked(int position) {
        // Same steps with the label Seldom Prompted.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Seldom Prompted");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "Seldom Prompted: " + selectedValues.get(listOfQues.get(position)));
        } else {
            optionsSelected.add("Seldom Prompted");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }
    }

    @Override
    public void OnIndependentChecked(int position) {
        // Same steps with the label Independent.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Independent");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "Independent: " + selectedValues.get(listOfQues.get(position)));
        } else {
            optionsSelected.add("Independent");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }
    }

    @Override
    public void OnTestReadyChecked(int position) {
        // Same steps with the label Test Ready.
        optionsSelected = new ArrayList<>();
        if (selectedValues.containsKey(listOfQues.get(position))) {
            optionsSelected.addAll(selectedValues.get(listOfQues.get(position)));
            optionsSelected.add("Test Ready");
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), optionsSelected);
            Log.e("TAG", "Test Ready : " + selectedValues.get(listOfQues.get(position)));
        } else {
            optionsSelected.add("Test Ready");
            selectedValues.put(listOfQues.get(position), optionsSelected);
        }
    }
};
/**
 * Each callback removes one label from the question's list by copying the list, deleting the label
 * and storing the copy. A question with no entry is left alone. The labels come from string
 * resources while checks add literals, so a removal only matches when the resource text equals the
 * literal exactly.
 */
private TrainingRecordsRecyclerAdapter.OnUnChecked mOnUnCheckedListener = new TrainingRecordsRecyclerAdapter.OnUnChecked() {
    @Override
    public void OnIntroducedUnChecked(int position) {
        if (selectedValues.containsKey(listOfQues.get(position))) {
            // Copy into a resizable list, because remove on a fixed-size Arrays.asList value would
            // throw.
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_introduced))) {
                // List.remove(Object) drops only the first occurrence, so a label that was
                // appended twice leaves one copy behind.
                selected.remove(getString(R.string.txt_introduced));
            }
            // The key stays even when the list ends up empty, and the question is sent as an empty
            // string.
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }

    @Override
    public void OnUnderFullInstructionUnChecked(int position) {
        // Same copy, remove and replace steps as above, for R.string.txt_under_full_instruction.
        if (selectedValues.containsKey(listOfQues.get(position))) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_under_full_instruction))) {
                selected.remove(getString(R.string.txt_under_full_instruction));
            }
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }

    @Override
    public void OnPromptedUnChecked(int position) {
        // Same steps for R.string.txt_prompted.
        if (selectedValues.containsKey(listOfQues.get(position))) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_prompted))) {
                selected.remove(getString(R.string.txt_prompted));
            }
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }

    @Override
    public void OnSeldomPromptedUnChecked(int position) {

        // Same steps for R.string.txt_seldom_prompted.
        if (selectedValues.containsKey(listOfQues.get(position))) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_seldom_prompted))) {
                selected.remove(getString(R.string.txt_seldom_prompted));
            }
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }

    @Override
    public void OnIndependentUnChecked(int position) {
        // Same steps for R.string.txt_independent.
        if (selectedValues.containsKey(listOfQues.get(position))) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_independent))) {
                selected.remove(getString(R.string.txt_independent));
            }
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }

    @Override
    public void OnTestReadyUnChecked(int position) {
        // Same steps for R.string.txt_test_ready.
        if (selectedValues.containsKey(listOfQues.get(position))) {
            ArrayList<String> selected = new ArrayList<>();
            selected.addAll(selectedValues.get(listOfQues.get(position)));
            if (selected.contains(getString(R.string.txt_test_ready))) {
                selected.remove(getString(R.string.txt_test_ready));
            }
            selectedValues.remove(listOfQues.get(position));
            selectedValues.put(listOfQues.get(position), selected);
        }
    }
};
/**
 * Loads the questions, starts the fetch when a network is present, and then binds the adapter.
 * Retrofit on Android delivers callbacks on the main thread, so they run only after onCreate
 * returns and mAdapter is set by then.
 */
@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_records);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    mHelper = new SharedPreferenceHelper(this);
    // Must run before getData and before the adapter is built, because differentiateData indexes
    // this list and the adapter renders it.
    Collections.addAll(listOfQues, getResources().getStringArray(R.array.training_records));
    if (NetworkUtils.isNetworkConnected(this)) {
        getData();

    } else {
        // Offline, nothing is fetched and the list opens with no options ticked. A save then goes
        // through the save call rather than update.
        Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
    }
    mExpandableListView = (ExpandableListView) findViewById(R.id.rv_training_records);
    // Passes the live selectedValues map rather than a copy, which keeps the adapter's ticks and
    // the saved data in sync.
    mAdapter = new TrainingRecordsRecyclerAdapter(this,
            listOfQues, mOnCheckedListener, mOnUnCheckedListener, selectedValues);
    mExpandableListView.setAdapter(mAdapter);


}

/**
 * Shows a progress dialog and asks the service for this user's stored record. The record is
 * applied only when the HTTP call succeeds and the body's status flag is true. An HTTP error or a
 * false status closes the dialog silently, leaving the map empty and recordLoaded false, so a
 * later save creates a record.
 */
private void getData() {
    UiUtils.showProgressDialog(this, "Fetching Data...");
    FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
    service.getTrainingRecords(mHelper.getUserId()).enqueue(new Callback<TrainingRecordResponseModel>() {
        @Override
        public void onResponse(@NonNull Call<TrainingRecordResponseModel> call, @NonNull Response<TrainingRecordResponseModel> response) {
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            if (response.isSuccessful()) {
                TrainingRecordResponseModel trainingRecordResponseModel = response.body();
                if (trainingRecordResponseModel.isStatus()) {
                    // Set before the map is filled, so the next save takes the update path.
                    recordLoaded = true;
                    differentiateData(trainingRecordResponseModel.getResponse());
                }
            }

        }

        @Override
        public void onFailure(@NonNull Call<TrainingRecordResponseModel> call, @NonNull Throwable t) {
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            // Network or parse failure shows the throwable's message. recordLoaded stays false, so
            // a save goes to the save endpoint.
            Toast.makeText(TrainingRecordsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    });
}

// Splits each stored comma-separated field and maps it onto the question at the matching index.
private void differentiateData(ArrayList<TrainingRecordModel> response) {

    List<String> listCockpitDrill, listConttrols, listPOM, listIndependentDriving,
            listNormalPosition, listMSM, listScalp, listTurnLeft, listTurnRight,
            listEmerging, listCrossRoads, listTrafficLights, listRoundAbouts, listDualCarriageWay,
            listPedestrianCrossing, listMeetingTraffics, listCrossingTraffic, listOvertaking, listClearance,
            listAnticipation, listTurnInTheRoad, listBayParking, listParallelParking, listLeftReverse, listRightReverse,
            listEmergencyStop, listShowMeTellMe, listNightDriving, listAllWeatherDriving;

    // Only the first record is read. An empty list makes get(0) throw IndexOutOfBoundsException.
    TrainingRecordModel trainingRecordModel = response.get(0);

    // Each block below follows one rule: a null or empty field (TextUtils.isEmpty treats null as
    // empty) leaves the question without a key, and otherwise the field is split on commas and
    // stored under the question at a fixed index. Example: a controls field of
    // "Introduced,Prompted" becomes [Introduced, Prompted] under listOfQues.get(1). split does not
    // trim, so "Introduced, Prompted" would store " Prompted", and that label would no longer
    // match the uncheck resource string.
    if (!TextUtils.isEmpty(trainingRecordModel.getCockpit_drill())) {
        listCockpitDrill = Arrays.asList(trainingRecordModel.getCockpit_drill().split(","));
        // The stored list is a fixed-size view over the split array, which is why the listeners
        // copy before editing.
        selectedValues.put(listOfQues.get(0), listCockpitDrill);

    }
    if (!TextUtils.isEmpty(trainingRecordModel.getControls())) {
        listConttrols = Arrays.asList(trainingRecordModel.getControls().split(","));
        selectedValues.put(listOfQues.get(1), listConttrols);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getPOM())) {
        listPOM = Arrays.asList(trainingRecordModel.getPOM().split(","));
        selectedValues.put(listOfQues.get(2), listPOM);
    }

    if (!TextUtils.isEmpty(trainingRecordModel.getIndependent_driving())) {
        listIndependentDriving = Arrays.asList(trainingRecordModel.getIndependent_driving().split(","));
        selectedValues.put(listOfQues.get(3), listIndependentDriving);
    }

    // Index 4 is the fifth array entry. The field-to-index order here must follow the string
    // array's order.
    if (!TextUtils.isEmpty(trainingRecordModel.getNormal_position())) {
        listNormalPosition = Arrays.asList(trainingRecordModel.getNormal_position().split(","));
        selectedValues.put(listOfQues.get(4), listNormalPosition);
    }

    if (!TextUtils.isEmpty(trainingRecordModel.getMsm())) {
        listMSM = Arrays.asList(trainingRecordModel.getMsm().split(","));
        selectedValues.put(listOfQues.get(5), listMSM);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getScalp())) {
        listScalp = Arrays.asList(trainingRecordModel.getScalp().split(","));
        selectedValues.put(listOfQues.get(6), listScalp);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getTurn_left())) {
        listTurnLeft = Arrays.asList(trainingRecordModel.getTurn_left().split(","));
        selectedValues.put(listOfQues.get(7), listTurnLeft);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getTurn_right())) {
        listTurnRight = Arrays.asList(trainingRecordModel.getTurn_right().split(","));
        selectedValues.put(listOfQues.get(8), listTurnRight);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getEmerging())) {
        listEmerging = Arrays.asList(trainingRecordModel.getEmerging().split(","));
        selectedValues.put(listOfQues.get(9), listEmerging);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getCrossroads())) {
        listCrossRoads = Arrays.asList(trainingRecordModel.getCrossroads().split(","));
        selectedValues.put(listOfQues.get(10), listCrossRoads);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getTraffic_lights())) {
        listTrafficLights = Arrays.asList(trainingRecordModel.getTraffic_lights().split(","));
        selectedValues.put(listOfQues.get(11), listTrafficLights);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getRoundabouts())) {
        listRoundAbouts = Arrays.asList(trainingRecordModel.getRoundabouts().split(","));
        selectedValues.put(listOfQues.get(12), listRoundAbouts);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getDual_carriageway())) {
        listDualCarriageWay = Arrays.asList(trainingRecordModel.getDual_carriageway().split(","));
        selectedValues.put(listOfQues.get(13), listDualCarriageWay);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getPedestrian_crossing())) {
        listPedestrianCrossing = Arrays.asList(trainingRecordModel.getPedestrian_crossing().split(","));
        selectedValues.put(listOfQues.get(14), listPedestrianCrossing);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getMeeting_traffic())) {
        listMeetingTraffics = Arrays.asList(trainingRecordModel.getMeeting_traffic().split(","));
        selectedValues.put(listOfQues.get(15), listMeetingTraffics);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getCrossing_traffic())) {
        listCrossingTraffic = Arrays.asList(trainingRecordModel.getCrossing_traffic().split(","));
        selectedValues.put(listOfQues.get(16), listCrossingTraffic);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getOvertaking())) {
        listOvertaking = Arrays.asList(trainingRecordModel.getOvertaking().split(","));
        selectedValues.put(listOfQues.get(17), listOvertaking);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getClearance())) {
        listClearance = Arrays.asList(trainingRecordModel.getClearance().split(","));
        selectedValues.put(listOfQues.get(18), listClearance);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getAnticipation())) {
        listAnticipation = Arrays.asList(trainingRecordModel.getAnticipation().split(","));
        selectedValues.put(listOfQues.get(19), listAnticipation);
    }
    // Indexes 20 to 28 cover the remaining fields. The last one reads listOfQues.get(28).
    if (!TextUtils.isEmpty(trainingRecordModel.getTurn_in_the_road())) {
        listTurnInTheRoad = Arrays.asList(trainingRecordModel.getTurn_in_the_road().split(","));
        selectedValues.put(listOfQues.get(20), listTurnInTheRoad);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getBay_parking())) {
        listBayParking = Arrays.asList(trainingRecordModel.getBay_parking().split(","));
        selectedValues.put(listOfQues.get(21), listBayParking);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getParallel_parking())) {
        listParallelParking = Arrays.asList(trainingRecordModel.getParallel_parking().split(","));
        selectedValues.put(listOfQues.get(22), listParallelParking);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getLeft_reverse())) {
        listLeftReverse = Arrays.asList(trainingRecordModel.getLeft_reverse().split(","));
        selectedValues.put(listOfQues.get(23), listLeftReverse);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getRight_reverse())) {
        listRightReverse = Arrays.asList(trainingRecordModel.getRight_reverse().split(","));
        selectedValues.put(listOfQues.get(24), listRightReverse);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getEmergency_stop())) {
        listEmergencyStop = Arrays.asList(trainingRecordModel.getEmergency_stop().split(","));
        selectedValues.put(listOfQues.get(25), listEmergencyStop);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getShowme_tellme())) {
        listShowMeTellMe = Arrays.asList(trainingRecordModel.getShowme_tellme().split(","));
        selectedValues.put(listOfQues.get(26), listShowMeTellMe);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getNight_driving())) {
        listNightDriving = Arrays.asList(trainingRecordModel.getNight_driving().split(","));
        selectedValues.put(listOfQues.get(27), listNightDriving);
    }
    if (!TextUtils.isEmpty(trainingRecordModel.getAll_weather_driving())) {
        listAllWeatherDriving = Arrays.asList(trainingRecordModel.getAll_weather_driving().split(","));
        selectedValues.put(listOfQues.get(28), listAllWeatherDriving);
    }
    // Debug output for the first four questions only. It has no effect on state.
    Log.d("TAG", "differentiateData: " + selectedValues.get(listOfQues.get(0)));
    Log.d("TAG", "differentiateData: " + selectedValues.get(listOfQues.get(1)));
    Log.d("TAG", "differentiateData: " + selectedValues.get(listOfQues.get(2)));
    Log.d("TAG", "differentiateData: " + selectedValues.get(listOfQues.get(3)));

    // Redraws the list so the loaded ticks appear. This relies on mAdapter already being assigned
    // in onCreate.
    mAdapter.notifyDataSetChanged();
}

@Override
public void onBackPressed() {
    super.onBackPressed();
    finish();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // The menu_notes resource supplies the R.id.save item handled below.
    getMenuInflater().inflate(R.menu.menu_notes, menu);
    return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Home closes the screen without saving. Save flattens and sends the current map.
    switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.save:
            sendTrainingRecord();
            break;
    }
    return super.onOptionsItemSelected(item);
}

// Builds the request parameters, one comma-joined value per answered question.
private void sendTrainingRecord() {
    TrainingRecordModel trainingRecordModel = new TrainingRecordModel();
    // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
    trainingRecordModel.setUser_id(Integer.parseInt(mHelper.getUserId()));
    // Only questions that have a key are sent. A question whose ticks were all removed still has a
    // key and is sent as an empty string.
    Set<String> set = selectedValues.keySet();
    Map<String, String> map = new HashMap<>();
    ArrayList<String> listOfSelectedOptions;
    // The user id is sent as the string stored in preferences.
    map.put("user_id", mHelper.getUserId());
    for (String question : set) {
        listOfSelectedOptions = new ArrayList<>();
        // Copied into a new list before joining. An absent value cannot occur here because the
        // loop walks the map's own keys.
        listOfSelectedOptions.addAll(selectedValues.get(question));
        // Maps each question label to its request parameter name. A label that matches no case,
        // including any spelling that differs from the string array, is silently left out of the
        // request.
        switch (question) {
            case "Cockpit Drill":
                // Example: [Introduced, Prompted] joins to "Introduced,Prompted", the same form
                // differentiateData splits when reading the record back.
                map.put("Cockpit Drill", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Controls":
                map.put("Controls", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "POM":
                map.put("POM", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Independent Driving":
                map.put("Independent Driving", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Normal Position":
                map.put("Normal Position", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "MSM":
                map.put("MSM", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "SCALP":
                map.put("SCALP", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Turn Left":
                map.put("Turn Left", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Turn Right":
                map.put("Turn Right", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Emerging":
                map.put("Emerging", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "CrossRoads":
                map.put("CrossRoads", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Traffic Lights":
                map.put("Traffic Lights", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Roundabouts":
                map.put("Roundabouts", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Dual carriageway":
                map.put("Dual carriageway", TextUtils.join(",", listOfSelectedOptions));
                break;
            // The case text must match the label in R.array.training_records character for
            // character, spelling included.
            case "Pedestrain Crossing":
                map.put("Pedestrain Crossing", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Meeting Traffics":
                map.put("Meeting Traffics", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Crossing Traffic":
                map.put("Crossing Traffic", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Overtaking":
                map.put("Overtaking", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Clearance":
                map.put("Clearance", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Anticipation":
                map.put("Anticipation", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Turn in the road":
                map.put("Turn in the road", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Bay Parking":
                map.put("Bay Parking", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Parallel Parking":
                map.put("Parallel Parking", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Left Reverse":
                map.put("Left Reverse", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Right Reverse":
                // The one case whose parameter name differs from its label: Right Reverse is sent
                // under "Right reverse".
                map.put("Right reverse", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Emergency Stop":
                map.put("Emergency Stop", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Show me, Tell me":
                map.put("Show me, Tell me", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "Night Driving":
                map.put("Night Driving", TextUtils.join(",", listOfSelectedOptions));
                break;
            case "All Weather Driving":
                map.put("All Weather Driving", TextUtils.join(",", listOfSelectedOptions));
                break;
        }
    }

    // Save is chosen when no stored record was loaded, whatever has been ticked since; a loaded
    // record is updated.
    if (!recordLoaded) {
        // Creates a record, used when no stored record was loaded.
        CallApiToSaveData(map);
    } else {
        // Overwrites the stored record, used after a successful load.
        UpdateRecord(map);
    }

}

/**
 * Sends the parameter map to the update endpoint behind a progress dialog. The screen closes only
 * when the HTTP call succeeds and the body's status is true. Any other response dismisses the
 * dialog and leaves the screen open with no message, so the user can try again.
 */
private void UpdateRecord(Map<String, String> map) {
    UiUtils.showProgressDialog(this, "Updating Data...");
    FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
    service.updateTrainingRecordData(map).enqueue(new Callback<GeneralResponseModel>() {
        @Override
        public void onResponse(@NonNull Call<GeneralResponseModel> call, @NonNull Response<GeneralResponseModel> response) {
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            // The && short-circuit means response.body() is read only on an HTTP success.
            if (response.isSuccessful() && response.body().isStatus()) {
                finish();
            }
        }

        @Override
        public void onFailure(@NonNull Call<GeneralResponseModel> call, @NonNull Throwable t) {
            // A failure hides the progress dialog and shows the error; the screen stays open.
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            Toast.makeText(TrainingRecordsActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    });
}

/**
 * Same flow as UpdateRecord but against the save endpoint. The parameter is the flat parameter
 * map, not a model object.
 */
private void CallApiToSaveData(Map<String, String> trainingRecordModel) {
    UiUtils.showProgressDialog(this, "Saving Data...");
    FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
    service.saveTrainingRecordData(trainingRecordModel).enqueue(new Callback<GeneralResponseModel>() {
        @Override
        public void onResponse(@NonNull Call<GeneralResponseModel> call, @NonNull Response<GeneralResponseModel> response) {
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            // Finishes only on HTTP success with a true status. Otherwise the ticks stay on screen
            // so the save can be repeated.
            if (response.isSuccessful() && response.body().isStatus()) {
                finish();
            }
        }

        @Override
        public void onFailure(@NonNull Call<GeneralResponseModel> call, @NonNull Throwable t) {
            // Dismissed before the toast so the dialog does not stay over the error.
            UiUtils.dismissProgressDialog(TrainingRecordsActivity.this);
            Toast.makeText(TrainingRecordsActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    });
}
}
