/*
 * Trampoline activity that loads a native library, opens the activity named by a class string, and
 * then finishes itself.
 */
package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartActivity extends Activity
{
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initQihu();
        System.loadLibrary("megjb");
        Intent intent = new Intent(); 
        intent.setClassName(this, "cn.cmgame.billing.api.GameOpenActivity");
        startActivity(intent);
        // Finishing keeps Back from returning to this empty screen.
        finish(); 
    }
    
    private void initQihu()
    {
    }
}
