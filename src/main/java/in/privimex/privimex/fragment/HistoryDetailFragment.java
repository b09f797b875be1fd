/*
 * Posts the h_id and exam_type extras of the host activity's intent to HISTORY_URL and turns each
 * object of the reply's exam_result_history array into a HistoryDetailList. These are shown in a
 * vertical RecyclerView. The request goes through the app-wide Volley queue, whose replies arrive
 * later on the main thread. A failed request only shows a toast, and a reply that fails to parse
 * only prints a stack trace.
 */
package in.privimex.privimex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.privimex.privimex.Config;
import in.privimex.privimex.R;
import in.privimex.privimex.adapter.HistoryDetailRecyclerAdapter;
import in.privimex.privimex.setter_getter.HistoryDetailList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the per-question breakdown of the history record that HistoryActivity shows.
 */
public class HistoryDetailFragment extends Fragment {

    /**
     * JSON keys of the reply: first the array, then the six fields of each item in the order the
     * HistoryDetailList constructor takes them.
     */
    private static final String KEY_HISTORY_DETAIL_ARRAY = "exam_result_history";
    private static final String KEY_QUE_QNO = "sno";
    private static final String KEY_QUESTIONS = "question";
    private static final String KEY_MARKS = "marks";
    private static final String KEY_USER_ANSWER = "user_response";
    private static final String KEY_CORRECT_ANSWER = "correct_ans";
    private static final String KEY_RESPONSE = "result";
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<HistoryDetailList> historyDetailLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history_detail, container, false);
        // A new list on each view creation, so a recreated view fills an empty list instead of
        // appending duplicates.
        historyDetailLists = new ArrayList<>();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerHistoryDetail);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not change when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        getHistoryDetails();

        return rootView;
    }

    /**
     * function to get history details
     */
    public void getHistoryDetails() {

        // Both values are final so that getParams in the anonymous request can read them; a
        // missing extra is null.
        final String exam_type = getActivity().getIntent().getStringExtra("exam_type");
        final String h_id = getActivity().getIntent().getStringExtra("h_id");

        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, Config.HISTORY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray history_array = object.getJSONArray(KEY_HISTORY_DETAIL_ARRAY);

                    // A missing key in any item makes getString throw, which skips the rest of the
                    // loop and the setAdapter below. One bad item therefore leaves the whole list
                    // empty on screen.
                    for (int i = 0; i < history_array.length(); i++) {

                        JSONObject jo = history_array.getJSONObject(i);
                        HistoryDetailList list = new HistoryDetailList(jo.getString(KEY_QUE_QNO),
                                jo.getString(KEY_QUESTIONS),
                                jo.getString(KEY_MARKS),
                                jo.getString(KEY_USER_ANSWER),
                                jo.getString(KEY_CORRECT_ANSWER),
                                jo.getString(KEY_RESPONSE));
                        historyDetailLists.add(list);
                    }

                    adapter = new HistoryDetailRecyclerAdapter(historyDetailLists, getContext());
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A fragment left before the reply has no context to show a toast in
                if (getContext() == null) {
                    return;
                }

                // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested
                // first or it would get the generic message. Error types that match no branch,
                // such as ParseError, show nothing.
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

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("h_id", h_id);
                params.put("exam_type", exam_type);
                return params;
            }

        };

        // Goes on the app-wide queue; this fragment keeps no handle on the request and does not
        // cancel it when it goes away.
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }
}
