/*
 * Full-screen splash that shows the app's version name and, after 3000 ms, runs a
 * RunnableDispatcher built from 1 and this activity on the main thread's handler.
 */
package com.example.words;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {
    String verApp;
    Handler handler;

    /**
     * Finishing the splash keeps it out of the back stack, so Back from MainActivity does not
     * return here.
     */
    void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView verTextView = findViewById(R.id.textView_version);
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.example.words", 0);
            // If the lookup fails, verApp stays null and only a log line records why.
            verApp = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("my_tag", e.toString());
        }
        verTextView.setText(verApp);
        // Created in onCreate, so it posts to the main thread's looper.
        handler = new Handler();
        handler.postDelayed(new RunnableDispatcher(1, this), 3000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its 3 s opens nothing; a new one posts again in onCreate.
        handler.removeCallbacksAndMessages(null);
    }

}
