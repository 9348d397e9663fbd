/*
 * Hosts the navigation graph with an action bar that follows it, seeds the shared WordViewModel
 * with context and action bar, and runs a version check that can put a red dot on the About menu
 * item. The version stored in shared preferences picks one of three paths in onCreate: an empty
 * value stores the installed version, a match with the installed version starts a background fetch
 * of a remote version file, and any other value shows the dot at once. dealWith parses the fetched
 * reply on the UI thread and, when it finds a new version, shows the dot and stores that version.
 */
package com.example.words;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {
    WordViewModel wordVm;
    AppBarConfiguration appBarConfiguration;
    NavController navController;
    public static final String STRING_VERSION="version";
    NavigationView navigationView;

    private void WriteShared(String version){
        SharedPreferences.Editor editor=wordVm.getShf().edit();
        editor.putString(STRING_VERSION,version);
        editor.apply();
    }
    /**
     * Posts to the UI thread because it touches the navigation menu, and it is called from the
     * fetch thread.
     */
    private void dealWith(String content){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson1 = new Gson();
                Version version1;
                try {
                    version1 = gson1.fromJson(content, Version.class);
                } catch (JsonParseException e) {
                    Log.d("my_tag", "run: " + e);
                    return;
                }
                // An error page or a reply without a version leaves the dot and the stored version.
                if (version1 != null && version1.getVersion() != null
                        && !version1.getVersion().equals(readVersion(MainActivity.this))) {
                    showAboutDot(MainActivity.this);
                    writeSharedVersion(MainActivity.this, version1.getVersion());
                }
            }
        });
    }
    private void ModifyAbout(){
        navigationView.getMenu().findItem(R.id.menu_item_about).getActionView().findViewById(R.id.menu_red_dot).setVisibility(View.VISIBLE);
    }
    /**
     * Reads the installed versionName for the fixed package name, or null if that package is not
     * found; null never equals the stored string, so onCreate then takes the empty or the else
     * branch.
     */
    private String getVersion(){
        try {
            PackageInfo packageInfo1 = getPackageManager().getPackageInfo("com.example.words", 0);
            return packageInfo1.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

    }
    public static void showAboutDot(MainActivity mainActivity1){
        mainActivity1.ModifyAbout();    
    }
    public static void writeSharedVersion(MainActivity mainActivity1,String version){
        mainActivity1.WriteShared(version);
    }
    public static void dealWithVersion(MainActivity mainActivity1, String content){
        mainActivity1.dealWith(content);
    }
    public static String readVersion(MainActivity mainActivity1){
        return mainActivity1.getVersion();
    }

    @SuppressLint({"RestrictedApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigationView=findViewById(R.id.navView1);
        navController= ((NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView)).getNavController();//初始化，nav就是控制器
        HashSet<Integer> set1 = new HashSet<>();   //创建配置
        set1.add(NavGraph.findStartDestination(navController.getGraph()).getId());    //从图中取第一个destination的id，这个作为navcontroller的顶部页
        appBarConfiguration = new AppBarConfiguration.Builder(set1).build();//这是m配置，作为setup和基本模式的参数
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);  //标题栏随目的地自动更新

        ActionBar actionBar = getSupportActionBar();
        // Scoped to this activity, so AddFragment's lookup through requireActivity() gets this
        // same instance with the context and action bar set here.
        wordVm = new ViewModelProvider(this).get(WordViewModel.class);
        wordVm.setContext(this);
        wordVm.setActionBar(actionBar);
        SharedPreferences shf=wordVm.getShf();
        String string = shf.getString(STRING_VERSION, "");
        // Example: installed 1.0 with nothing stored, so the first launch stores 1.0; the next
        // launch matches and fetches, and a remote 1.1 shows the dot and stores 1.1; from then on
        // 1.1 differs from 1.0 and the dot is shown without a request.
        if(string.equals(readVersion(this))){
            // The blocking request runs on a plain thread because Android forbids network calls on
            // the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request.Builder builder = new Request.Builder();
                        builder.url("https://versions.example/json/version.json");
                        Request request = builder.build();//请求端请求
                        Call call = client.newCall(request);
                        Response response = call.execute();//请求发送
                        String content = response.body().string();//接收字符串
                        if(!content.isEmpty()){
                            dealWithVersion(MainActivity.this, content.trim());
                        }
                    } catch (IOException | RuntimeException e){
                        Log.d("my_tag","run: "+e.toString());
                    }
                }
            }).start();
        } else if(string.equals("")){
            WriteShared(readVersion(this));
        } else {
            ModifyAbout();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Lets the navigation controller go up first and falls back to the default behaviour when
        // it cannot.
        return NavigationUI.navigateUp(navController, appBarConfiguration) ||
                super.onSupportNavigateUp();
    }
}
