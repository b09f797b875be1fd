/*
 * Lists the logged-in student's practice history, loaded from the server whenever the view is
 * created. onCreateView prepares the RecyclerView, then calls getPracticeHistoryItem, which posts
 * the stored student id to the practice-history URL through the shared Volley queue. On success
 * the JSON array becomes PracticeHistoryList rows shown through a new adapter, with an empty-state
 * message when there are none. On failure a toast names the kind of error. Back is caught on the
 * root view and returns to the main fragment.
 */
package in.privimex.privimex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.privimex.privimex.Config;
import in.privimex.privimex.R;
import in.privimex.privimex.Utils;
import in.privimex.privimex.adapter.PracticeHistoryRecyclerAdapter;
import in.privimex.privimex.setter_getter.PracticeHistoryList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PracticeHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Appended to by each successful reply and never cleared in getPracticeHistoryItem, so
     * repeated calls accumulate rows.
     */
    private List<PracticeHistoryList> practiceHistoryLists;

    /**
     * Empty text view that is blanked before each request and filled only when a parsed reply has
     * no items.
     */
    TextView tv_empty;

    private static final String KEY_STUDENT_ID = "student_id";
    /**
     * The reply uses the same array key as the main history reply; only the URL and the id field
     * differ.
     */
    private static final String KEY_HISTORY_ARRAY = "exam_result_history";
    private static final String KEY_EXAM_NAME = "exame_name";
    private static final String KEY_CLASS = "class";
    private static final String KEY_EXAM_SUBJECT = "subject_name";
    private static final String KEY_TOPIC_NAME = "topic_name";
    private static final String KEY_EXAM_DATE ="exame_date";
    /**
     * The last constructor argument of each row is read from this field; if any item lacks it,
     * parsing stops.
     */
    private static final String KEY_PRACTICE_HIS_ID ="practice_his_id";

    //shared preference
    public static final String SHARED_PREF_NAME = "myloginapp";
    /**
     * Preference key for the saved id, separate from the POST parameter name even though the text
     * is the same.
     */
    public static final String STUDENT_ID_SHARED = "student_id";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_practice_history, container, false);


        getActivity().setTitle("Practice History");
        tv_empty= (TextView) rootView.findViewById(R.id.tv_practice_history_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerPracticeHistory);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView's size is independent of its contents, so setting a new adapter need
        // not relayout the parent.
        recyclerView.setHasFixedSize(true);
        practiceHistoryLists = new ArrayList<PracticeHistoryList>();
        // Started after the list and views exist, because the success listener uses recyclerView,
        // tv_empty and practiceHistoryLists.
        getPracticeHistoryItem();


        // Without focus the root view would never receive key events, and the Back listener would
        // not fire.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key release is handled, so one press of Back leads to a single content
                // switch.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Utils.switchContent(R.id.main_container, Utils.MAIN_FRAGMENT_TAG, getActivity(), Utils.AnimationType.SLIDE_RIGHT);
                    getActivity().setTitle("School Experts");

                }
                // Every key event returns true, so all of them, including the press half of Back,
                // are consumed and never reach the activity.
                return true;
            }
        } );

        return rootView;
    }

    //Fectching the data from server
    public void getPracticeHistoryItem() {
        tv_empty.setText("");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Falls back to the literal "Not Available" when no id is stored, and that text is what
        // gets posted.
        final String student_id = sharedPreferences.getString(STUDENT_ID_SHARED, "Not Available");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Config.PRACTICE_HISTORY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-array key throws here and is caught below, leaving
                            // the list unchanged and no adapter set.
                            JSONArray result = jsonObject.getJSONArray(KEY_HISTORY_ARRAY);

                            // Each array element gives one row in order; with two elements,
                            // element 0 becomes the first row.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jo = result.getJSONObject(i);

                                PracticeHistoryList practiceHistoryList = new PracticeHistoryList(
                                        jo.getString(KEY_EXAM_NAME),
                                        jo.getString(KEY_CLASS),
                                        jo.getString(KEY_EXAM_SUBJECT),
                                        jo.getString(KEY_TOPIC_NAME),
                                        jo.getString(KEY_EXAM_DATE),
                                        jo.getString(KEY_PRACTICE_HIS_ID)
                                );
                                practiceHistoryLists.add(practiceHistoryList);
                            }
                            // A fresh adapter is made over the shared list on every successful
                            // reply rather than notifying an existing one.
                            adapter = new PracticeHistoryRecyclerAdapter(practiceHistoryLists, getContext());
                            recyclerView.setAdapter(adapter);
                            // The message appears only for a well-formed reply with an empty
                            // array; a failed parse leaves the text blank.
                            if (practiceHistoryLists.isEmpty())
                            {
                                tv_empty.setText("No History Available...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A fragment left before the reply has no context to show a toast in
                        if (getContext() == null) {
                            return;
                        }

                        // NoConnectionError extends NetworkError in Volley, so this test must come
                        // before the NetworkError branch. Error types not listed fall through with
                        // no toast.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getContext(), "Check your internet connection...", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getContext(), "Server not responding...", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getContext(), "Server not responding...", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(getContext(), "Server not responding...", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getContext(), "Slow internet connection...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {

            //POST parameters of the request
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read by Volley when it writes the request body, using the student_id captured
                // when the request was built.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(KEY_STUDENT_ID, student_id);
                return params;
            }
        };
        // The request goes onto the app-wide queue and this method returns at once; results arrive
        // later through the listeners.
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }

}
