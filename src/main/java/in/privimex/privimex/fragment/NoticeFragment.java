/*
 * Reads the center and class ids from the myloginapp preferences, posts them to NOTICE_URL and
 * lists each notice and date of the reply's notice_array in a vertical RecyclerView. tv_empty is
 * cleared before the request and shows the empty message only when a reply parses with an empty
 * array. The back key returns to the main fragment, as on the about page. A failed request shows a
 * toast chosen by the Volley error type.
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
import in.privimex.privimex.adapter.NoticeRecyclerAdapter;
import in.privimex.privimex.setter_getter.NoticeList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created in onCreateView before the request starts, so each new view starts from an empty
     * list.
     */
    private List<NoticeList> noticeLists;

    /**
     * Package-private, unlike the other fields; holds either nothing or the empty-list message.
     */
    TextView tv_empty;

    /**
     * Form field names of the POST request.
     */
    private static final String KEY_CENTER_ID = "center_id";
    private static final String KEY_CLASS_ID = "class_id";
    /**
     * Reply keys: the array, then the text and date of each notice.
     */
    private static final String KEY_NOTICE_ARRAY = "notice_array";
    private static final String KEY_NOTICE = "notice";
    private static final String KEY_NOTICE_DATE = "notice_date";

    //shared preference, with the keys that ExamListFragment reads
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String CENTER_ID_SHARED = "center_id";
    /**
     * The key stands as written, trailing underscore included; it must match the key the class id
     * was stored under.
     */
    public static final String STUDENT_CLASS_SHARED = "class_id_";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_notice_empty);
        getActivity().setTitle("Notice");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerNotice);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        noticeLists = new ArrayList<NoticeList>();
        getNoticeItem();

        // Making the root focusable and focused lets its key listener receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acts only on ACTION_UP, so one press switches once. Returning true consumes
                // every key event that reaches this view.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Utils.switchContent(R.id.main_container, Utils.MAIN_FRAGMENT_TAG, getActivity(), Utils.AnimationType.SLIDE_RIGHT);
                    getActivity().setTitle("School Experts");

                }
                return true;
            }
        } );

        return rootView;
    }

    //Fetching the notices from server
    public void getNoticeItem() {
        // Clears any previous empty message before the new reply arrives.
        tv_empty.setText("");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // When a key was never stored, the literal text Not Available is what the request sends.
        final String center_id = sharedPreferences.getString(CENTER_ID_SHARED, "Not Available");
        final String class_id = sharedPreferences.getString(STUDENT_CLASS_SHARED, "Not Available");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Config.NOTICE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray result = jsonObject.getJSONArray(KEY_NOTICE_ARRAY);

                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jo = result.getJSONObject(i);
                                noticeLists.add(new NoticeList(jo.getString(KEY_NOTICE), jo.getString(KEY_NOTICE_DATE)));
                            }
                            // Reached only if every item parsed. A missing key in any item throws
                            // first, so nothing is listed and the empty message stays blank.
                            adapter = new NoticeRecyclerAdapter(noticeLists, getContext());
                            recyclerView.setAdapter(adapter);
                            if (noticeLists.isEmpty())
                            {
                                tv_empty.setText("No Notice Available...");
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

                        // In Volley NoConnectionError extends NetworkError, so it is tested first.
                        // Errors of any other type, such as ParseError, show no toast.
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
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(KEY_CENTER_ID, center_id);
                params.put(KEY_CLASS_ID, class_id);
                return params;
            }
        };
        // Queued on the app-wide queue. The reply still comes to this fragment's listeners even if
        // its view has since been replaced.
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }

}
