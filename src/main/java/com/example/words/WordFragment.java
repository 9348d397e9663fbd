/*
 * Shows the current word database as a swipeable list with a search box, a floating add button and
 * a side drawer of commands. Words come as LiveData from a WordViewModel scoped to the activity.
 * Each delivered list is written into the view model's working list and the adapter together, so
 * row positions and list indexes stay aligned. Drawer items toggle the display, shuffle, set up a
 * test and manage units, whose names are kept in shared preferences as one '!'-joined string plus
 * a selected position. Dialog buttons, clicks and the download thread go through helper dispatcher
 * objects, and network results are posted back to the main thread before navigating.
 */
package com.example.words;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WordFragment extends Fragment {
    NavController controller;
    MenuProvider provider1;
    WordViewModel wordVm;
    WordRecyclerAdapter adapter1;
    RecyclerView recy1;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    FloatingActionButton button1;
    // The word list that the screen observes now: all words, or the last search's.
    LiveData<List<Word>> shownWords;
    /**
     * Values stored under STRING_SOURCE in a navigation bundle to tell the read screen which path
     * opened it: download, read or delete.
     */
    public final static String SOURCE_DOWNLOAD = "download_unit";
    public final static String SOURCE_READ = "read_unit";
    /**
     * STRING_LABEL is both the preference key for the '!'-joined list of unit names and the bundle
     * key for a unit name or downloaded text; STRING_SOURCE is the bundle key for one of the
     * SOURCE_ values.
     */
    public final static String STRING_LABEL = "name", SOURCE_DELETE = "delete_unit", STRING_SOURCE = "from";
    /**
     * Preference key for the selected entry's index in the name list, where -1 means the last
     * entry.
     */
    public final static String STRING_CURRENT = "position";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment, then added in onStart and removed in onStop, so the search box
        // and drawer toggle are in the app bar only while this screen is started.
        provider1 = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu3, menu);
                SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
                searchView.setMaxWidth(600);

                SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Every keystroke starts a new query on the trimmed text; clearing the box
                        // queries with an empty string.
                        String quality = newText.trim();
                        // Observers on the old LiveData are removed before it is replaced;
                        // otherwise the previous query or the full list would keep pushing its
                        // results into the adapter next to the new ones.
                        shownWords.removeObservers(getViewLifecycleOwner());
                        shownWords = wordVm.getQueryWords(quality);
                        shownWords.observe(getViewLifecycleOwner(), new ListObserver(0, WordFragment.this));
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit handling to the SearchView itself, since
                        // filtering already happens while typing.
                        return false;
                    }
                };
                searchView.setOnQueryTextListener(queryTextListener);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // The button opens or closes the drawer on the end side; every selected item is
                // reported as handled because true is always returned.
                if (menuItem.getItemId() == R.id.side_menu_show) {
                    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                        drawerLayout.closeDrawers();
                    } else {
                        drawerLayout.openDrawer(GravityCompat.END);
                    }
                }
                return true;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireActivity().addMenuProvider(provider1);
    }

    @Override
    public void onStop() {
        super.onStop();
        requireActivity().removeMenuProvider(provider1);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        controller = Navigation.findNavController(requireView());
        adapter1 = new WordRecyclerAdapter();
        // Scoped to the activity, so other fragments that obtain it the same way share its word
        // list, database name and test settings.
        wordVm = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(WordViewModel.class);
        // The list, drawer and navigation view are looked up in the activity layout, while the
        // button comes from this fragment's own view.
        recy1 = requireActivity().findViewById(R.id.recyclerview1);
        drawerLayout = requireActivity().findViewById(R.id.drawlayout1);
        navigationView = requireActivity().findViewById(R.id.navView1);
        button1 = requireView().findViewById(R.id.floatingActionButton1);
        // The context is handed over before the word list, database name and action bar are read
        // from the view model.
        wordVm.setContext(requireContext());

        shownWords = wordVm.getLivedWords();
        // Replacing shownWords later needs this observer removed first, as onQueryTextChange does.
        shownWords.observe(getViewLifecycleOwner(), new ListObserver(1, this));

        // Title: database name without ".db", shortened when the full name is longer than 16 characters.
        String dbName = wordVm.getDbName();
        int length = dbName.length();
        StringBuilder stringBuilder = new StringBuilder(dbName.replace(".db", ""));
        if (length > 16) {
            stringBuilder = new StringBuilder("..." + (stringBuilder.substring(length - 16)));
        }
        wordVm.getActionBar().setTitle(stringBuilder.toString());


        recy1.setLayoutManager(new LinearLayoutManager(getContext()));
        recy1.setAdapter(adapter1);

        // Drag flags are 0, so rows can't be moved, and swiping works only toward the end edge; a
        // swipe doesn't delete at once but opens a confirmation dialog.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(R.string.delete_one_dialog);
                        builder.setMessage(R.string.delete_message);
                        // The swiped view holder travels with the positive button;
                        // onDeleteWordConfirmed takes such a holder and indexes the working list
                        // with its absolute adapter position.
                        builder.setPositiveButton(R.string.dialog_yes, new DialogOptionDispatcher(WordFragment.this, viewHolder, 2));
                        // Redraws the list so the swiped row comes back when deletion is declined
                        // or the dialog is dismissed.
                        builder.setNegativeButton(R.string.dialog_no, new DialogClickDispatcher(0, WordFragment.this));
                        builder.setOnCancelListener(dialog -> onDeleteWordDeclined(dialog, DialogInterface.BUTTON_NEGATIVE));
                        builder.create().show();
                    }
                });
        itemTouchHelper.attachToRecyclerView(recy1);
        button1.setSize(FloatingActionButton.SIZE_NORMAL);

        button1.setOnClickListener(new ClickDispatcher(this, 2));
        // Drawer navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Flips a display flag in the view model and redraws the same working list,
                // handing the adapter the flag with the list.
                if (item.getItemId() == R.id.menu_item_switch) {
                    wordVm.setBoSwitch(!wordVm.isBoSwitch());
                    adapter1.setList(wordVm.getwListTemp(), wordVm.isBoSwitch());
                    adapter1.notifyDataSetChanged();
                } else if (item.getItemId() == R.id.menu_item_order) {
                    // The shuffled order is stored back as the working list before redrawing, so
                    // the positions used by swipe deletion match the rows shown.
                    wordVm.setwListTemp(ChangeOrder(wordVm.getwListTemp()));
                    adapter1.setList(wordVm.getwListTemp(), wordVm.isBoSwitch());
                    adapter1.notifyDataSetChanged();
                } else if (item.getItemId() == R.id.menu_item_test) {
                    // Inflated without a parent because the dialog attaches it; the positive
                    // button carries this view so the checked toggle buttons can be read
                    // afterwards.
                    @NonNull View view = LayoutInflater.from(getContext()).inflate(R.layout.test_configure_layout, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setView(view);
                    builder.setPositiveButton(R.string.dialog_yes, new DialogOptionDispatcher(WordFragment.this, view, 0));
                    builder.setNegativeButton(R.string.dialog_no, null);
                    builder.create().show();
                } else if (item.getItemId() == R.id.menu_item_help) {
                    controller.navigate(R.id.action_wordFragment_to_helpFragment, null);
                } else if (item.getItemId() == R.id.menu_item_about) {
                    PackageInfo packageInfo;
                    try {
                        // Reads the version name of this app's own package; a
                        // NameNotFoundException is only logged, and then no dialog appears.
                        packageInfo = requireActivity().getPackageManager().getPackageInfo("com.example.words", 0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        builder.setTitle(R.string.menu_item_about);
                        builder.setMessage("\t\t\t\t\n" + getString(R.string.app_name) + "_" + packageInfo.versionName + "\n");
                        builder.setPositiveButton(R.string.dialog_yes, null);
                        builder.create().show();
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.d("my_tag", e.toString());
                    }

                } else if (item.getItemId() == R.id.menu_item_unit_operation) {

                    // Puts the drawer into unit mode: the six main items are hidden and the four
                    // unit commands shown; the block after the if chain switches back.
                    navigationView.getMenu().findItem(R.id.menu_item_switch).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_order).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_unit_operation).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_test).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_help).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_about).setVisible(false);

                    navigationView.getMenu().findItem(R.id.menu_item_new).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_read).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_download).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_delete).setVisible(true);

                } else if (item.getItemId() == R.id.menu_item_new) {
                    @NonNull View view = LayoutInflater.from(getContext()).inflate(R.layout.add_new_database_layout, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(R.string.dialog_title2);
                    builder.setView(view);
                    builder.setPositiveButton(R.string.dialog_yes, new DialogOptionDispatcher(WordFragment.this, view, 1));
                    builder.setNegativeButton(R.string.dialog_no, null);
                    builder.create().show();

                } else if (item.getItemId() == R.id.menu_item_read) {
                    Bundle bundle = new Bundle();
                    bundle.putString(STRING_SOURCE, SOURCE_READ);
                    controller.navigate(R.id.action_wordFragment_to_readFragment, bundle);
                } else if (item.getItemId() == R.id.menu_download) {
                    Toast.makeText(requireContext(), "Read from internet need time, please wait......", Toast.LENGTH_LONG).show();
                    Thread thread = new Thread(new RunnableDispatcher(0, WordFragment.this));
                    thread.start();
                } else if (item.getItemId() == R.id.menu_item_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(R.string.menu_item_delete);
                    builder.setMessage(R.string.dialog_message_3);
                    // Both buttons use DialogActionListener and are told apart only by the 0 or 1
                    // passed.
                    builder.setPositiveButton(R.string.dialog_yes, new DialogActionListener(WordFragment.this, 0));
                    builder.setNegativeButton(R.string.dialog_no, new DialogActionListener(WordFragment.this, 1));
                    builder.create().show();
                }
                // After a unit operation, show the main items again.
                if (item.getItemId() == R.id.menu_item_read || item.getItemId() == R.id.menu_item_new || item.getItemId() == R.id.menu_download || item.getItemId() == R.id.menu_item_delete) {
                    navigationView.getMenu().findItem(R.id.menu_item_switch).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_order).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_unit_operation).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_test).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_help).setVisible(true);
                    navigationView.getMenu().findItem(R.id.menu_item_about).setVisible(true);

                    navigationView.getMenu().findItem(R.id.menu_item_new).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_read).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_download).setVisible(false);
                    navigationView.getMenu().findItem(R.id.menu_item_delete).setVisible(false);
                }
                // Close the drawer unless the unit operation items were just opened.

                if (item.getItemId() != R.id.menu_item_unit_operation) {
                    drawerLayout.closeDrawers();
                }
                return true;
            }
        });

    }

    // The handlers below hold the bodies that the dispatcher classes run.
    void onAddClicked(View v) {
        controller.navigate(R.id.action_wordFragment_to_addFragment, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    void onWordsChanged(List<Word> words) {
        wordVm.setwListTemp(words);
        adapter1.setList(words, wordVm.isBoSwitch());
        adapter1.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    void applyWordList(List<Word> words) {
        wordVm.setwListTemp(words);
        adapter1.setList(words, wordVm.isBoSwitch());    // <- 1st show
        adapter1.notifyDataSetChanged();
    }

    void onDeleteWordConfirmed(RecyclerView.ViewHolder viewHolder, DialogInterface dialog, int which) {
        // The absolute adapter position indexes the working list, which matches only while every
        // adapter update also goes through setwListTemp; no adapter call is made here.
        Word word1 = wordVm.getwListTemp().get(viewHolder.getAbsoluteAdapterPosition());
        wordVm.vwDeleteWords(word1);
    }

    @SuppressLint("NotifyDataSetChanged")
    void onDeleteWordDeclined(DialogInterface dialog, int which) {
        // A full redraw brings back the row that ItemTouchHelper swiped out of view.
        adapter1.notifyDataSetChanged();
    }

    void onTestConfigured(View view, DialogInterface dialog, int which) {
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.radioGroup1);
        MaterialButtonToggleGroup toggleGroup1 = view.findViewById(R.id.radioGroup2);
        // Test size comes from the first group: radioButton_1 takes every word, radioButton_2 half
        // and any other choice, including none, a quarter, both truncated and at least 1; for
        // example 10 words give 10, 5 or 2 (2.5 truncated).
        if (toggleGroup.getCheckedButtonId() == R.id.radioButton_1) {
            wordVm.setNumber_test(wordVm.getwListTemp().size());
        } else if (toggleGroup.getCheckedButtonId() == R.id.radioButton_2) {
            wordVm.setNumber_test(Math.max((int) (wordVm.getwListTemp().size() * 0.5), 1));
        } else {
            wordVm.setNumber_test(Math.max((int) (wordVm.getwListTemp().size() * 0.25), 1));
        }

        // Difficulty comes from the second group: radioButton_7 gives 0, radioButton_8 gives 1,
        // and anything else, including no selection, gives 2.
        if (toggleGroup1.getCheckedButtonId() == R.id.radioButton_7) {
            wordVm.setDifficult_test(0);
        } else if (toggleGroup1.getCheckedButtonId() == R.id.radioButton_8) {
            wordVm.setDifficult_test(1);
        } else {
            wordVm.setDifficult_test(2);
        }
        controller.navigate(R.id.action_wordFragment_to_testFragment, null);

    }

    @SuppressLint("NotifyDataSetChanged")
    void onNewUnitConfirmed(View view, DialogInterface dialog, int which) {
        EditText editText = view.findViewById(R.id.edittext_new_database_name);
        String dbName = editText.getText().toString().trim();
        // A blank name is built from day, hour, minute and second joined without padding; for
        // example day 5 at 14:03:09 gives "51439", and later "51439.db".
        if (dbName.isEmpty()) {
            dbName = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                    + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + Calendar.getInstance().get(Calendar.MINUTE)
                    + Calendar.getInstance().get(Calendar.SECOND);
        }
        // Spaces become underscores and ".db" is added unless the name already ends in ".db" or
        // ".DB"; for example "my list" becomes "my_list.db".
        dbName = dbName.replace(' ', '_');
        if (!dbName.endsWith(".db") && !dbName.endsWith(".DB")) {
            dbName += ".db";
        }
        // Here the title shows the whole new name, without the shortening done in onViewCreated.
        wordVm.getActionBar().setTitle(dbName);
        wordVm.setDbName(dbName);
        // The static holder in WordDatabase is set to null after the new name is stored in the
        // view model and before the context is passed again.
        WordDatabase.setINSTANCE1(null);
        wordVm.setContext(requireContext());
        // Only the adapter is emptied; the working list in the view model is left as it was.
        adapter1.setList(new ArrayList<>(), wordVm.isBoSwitch());
        adapter1.notifyDataSetChanged();

        // Append the new database name to the stored list; position -1 selects the last entry.
        String dbName1 = wordVm.getShf().getString(STRING_LABEL, "") + "!" + dbName;
        SharedPreferences.Editor editor = wordVm.getShf().edit();
        editor.putString(STRING_LABEL, dbName1);
        editor.putInt(STRING_CURRENT, -1);
        editor.apply();

    }

    /**
     * Uses OkHttp's blocking execute(), so it has to run off the main thread, where Android
     * rejects network calls. A 200 response hands the body text to DealWith, while other codes, a
     * null body or an IOException go to ShowWarning.
     */
    void downloadUnitList() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://units.example/json/unitlist.json");
            Request request = requestBuilder.build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body into memory and closes it.
                    DealWith(body.string());
                } else {
                    ShowWarning("Filed!");
                }
            } else {
                // Responses other than 200 are closed here because their body is never read.
                response.close();
                ShowWarning("Filed!");
            }
        } catch (IOException e) {
            ShowWarning(e.toString());
        }
    }

    void onDeleteUnitConfirmed(DialogInterface dialog, int which) {
        //delete item from database and user preference
        SharedPreferences sharedPreferences = wordVm.getShf();
        SharedPreferences.Editor editor = wordVm.getShf().edit();
        // Splitting with limit -1 keeps empty entries at the end, so an empty stored string gives
        // one empty entry and a listLength of 1.
        String[] namelist = sharedPreferences.getString(STRING_LABEL, "").split("!", -1);
        // A value of -1, which is also the default, marks the last name in the list as the
        // selected unit.
        int position = sharedPreferences.getInt(STRING_CURRENT, -1);
        int listLength = namelist.length;
        String unitNow = sharedPreferences.getString(STRING_LABEL, "");
        File file1, file2, file3;
        String newLabel = "", nextUnit = "";

        // Removes the last entry, targeting its database file and the SQLite -shm and -wal files
        // beside it. For example "a.db!b.db!c.db" becomes "a.db!b.db" and b.db opens next; when
        // only one name exists, the list resets to "word_database.db".
        if (position == -1) {
            file1 = requireContext().getDatabasePath(namelist[listLength - 1]);
            file2 = requireContext().getDatabasePath(namelist[listLength - 1] + "-shm");
            file3 = requireContext().getDatabasePath(namelist[listLength - 1] + "-wal");
            if (listLength == 1) {
                newLabel = "word_database.db";
                nextUnit = "word_database.db";
            } else {
                newLabel = unitNow.substring(0, unitNow.lastIndexOf('!'));
                nextUnit = namelist[listLength - 2];
            }

        } else {
            file1 = requireContext().getDatabasePath(namelist[position]);
            file2 = requireContext().getDatabasePath(namelist[position] + "-shm");
            file3 = requireContext().getDatabasePath(namelist[position] + "-wal");
            // Only this entry is emptied, even where its name stands inside another name.
            namelist[position] = "";
            unitNow = String.join("!", namelist);

            // A leading separator means the first entry was removed; for example position 0 of
            // "a.db!b.db!c.db" gives "b.db!c.db" with b.db next, and when only one name remains
            // the position becomes -1.
            if (unitNow.charAt(0) == '!') {
                newLabel = unitNow.substring(1);
                nextUnit = namelist[position + 1];
                if (!newLabel.contains("!")) {
                    editor.putInt(STRING_CURRENT, -1);
                }
            } else {
                // A middle entry leaves a doubled separator, e.g. position 1 gives
                // "a.db!!c.db", then "a.db!c.db" with next unit "c.db".
                // When the next unit is the last entry, the position becomes -1.
                newLabel = unitNow.replace("!!", "!");
                nextUnit = namelist[position + 1];
                if (position + 2 == listLength) {
                    editor.putInt(STRING_CURRENT, -1);
                }
            }
        }
        // The deletes are chained: the -shm file is tried only if the main file was removed, and
        // -wal only after that, so the toast shows only when all three succeed. The preferences
        // are updated whatever the result.
        if (file1.delete()) {
            if (file2.delete()) {
                if (file3.delete()) {
                    Toast.makeText(requireContext(), "file is deleted!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // apply() writes asynchronously, together with any position change put earlier in this
        // method.
        editor.putString(STRING_LABEL, newLabel);
        editor.apply();
        //jump into read_unit page.
        Bundle bundle = new Bundle();
        bundle.putString(STRING_LABEL, nextUnit);
        bundle.putString(STRING_SOURCE, SOURCE_DELETE);
        // The read screen gets the unit to open next and the delete source.
        controller.navigate(R.id.action_wordFragment_to_readFragment, bundle);
    }

    @SuppressLint("NotifyDataSetChanged")
    void onDeleteUnitDeclined(DialogInterface dialog, int which) {
        // Redraws the full list.
        adapter1.notifyDataSetChanged();
    }

    /**
     * Builds a random order by repeatedly taking a random index among the items still left and
     * removing it from the input; for 3 items the first pick is from 0..2, then 0..1, then 0. The
     * input list ends up empty, so callers must keep the returned list, as the order menu item
     * does through setwListTemp.
     */
    private List<Word> ChangeOrder(List<Word> wList) {
        int list_size = wList.size();
        List<Word> wordList = new ArrayList<>();
        for (int i = 0; i < list_size; i++) {
            int a = (int) (Math.random() * (list_size - i));
            Word wd = wList.get(a);
            wordList.add(wd);
            wList.remove(a);
        }
        return wordList;
    }

    private void DealWith(String string) {
        // The work is posted to the main thread because this is called from the download thread.
        // The user may have left the app or this screen by the time the response arrives; then the
        // list is not shown.
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Navigates only if the word screen is still the current destination, since the
                // action belongs to that destination and navigate would fail from another one.
                if (controller.getCurrentDestination().getId() != R.id.wordFragment)
                    return;
                Bundle bundle = new Bundle();
                // The raw downloaded text goes to the read screen under the name key, marked with
                // the download source.
                bundle.putString(STRING_LABEL, string);
                bundle.putString(STRING_SOURCE, SOURCE_DOWNLOAD);
                controller.navigate(R.id.action_wordFragment_to_readFragment, bundle);
            }
        });
    }

    private void ShowWarning(String s) {
        FragmentActivity activity = getActivity();
        // Does nothing if the fragment is no longer attached; the toast then uses the activity
        // captured here.
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
