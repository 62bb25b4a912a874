/*
 * Shows welcome_layout as its only content, with no other setup or behavior.
 */
package com.vellerel.gameconsole;

import android.app.Activity;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome_layout);
    }
}
