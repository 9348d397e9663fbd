/*
 * Lets the user pick a word unit and makes it the current database of the activity-wide
 * WordViewModel, in one of three modes chosen by the STRING_SOURCE argument. In read mode it lists
 * the unit names stored in preferences; in delete mode it switches to the unit named in the
 * arguments; in download mode it lists names passed as a JSON array and fetches the chosen one
 * over HTTP on a worker thread. DealWith and ShowWarning carry results from that thread back to
 * the UI thread. Each switch sets the name, resets the cached WordDatabase instance and sets the
 * context again, in that order.
 */
package com.example.words;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReadFragment extends Fragment {
    /**
     * Keys and values shared with the callers' argument Bundle and with the preferences;
     * STRING_LABEL is both the argument key and the preference key for the unit list, and
     * STRING_CURRENT is the preference key for the chosen position.
     */
    public static final String STRING_SOURCE = "from";
    public static final String STRING_LABEL = "name";
    public static final String SOURCE_READ = "read_unit";
    public static final String SOURCE_DELETE = "delete_unit";
    public static final String SOURCE_DOWNLOAD = "download_unit";
    public static final String STRING_CURRENT = "position";

    ListView listView1;
    ArrayAdapter<String> listAdapter;
    WordViewModel wordVm;
    /**
     * Copy of the '!'-joined unit list; DealWith and read mode each read it from preferences again
     * before using it.
     */
    String dbNames;

    /**
     * Called from the download thread with the clicked unit name and the raw reply body; all work
     * is posted to the UI thread because it touches views, toasts and navigation.
     */
    private void DealWith(String name, String strGson) {
        FragmentActivity activity = getActivity();
        // The user may have left this screen while the request ran; then nothing is switched.
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after the fragment was detached, when requireContext and
                // requireView would throw.
                if (!isAdded())
                    return;
                Gson gson = new Gson();
                Danci[] dancis;
                try {
                    dancis = gson.fromJson(strGson, Danci[].class);
                } catch (JsonParseException e) {
                    // A reply that is no word array only shows the exception text.
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name must contain a '.', since indexOf returns -1 otherwise and substring(0,
                // -1) throws; for example "unit3.json" becomes "unit3.db".
                int len = dancis.length;
                int idx = name.indexOf('.');
                String dbName = name.substring(0, idx) + ".db";
                // Same order as the read and delete modes: database name first, then the cached
                // instance cleared, then the context set again.
                wordVm.setDbName(dbName.trim());
                WordDatabase.setINSTANCE1(null);
                wordVm.setContext(requireContext());
                // Each parsed entry becomes one Word with trimmed English and Chinese text, true,
                // 0 and a random icon, and is inserted by its own call.
                for (int i = 0; i < len; i++) {
                    Word[] words = new Word[]{new Word(dancis[i].getStrEng().trim(),
                            dancis[i].getStrChin().trim(), true, 0, RandomIcon())};
                    wordVm.vwInsertWords(words);
                }
                // all unit names are kept in one preference string, separated by '!'
                dbNames = wordVm.getShf().getString(STRING_LABEL, "");
                // For example, a stored "!unit1.db" becomes "!unit1.db!unit3.db", so the new unit
                // is always last.
                dbNames = dbNames + "!" + dbName.trim();
                SharedPreferences.Editor editor = wordVm.getShf().edit();
                editor.putString(STRING_LABEL, dbNames);
                // -1 marks the last unit of the list, the one just appended, matching the rule
                // used when the last entry is clicked in read mode.
                editor.putInt(STRING_CURRENT, -1);
                editor.apply();
                Navigation.findNavController(requireView()).navigate(R.id.action_readFragment_to_wordFragment, null);
            }
        });
    }

    /**
     * v = d^e lies between 0 and 1, so i runs from 0 to 2026 × 2026 = 4104676 and is never
     * negative.
     */
    private int RandomIcon() {
        double d = Math.random();
        double e = Math.random();
        double v = Math.pow(d, e);
        // For example, d = 0.5 and e = 1 give i = 2052338, and 2052338 mod 40 = 18, plus one,
        // selects animal019.
        int i = (int) (v * 2026.0 * 2026.0);
        int id;
        // floorMod gives 0 to 39, so the cases run from 1 to 40.
        switch (Math.floorMod(i, 40) + 1) {
            case 1:
                id = R.drawable.animal001;
                break;
            case 2:
                id = R.drawable.animal002;
                break;
            case 3:
                id = R.drawable.animal003;
                break;
            case 4:
                id = R.drawable.animal004;
                break;
            case 5:
                id = R.drawable.animal005;
                break;
            case 6:
                id = R.drawable.animal006;
                break;
            case 7:
                id = R.drawable.animal007;
                break;
            case 8:
                id = R.drawable.animal008;
                break;
            case 9:
                id = R.drawable.animal009;
                break;
            case 10:
                id = R.drawable.animal010;
                break;
            case 11:
                id = R.drawable.animal011;
                break;
            case 12:
                id = R.drawable.animal012;
                break;

            case 13:
                id = R.drawable.animal013;
                break;
            case 14:
                id = R.drawable.animal014;
                break;
            case 15:
                id = R.drawable.animal015;
                break;
            case 16:
                id = R.drawable.animal016;
                break;
            case 17:
                id = R.drawable.animal017;
                break;
            case 18:
                id = R.drawable.animal018;
                break;
            case 19:
                id = R.drawable.animal019;
                break;
            case 20:
                id = R.drawable.animal020;
                break;
            case 21:
                id = R.drawable.animal021;
                break;
            case 22:
                id = R.drawable.animal022;
                break;
            case 23:
                id = R.drawable.animal023;
                break;
            case 24:
                id = R.drawable.animal024;
                break;
            case 25:
                id = R.drawable.animal025;
                break;
            case 26:
                id = R.drawable.animal026;
                break;
            case 27:
                id = R.drawable.animal027;
                break;
            case 28:
                id = R.drawable.animal028;
                break;
            case 29:
                id = R.drawable.animal029;
                break;
            case 30:
                id = R.drawable.animal030;
                break;
            case 31:
                id = R.drawable.animal031;
                break;
            case 32:
                id = R.drawable.animal032;
                break;
            case 33:
                id = R.drawable.animal033;
                break;
            case 34:
                id = R.drawable.animal034;
                break;
            case 35:
                id = R.drawable.animal035;
                break;
            case 36:
                id = R.drawable.animal036;
                break;
            case 37:
                id = R.drawable.animal037;
                break;
            case 38:
                id = R.drawable.animal038;
                break;
            case 39:
                id = R.drawable.animal039;
                break;
            case 40:
                id = R.drawable.animal040;
                break;
            default:
                id = R.drawable.splash001;
                break;
        }
        return id;
    }

    /**
     * Called from the download thread, so the toast is posted to the UI thread; if the fragment
     * has no activity by then, the message is dropped.
     */
    private void ShowWarning(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_read, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this fragment and the activity's other fragments get the same
        // WordViewModel and see the database name set here.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        wordVm = viewModelProvider.get(WordViewModel.class);
        wordVm.setContext(requireContext());
        // Without arguments no mode is known and the list stays empty.
        Bundle bundle = getArguments();
        if(bundle == null)
            return;
        // A missing source gives "-1", which matches no case, so the screen stays blank.
        String source = bundle.getString(STRING_SOURCE, "-1");
        switch (source) {
            case SOURCE_READ: {
                wordVm.getActionBar().setTitle(getString(R.string.item_read_file));
                listView1 = requireView().findViewById(R.id.listview_read_file);
                dbNames = wordVm.getShf().getString(STRING_LABEL, "");
                // The limit -1 keeps empty entries; because each name is appended after a '!', a
                // stored "!a.db!b.db" gives "", "a.db" and "b.db", with the empty entry first.
                String[] strings = dbNames.split("!", -1);
                listAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_list_item_1, strings);
                listView1.setAdapter(listAdapter);
                listView1.setOnItemClickListener((a, v, p, i) -> {
                    String dbName = listAdapter.getItem(p);
                    wordVm.setDbName(dbName);
                    WordDatabase.setINSTANCE1(null);
                    wordVm.setContext(requireContext());
                    SharedPreferences.Editor editor = wordVm.getShf().edit();
                    // The last entry is recorded as -1, the others by their index; "position" is
                    // the same key as STRING_CURRENT.
                    if (p == listAdapter.getCount() - 1)
                        editor.putInt("position", -1);
                    else
                        editor.putInt("position", p);
                    editor.apply();
                    editor.clear();
                    // Returns to the previous screen once the new unit is selected.
                    Navigation.findNavController(requireView()).navigateUp();
                });
                break;
            }
            case SOURCE_DELETE: {
                // An empty name leaves the database as it was and the screen stays open.
                String curDbName = getArguments().getString(STRING_LABEL, "");
                if (!curDbName.isEmpty()) {
                    wordVm.setDbName(curDbName);
                    WordDatabase.setINSTANCE1(null);
                    wordVm.setContext(requireContext());
                    Navigation.findNavController(requireView()).navigateUp();
                }
                break;
            }
            case SOURCE_DOWNLOAD: {
                String dbNames = getArguments().getString(STRING_LABEL, "");
                Gson gson = new Gson();
                // The argument holds a JSON array of unit names such as
                // ["unit1.json","unit2.json"]; each becomes one list row.
                String[] strings = gson.fromJson(dbNames, String[].class);
                wordVm.getActionBar().setTitle(getString(R.string.item_read_net_unit));
                listView1 = requireView().findViewById(R.id.listview_read_file);
                listAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_list_item_1, strings);
                listView1.setAdapter(listAdapter);
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String item = listAdapter.getItem(position);
                        Objects.requireNonNull(item);
                        String unitName = item.trim();
                        Toast.makeText(requireContext(),
                                "Read from internet need time, please wait......",
                                Toast.LENGTH_LONG).show();
                        // call.execute() blocks until the reply arrives, so it runs on a new
                        // thread per click; Android does not allow network access on the UI
                        // thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OkHttpClient client = new OkHttpClient();
                                    Request.Builder requestBuilder = new Request.Builder();
                                    // The trimmed list item is appended to the base address as the
                                    // last path part.
                                    String url = "https://words.example/json/" + unitName;
                                    requestBuilder.url(url);
                                    Request request = requestBuilder.build();
                                    Call call = client.newCall(request);
                                    Response response = call.execute();
                                    // Only status 200 is read as words; any other status ends in
                                    // ShowWarning.
                                    if (response.code() != 200) {
                                        response.close();
                                        ShowWarning("Filed!");
                                        return;
                                    }
                                    // string() reads the whole body into memory; DealWith then
                                    // parses it and switches to the unit.
                                    DealWith(unitName, response.body().string());
                                } catch (IOException e) {
                                    ShowWarning(e.toString());
                                }
                            }
                        });
                        thread.start();
                    }
                });
                break;
            }
        }
    }
}
