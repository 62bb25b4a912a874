/*
 * An activity whose whole screen is an empty RelativeLayout. A tap anywhere on it starts
 * Test1Activity, and the activity's destruction is logged before the superclass teardown runs.
 */
package com.vellerel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.vellerel.gameconsole.Test1Activity;
import com.vellerel.gameconsole.util.DebugUtil;

public class Test3Activity extends Activity{

    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Test3Activity.this, Test1Activity.class);
                // CLEAR_TOP finishes any activities stacked above an existing Test1Activity in the
                // task rather than adding another copy on top of them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        DebugUtil.i("EMULATORTAG", "第三 onDestroy");
        super.onDestroy();
    }
}
