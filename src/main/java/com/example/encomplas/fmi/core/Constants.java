/*
 * Holds the app's endpoint strings in static fields; only UPLOAD_URL is final, so URL and BASE_URL
 * can be reassigned at runtime.
 */
package com.example.encomplas.fmi.core;

public class Constants {

    public final static String UPLOAD_URL = "https://203.0.113.10/fmi/app/public/";
    public static String URL ="http://finddrivinginstructor.direct.gov.uk/DSAFindNearestWebApp/findNearest.form?lang=en&_ga=2.244962433.54159317.1494048234-776886568.1493830963";
    public static String BASE_URL="https://203.0.113.10/fmi/app/index.php/app_controller/";
}
