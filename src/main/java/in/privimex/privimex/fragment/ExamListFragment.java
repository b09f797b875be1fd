/*
 * Lists the exams of one type for the logged-in student. The type comes from the fragment
 * arguments, and onCreateView sets the activity title from it, builds an empty list and fires a
 * POST that sends the type with the student, center and class ids saved in shared preferences.
 * When the reply arrives, its JSON array is turned into ExamList rows and handed to
 * ExamListRecyclerAdapter, with a placeholder text if nothing came back. Network failures become
 * short toasts, and the back key swaps the main fragment back in.
 */
package in.privimex.privimex.fragment;

import android.annotation.SuppressLint;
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
import in.privimex.privimex.adapter.ExamListRecyclerAdapter;
import in.privimex.privimex.setter_getter.ExamList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because of the argument constructor. Only that
 * constructor sets exam_type, and keeps it in the arguments, from which onCreateView reads it
 * when the system has rebuilt the fragment with the no-arg one.
 */
@SuppressLint("ValidFragment")
public class ExamListFragment extends Fragment {

    /**
     * The *_SHARED names are keys in the preferences file, while the KEY_* names are POST
     * parameter or JSON field names; for the class id they differ, with "class_id_" read locally
     * and "class_id" sent.
     */
    private static final String STUDENT_ID_SHARED = "student_id";
    private static final String KEY_STUDENT_ID = "student_id";

    private static final String CENTER_ID_SHARED = "center_id";
    private static final String KEY_CENTER_ID = "center_id";

    private static final String STUDENT_CLASS_SHARED = "class_id_";
    private static final String KEY_STUDENT_CLASS_ID = "class_id";

    private static final String SHARED_PREF_NAME = "myloginapp";

    private static final String KEY_EXAM_ID = "exam_id";
    private static final String KEY_EXAM_NAME = "exam_name";
    private static final String KEY_EXAM_DURATION = "exam_duration";
    private static final String KEY_EXAM_DATE = "exam_date";
    private static final String KEY_EXAM_TYPE = "exam_type";
    private static final String KEY_EXAM_SUBJECT = "exam_subject";
    private static final String KEY_TOTAL_QUESTION = "total_question";
    private static final String KEY_EXAM_TERMS = "terms_conditions";
    /**
     * Field in the reply that holds the exam objects; each object must carry all eleven fields
     * read in onResponse.
     */
    private static final String KEY_ARRAY = "exam_array";
    private static final String KEY_EXAM_STATUS = "status";
    private static final String KEY_EXAM_NEXT_GIVEN_DATE = "next_given_date";
    private static final String KEY_EXAM_BATCH_TIME = "batch_time";
    private static final String KEY_EXAM_TIME_REDUCTION = "time_reduction";

    TextView tv_empty;
    String exam_type;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private List<ExamList> examLists;

    public ExamListFragment(String exam_type_id) {
        exam_type = exam_type_id;
        Bundle arguments = new Bundle();
        arguments.putString(KEY_EXAM_TYPE, exam_type_id);
        setArguments(arguments);
    }

    public ExamListFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_exam_list,container,false);

        tv_empty = (TextView)rootView.findViewById(R.id.tv_exam_empty);
        // getArguments() is null for a fragment made with the no-arg constructor and never given
        // arguments, and a missing exam_type key gives null; either way the contains checks below
        // throw.
        exam_type = getArguments().getString(KEY_EXAM_TYPE);

        // These checks are independent rather than else-if, so when several words match the last
        // one wins: a type of "demo_practice" ends up titled "Practice Exam". A type matching none
        // leaves the title unchanged.
        if(exam_type.contains("demo")){
            getActivity().setTitle("Demo Exam");
        }
        if(exam_type.contains("main")){
            getActivity().setTitle("Main Exam");
        }
        if(exam_type.contains("practice")){
            getActivity().setTitle("Practice Exam");
        }
        
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerMain);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // A fresh list is made per view creation, and the reply appends to it, so a second
        // getExamListItem call on the same view would add the exams again after the first set.
        examLists = new ArrayList<>();

        getExamListItem();

        // Back key returns to the main screen
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    Utils.switchContent(R.id.main_container, Utils.MAIN_FRAGMENT_TAG, getActivity(), Utils.AnimationType.SLIDE_RIGHT);
                    getActivity().setTitle("School Experts");
                }
                // true is returned for every key and every action, so this view consumes all key
                // events, not just the release of back.
                return true;
            }
        });
        return rootView;
    }

    public void getExamListItem(){
        // Clears any "No Exam Available..." left by an earlier load before the request goes out.
        tv_empty.setText("");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Missing preferences fall back to "Not Available", and that text is then sent to the
        // server as the id.
        final String student_id = sharedPreferences.getString(STUDENT_ID_SHARED,"Not Available");
        final String center_id = sharedPreferences.getString(CENTER_ID_SHARED,"Not Available");
        final String class_id = sharedPreferences.getString(STUDENT_CLASS_SHARED,"Not Available");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.EXAM_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                        JSONObject jsonObject = new JSONObject(response);

                        JSONArray array = jsonObject.getJSONArray(KEY_ARRAY);

                        for(int i = 0 ; i < array.length() ; i++){
                            JSONObject jo = array.getJSONObject(i);

                            // getString throws if any field is absent, and the catch below then
                            // ends handling of the whole reply. Rows already added stay in the
                            // list, but no adapter is set and the empty text is not shown.
                            ExamList examList = new ExamList(jo.getString(KEY_EXAM_NAME),jo.getString(KEY_EXAM_DURATION),
                                    jo.getString(KEY_EXAM_DATE),jo.getString(KEY_EXAM_SUBJECT),
                                    jo.getString(KEY_TOTAL_QUESTION),jo.getString(KEY_EXAM_TERMS),
                                    jo.getString(KEY_EXAM_ID),jo.getString(KEY_EXAM_STATUS),
                                    jo.getString(KEY_EXAM_NEXT_GIVEN_DATE),jo.getString(KEY_EXAM_BATCH_TIME),jo.getString(KEY_EXAM_TIME_REDUCTION));
                            examLists.add(examList);
                        }

                        // The adapter is created only after every element has parsed, so the list
                        // appears in one go.
                        adapter = new ExamListRecyclerAdapter(examLists,exam_type,getContext());
                        recyclerView.setAdapter(adapter);

                        // An empty exam_array still installs the adapter with no rows and then
                        // shows the placeholder.
                        if(examLists.isEmpty()){
                            tv_empty.setText("No Exam Available...");
                        }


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
                // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError,
                // so it is tested first to get its own message. Errors of other types, such as
                // ParseError, show no toast.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getContext(),"Check your internet connection...",Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getContext(),"Server not responding...",Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getContext(),"Server not responding...",Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getContext(),"Server not responding...",Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(getContext(),"Slow internet connection...",Toast.LENGTH_SHORT).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, using the captured ids and
                // the current exam_type.
                HashMap<String,String> params = new HashMap<String, String>();

                params.put(KEY_EXAM_TYPE,exam_type);
                params.put(KEY_CENTER_ID,center_id);
                params.put(KEY_STUDENT_ID,student_id);
                params.put(KEY_STUDENT_CLASS_ID,class_id);
                return params;
            }
        };
        // The shared queue from StringRequestSingleton sends the request asynchronously; Volley
        // delivers the listeners above later on the main thread.
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }
}
