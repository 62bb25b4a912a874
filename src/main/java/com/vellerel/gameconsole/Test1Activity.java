/*
 * Shows an empty full-window layout whose click listener starts Test2Activity.
 */
package com.vellerel.gameconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * First lifecycle test screen: one tap anywhere opens Test2Activity.
 */
public class Test1Activity extends Activity {

    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        // The listener sits on the content layout itself, which has no children, so a tap anywhere
        // reaches it and each tap calls startActivity again.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Test1Activity.this, Test2Activity.class));
            }
        });
        setContentView(layout);
    }
}
