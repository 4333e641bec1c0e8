/*
 * Declares the app's remote HTTP API for Retrofit, which builds an implementation at runtime and
 * resolves each relative path against the client's base URL. Every method returns a Call that
 * sends nothing until it is executed or enqueued, and each Call can run only once. Arguments
 * travel in one of three ways: as form fields in a POST body, as URL query parameters, or as an
 * object the configured converter serializes.
 */
package com.example.encomplas.fmi.service;

import com.example.encomplas.fmi.model.AddAppointmentModel;
import com.example.encomplas.fmi.model.AppointmentResponseModel;
import com.example.encomplas.fmi.model.DrivingTipsResponseModel;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.model.LoginResponseModel;
import com.example.encomplas.fmi.model.MockTestModel;
import com.example.encomplas.fmi.model.NotesResponseModel;
import com.example.encomplas.fmi.model.ProfileResponseModel;
import com.example.encomplas.fmi.model.RegisterResponseModel;
import com.example.encomplas.fmi.model.ShowMeTellMeModel;
import com.example.encomplas.fmi.model.TrainingRecordResponseModel;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FMIServiceInterface {

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponseModel> loginUser(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("addusers")
    Call<RegisterResponseModel> registerUser(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("email") String email,
            @Field("password") String password,
            @Field("role") String role
    );

    @FormUrlEncoded
    @POST("facebookLogin")
    Call<LoginResponseModel> facebookLogin(
            @Field("email") String email,
            @Field("name") String name,
            @Field("fb_id") String fb_id,
            @Field("role") String role
    );
    @GET("twitterLogin")
    Call<LoginResponseModel> twitterLogin(
            @Query("first_name") String first_name,
            @Query("last_name") String last_name,
            @Query("tw_id") String tw_id,
            @Query("role") String role
    );
    @FormUrlEncoded
    @POST("googleLogin")
    Call<LoginResponseModel> googleLogin(
            @Field("email") String email,
            @Field("name") String name,
            @Field("g_id") String g_id,
            @Field("role") String role
    );

    @GET("fetch_questions?")
    Call<ShowMeTellMeModel> getQuestionsAndAnswers();

    /**
     * Date, time and paid are passed through verbatim as strings, so nothing here checks their
     * format.
     */
    @GET("add_Appointment_Record")
    Call<AddAppointmentModel> setAppointment(
            @Query("user_id") String user_id,
            @Query("date") String date,
            @Query("time") String time,
            @Query("paid") String paid
    );
    /**
     * The int id is written in decimal in the query and selects the record that the other three
     * values replace.
     */
    @GET("updateAppointmentRecord")
    Call<AddAppointmentModel> updateAppointment(
            @Query("id") int id,
            @Query("date") String date,
            @Query("time") String time,
            @Query("paid") String paid
    );

    /**
     * Parameter names go out exactly as written, so "userid" here and "user_id" in the
     * training-record calls cannot be unified without changing the request.
     */
    @GET("appointmentRecords")
    Call<AppointmentResponseModel> getAppointmentRecords(@Query("userid") String userId);

    @GET("deleteAppointmentRecord")
    Call<GeneralResponseModel> deleteAppointmentRecord(@Query("id") int id);


    /**
     * Each map entry becomes one form field; Retrofit throws when it builds the request if a key
     * or value is null.
     */
    @FormUrlEncoded
    @POST("addTrainingRecord")
    Call<GeneralResponseModel> saveTrainingRecordData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_training_records")
    Call<GeneralResponseModel> updateTrainingRecordData(@FieldMap Map<String, String> params);

    @GET("viewTrainingRecord")
    Call<TrainingRecordResponseModel> getTrainingRecords(
            @Query("user_id") String user_id
            );

    @GET("viewNotes")
    Call<NotesResponseModel> getAllNotes(@Query("userid") String userId);

    @GET("add_Notes")
    Call<NotesResponseModel> addNotes(
            @Query("userid") String userid,
            @Query("title") String title,
            @Query("text") String text
    );

    @GET("deleteNotes")
    Call<GeneralResponseModel> deleteNotes(@Query("id") int id);

    @GET("edit_User_Notes")
    Call<GeneralResponseModel> editNotesApi(
            @Query("id") int id,
            @Query("title") String title,
            @Query("text") String text
            );

    /**
     * The raw ResponseBody is returned unconverted, so the caller must read and close it.
     */
    @POST("updateProfile")
    @FormUrlEncoded
    Call<ResponseBody> updateUserProfile(@FieldMap Map<String, String> params);

    @GET("fetchProfile")
    Call<ProfileResponseModel> getUserProfile(@Query("userid") String userId);

    /**
     * No form encoding here; the model is turned into the request body by whatever converter the
     * Retrofit instance was built with.
     */
    @POST("addDrivingTestScores")
    Call<ResponseBody> saveMockTest(@Body MockTestModel testModel);

    @POST("uploadMockTestPDF")
    Call<GeneralResponseModel> uploadMockTestPDDF(@Body MockTestModel testModel);

    @GET("fetchDrivingTips")
    Call<DrivingTipsResponseModel> fetchDrivingTips();

    /**
     * The about text is URL-encoded into the query string, so long text makes a long URL.
     */
    @GET("addInstructorAboutUs")
    Call<ResponseBody> addOrUpdateAboutUs(
                    @Query("instructor_id") String instructorId,
                    @Query("about") String about
                    );

    /**
     * The response is read as the shared general model and not as a dedicated one.
     */
    @GET("fetchInstructorAboutUs")
    Call<GeneralResponseModel> fetchAboutUs(@Query("instructor_id") String instructorId);

}
