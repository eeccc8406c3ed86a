/*
 * Shows the exit_activity layout as the whole screen of this activity, with no other behaviour.
 */
package com.easy.smart.alltoolbox.activity;

import android.app.Activity;
import android.os.Bundle;

import com.easy.smart.alltoolbox.R;

public class DialogActivity extends Activity{
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exit_activity);
}
}
