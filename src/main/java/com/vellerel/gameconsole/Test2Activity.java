/*
 * Native-activity screen whose whole content is an empty RelativeLayout. A tap anywhere on it
 * opens Test3Activity, and each lifecycle step writes a log line before the default handling runs.
 */
package com.vellerel.gameconsole;

import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.vellerel.Test3Activity;
import com.vellerel.gameconsole.util.DebugUtil;

public class Test2Activity extends NativeActivity {

    RelativeLayout layout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is the entire content view, so its click listener catches taps on the whole
        // screen.
        layout = new RelativeLayout(this);

        setContentView(layout);

        DebugUtil.i("EMULATORTAG", "Copy ac onCreate");

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Test2Activity.this,Test3Activity.class);
                // With NEW_TASK plus CLEAR_TOP, if Test3Activity is already in the target task,
                // the activities above it are cleared and it comes back to the top instead of
                // being stacked again.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }

    @Override
    protected void onResume() {
        DebugUtil.i("EMULATORTAG", "第2 onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugUtil.i("EMULATORTAG", "第2 onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugUtil.i("EMULATORTAG", "第2 onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugUtil.i("EMULATORTAG", "第2 onDestroy");
        super.onDestroy();
    }
}
