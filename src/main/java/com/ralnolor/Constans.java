/*
 * Holds the application object in a static field for shared access.
 */
package com.ralnolor;

import android.support.v7.app.AppCompatActivity;

public class Constans extends AppCompatActivity {
    public static myApp mApp = (myApp) myApp.context;
}
