package com.example.encomplas.fmi.controllers;

/**
 * This is login controller for social media platforms
 * like twitter ,fb .G+
 */


public class SocialMediaLoginController {


    /**
     * this method is for login through facebook
     * @return true
     */
    public static boolean  facebookLogin()
    {
        // success message is true
        return true;
    }



    /**
     * this method is for login through twitter
     * @return true
     */
    public static boolean  twitterLogin()
    {
        // success message is true
        return true;
    }

    /**
     * this method is for login through google plus
     * @return true
     */
    public static boolean  googleLogin()
    {
        // success message is true
        return true;
    }






}
