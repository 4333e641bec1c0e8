package com.example.encomplas.fmi.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferenceHelper {


	SharedPreferences pref;

	SharedPreferences.Editor editor;

	private Context mContext;
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	private SharedPreferences sharedpreferences;


	// Sharedpref file name
	public static final String MyPREFERENCES = "MyPrefs" ;



	private static final String KEY_USER_ID="userId";
	private static final String KEY_USER_FIRST_NAME="firstName";
	private static final String KEY_USER_LAST_NAME="lastName";
	private static final String KEY_USER_CONTACT_NUMBER="contactNumber";
	private static final String KEY_USER_EMERGENCY_CONTACT_NUMBER="emergencyContactNumber";
	private static final String KEY_USER_EMAIL="email";
	private static final String KEY_USER_ROLE="role";
	private static final String KEY_USER_PROFILE = "profile";

	public SharedPreferenceHelper(Context mContext) {

		this.mContext = mContext;

		pref = mContext.getSharedPreferences(
				MyPREFERENCES, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Sets user Id.
	 *
	 * @param id the user id
	 */
	public void setUserId(String id) {
		editor.putString(KEY_USER_ID, id);
		editor.commit();

		Log.d("TAG", "setUserId: "+ id);
	}

	/**
	 * Gets user id.
	 *
	 * @return the user id
	 */
	public String getUserId() {
		return (pref.getString(KEY_USER_ID, null));

	}

	/**
	 * Clear share preferences.
	 */
	public void clearSharePreferences() {
		pref.edit().clear().commit();
	}


		/**
		 * Sets User First name.
		 *
		 * @param name Name of User
		 */
		public void setUserFirstName (String name){
			editor.putString(KEY_USER_FIRST_NAME, name);
			editor.commit();

			Log.d("TAG", "setUserId: "+ name);
		}

		/**
		 * Gets user's first name.
		 *
		 * @return the user's first name
		 */
		public String getUserFirstName () {
			return (pref.getString(KEY_USER_FIRST_NAME, null));

		}


	/**
	 * Sets User last name.
	 *
	 * @param name User's last name
	 */
	public void setUserLastName (String name){
		editor.putString(KEY_USER_LAST_NAME, name);
		editor.commit();

		Log.d("TAG", "setUserId: "+ name);
	}

	/**
	 * Gets user's last name.
	 *
	 * @return the user' last name
	 */
	public String getUserLastName () {
		return (pref.getString(KEY_USER_LAST_NAME, null));

	}


		/**
		 * Sets Contact number.
		 *
		 * @param name User's contact number
		 */
		public void setUserContactNumber (String name){
			editor.putString(KEY_USER_CONTACT_NUMBER, name);
			editor.commit();

			Log.d("TAG", "setUserId: "+ name);
		}

		/**
		 * Gets user's Contact number.
		 *
		 * @return the user's contact number
		 */
		public String getUserContactNumber () {
			return (pref.getString(KEY_USER_CONTACT_NUMBER, null));
		}


	/**
	 * Sets Emergency Contact number.
	 *
	 * @param name User's emergency contact number
	 */
	public void setUserEmergencyContactNumber (String name){
		editor.putString(KEY_USER_EMERGENCY_CONTACT_NUMBER, name);
		editor.commit();

		Log.d("TAG", "setUserId: "+ name);
	}

	/**
	 * Gets user's Emergency Contact number.
	 *
	 * @return the user's emergency contact number
	 */
	public String getUserEmergencyContactNumber () {
		return (pref.getString(KEY_USER_EMERGENCY_CONTACT_NUMBER, null));
	}


		/**
		 * Sets Email .
		 *
		 * @param name User's email
		 */
		public void setUserEmail (String name){
			editor.putString(KEY_USER_EMAIL, name);
			editor.commit();
			Log.d("TAG", "setUserId: "+ name);
		}

		/**
		 * Gets user's email.
		 *
		 * @return the user's email address
		 */
		public String getUserEmail () {
			return (pref.getString(KEY_USER_EMAIL, null));

		}


	/**
	 * Sets User Profile Image .
	 *
	 * @param profile User's profile image
	 */
	public void setUserProfile (String profile){
		editor.putString(KEY_USER_PROFILE, profile);
		editor.commit();
	}

	/**
	 * Gets user's profile image.
	 *
	 * @return the user's profile image
	 */
	public String getUserProfile () {
		return (pref.getString(KEY_USER_PROFILE, null));
	}





	/**
	 * Sets User Role.
	 *
	 * @param Role User's Role
	 */
	public void setUserRole (String Role){
		editor.putString(KEY_USER_ROLE, Role);
		editor.commit();
	}

	/**
	 * Gets user's Role.
	 *
	 * @return the user's Role
	 */
	public String getUserRole () {
		return (pref.getString(KEY_USER_ROLE, null));
	}







}
