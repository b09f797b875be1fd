/*
 * Fetches the per-question details of one exam result from the server and shows them in a
 * RecyclerView. onCreateView inflates the layout, sets up the list and calls getResultDetails.
 * That method reads the "exam_type" and "id" extras from the hosting activity's intent and posts
 * them as form fields through StringRequestSingleton. On success, each element of the response's
 * "exam_result_history" array becomes a ResultDetailList row, and an adapter is set over all the
 * rows. On failure, a short toast picks its message by Volley error type.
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
import in.privimex.privimex.adapter.ResultDetailRecyclerAdapter;
import in.privimex.privimex.setter_getter.ResultDetailList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultDetailFragment extends Fragment {

    //Result detail
    private static final String KEY_RESULT_DETAIL_ARRAY = "exam_result_history";
    /**
     * JSON field names read from each array entry, listed in the order ResultDetailList's
     * constructor takes them.
     */
    private static final String KEY_QUE_QNO = "sno";
    private static final String KEY_QUESTIONS = "question";
    private static final String KEY_MARKS = "marks";
    private static final String KEY_USER_ANSWER = "user_response";
    private static final String KEY_CORRECT_ANSWER = "correct_ans";
    private static final String KEY_RESPONSE = "result";
    private static final String KEY_EXAM_TYPE = "exam_type";
    private static final String KEY_RESULT_ID = "h_id";
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<ResultDetailList> detailLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_result_detail, container, false);
        // A new list each time the view is created, so rows from an earlier view never reach the
        // new adapter.
        detailLists = new ArrayList<>();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerResultDetail);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its items never resize the RecyclerView itself, so it
        // can skip those relayouts.
        recyclerView.setHasFixedSize(true);

        // Must run after detailLists and recyclerView are assigned, because the response listener
        // writes to both.
        getResultDetails();

        return rootView;
    }

    /**
     * function to get result details
     */
    public void getResultDetails() {

        // Both extras are read from the intent that started the hosting activity, and kept as
        // finals so getParams can send them later.
        final String exam_type = getActivity().getIntent().getStringExtra("exam_type");
        final String h_id = getActivity().getIntent().getStringExtra("id");

        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, Config.RESULT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // Any failure here, such as a body that is not JSON, a missing array or a
                    // missing key, goes to the catch below, which only prints the trace. No
                    // adapter is set then, so the list stays blank with no message.
                    JSONObject object = new JSONObject(response);
                    JSONArray main_history_array = object.getJSONArray(KEY_RESULT_DETAIL_ARRAY);

                    for (int i = 0; i < main_history_array.length(); i++) {

                        JSONObject jo = main_history_array.getJSONObject(i);
                        // Android's getString converts non-string values, such as a numeric sno,
                        // to text, but throws when a key is absent. One incomplete entry therefore
                        // aborts the whole response.
                        ResultDetailList list = new ResultDetailList(jo.getString(KEY_QUE_QNO),
                                jo.getString(KEY_QUESTIONS),
                                jo.getString(KEY_MARKS),
                                jo.getString(KEY_USER_ANSWER),
                                jo.getString(KEY_CORRECT_ANSWER),
                                jo.getString(KEY_RESPONSE));
                        detailLists.add(list);
                    }

                    // The adapter is built once, after the loop, over the complete list.
                    adapter = new ResultDetailRecyclerAdapter(detailLists, getContext());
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

                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // first or it would get the generic message. Types not listed here, such as a
                // parse error, show no toast.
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

                // The intent's "id" extra goes to the server under the key h_id.
                Map<String, String> params = new HashMap<>();
                params.put("h_id", h_id);
                params.put("exam_type", exam_type);
                return params;
            }

        };

        // Volley runs the request asynchronously and later calls one of the listeners on the main
        // thread, so onCreateView returns before any row exists.
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }
}
