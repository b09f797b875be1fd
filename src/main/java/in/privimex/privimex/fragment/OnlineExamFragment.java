/*
 * Reads exam_id, exam_type and duration from the host activity's intent. In the same onCreateView
 * it requests the questions from QUE_URL into a ViewPager and starts a countdown of duration
 * minutes. Both the Submit button and the end of the countdown call submitExam. That method stops
 * the timer, disables Submit and posts the stored student ids and the options read from
 * OptionSingleton to OPTION_URL. On a reply it opens ResultActivity and finishes the exam
 * activity. Both requests share one error listener, which re-enables Submit.
 */
package in.privimex.privimex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import in.privimex.privimex.activity.ResultActivity;
import in.privimex.privimex.adapter.QuestionListAdapter;
import in.privimex.privimex.setter_getter.QuestionList;
import in.privimex.privimex.singleton_class.OptionSingleton;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The exam itself: one page per question and a countdown from the exam's duration. Submit, or the
 * end of the countdown, sends the chosen options and opens the result.
 */
public class OnlineExamFragment extends Fragment {

    /**
     * Reply keys of the question request; each item becomes one QuestionList.
     */
    private static final String KEY_QUESTION_ARRAY = "question_array";
    private static final String KEY_QUESTION_ID = "question_id";
    private static final String KEY_Q_NO = "q_no";
    private static final String KEY_QUESTION = "question";
    private static final String KEY_OPTION_A = "option_a";
    private static final String KEY_OPTION_B = "option_b";
    private static final String KEY_OPTION_C = "option_c";
    private static final String KEY_OPTION_D = "option_d";
    private static final String KEY_RESULT_ARRAY = "result_array";

    //shared preference, with the keys that ExamListFragment reads
    private static final String SHARED_PREF_NAME = "myloginapp";
    private static final String STUDENT_ID_SHARED = "student_id";
    private static final String CENTER_ID_SHARED = "center_id";
    private static final String STUDENT_CLASS_SHARED = "class_id_";

    /**
     * Extras of ResultActivity, each with the key of the result that fills it.
     */
    private static final String[][] RESULT_EXTRAS = {{"negative_marks_status", "negative_mark_status"},
            {"negative_marks", "negative_mark"}, {"total_questions", "total_question"}, {"total_marks", "total_marks"},
            {"user_score", "user_score"}, {"qualifying_marks", "qualifying_marks"}, {"passing_status", "passing_status"},
            {"date", "date"}, {"attempt", "attempt"}, {"not_attempt", "not_attempt"}, {"correct", "correct"},
            {"incorrect", "incorrect"}, {"id", "h_id"}};

    /**
     * Set in onCreateView and read later by getParams of both requests.
     */
    private String exam_id, exam_type;
    private ViewPager viewPager;
    private TextView tv_timer;
    private Button btn_submit;
    /**
     * Started in onCreateView, so it exists before either submit path can run. It is cancelled on
     * submit and when the view is destroyed.
     */
    private CountDownTimer countDownTimer;
    private List<QuestionList> questionLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_exam, container, false);

        exam_id = getActivity().getIntent().getStringExtra("exam_id");
        exam_type = getActivity().getIntent().getStringExtra("exam_type");
        // The duration extra must be a whole number of minutes; Long.parseLong throws on null or
        // any other text.
        long duration = Long.parseLong(getActivity().getIntent().getStringExtra("duration"));

        tv_timer = (TextView) rootView.findViewById(R.id.tv_timer);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_question);
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        questionLists = new ArrayList<>();

        // Only queues the request. The reply can arrive after the timer has started, so the
        // countdown also runs while the pages are still empty.
        getQuestions();

        // Minutes to milliseconds, ticking each second: a duration of 30 gives 1,800,000 ms.
        countDownTimer = new CountDownTimer(duration * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes are not wrapped at 60. With 125,000 ms left, 125000/60000 = 2 and 125 %
                // 60 = 5, which shows 02:05. A 120-minute exam shows three digits of minutes, such
                // as 119:59.
                tv_timer.setText(String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {
                // Sets the final display itself, then a time-out submits exactly as the Submit
                // button does.
                tv_timer.setText("00:00");
                submitExam();
            }
        }.start();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitExam();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the timer would keep ticking after the view is gone and its onFinish would
        // still call submitExam.
        countDownTimer.cancel();
    }

    /**
     * Fetches the questions of the exam and shows them one page each.
     */
    public void getQuestions() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.QUE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing key in any item throws and skips setAdapter, so no question pages
                    // are shown.
                    JSONArray array = new JSONObject(response).getJSONArray(KEY_QUESTION_ARRAY);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);
                        questionLists.add(new QuestionList(jo.getString(KEY_QUESTION), jo.getString(KEY_OPTION_A),
                                jo.getString(KEY_OPTION_B), jo.getString(KEY_OPTION_C), jo.getString(KEY_OPTION_D),
                                jo.getString(KEY_Q_NO), jo.getString(KEY_QUESTION_ID)));
                    }
                    // The adapter gets the child fragment manager, so any page fragments it makes
                    // belong to this fragment.
                    viewPager.setAdapter(new QuestionListAdapter(getChildFragmentManager(), getContext(), questionLists));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("exam_id", exam_id);
                params.put("exam_type", exam_type);
                return params;
            }
        };
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }

    /**
     * Sends the options chosen so far ("questionId-A" ... or "questionId-NA"), then shows the
     * result that the server scored and closes the exam.
     */
    public void submitExam() {
        // Cancelling first keeps a later onFinish from submitting again after a Submit press.
        // Disabling the button blocks repeated presses while the request is pending.
        countDownTimer.cancel();
        btn_submit.setEnabled(false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        final String student_id = sharedPreferences.getString(STUDENT_ID_SHARED, "Not Available");
        final String center_id = sharedPreferences.getString(CENTER_ID_SHARED, "Not Available");
        final String class_id = sharedPreferences.getString(STUDENT_CLASS_SHARED, "Not Available");
        // Joined once, when submit starts, with commas in the order the collection returns its
        // values. Two answers could give 12-A,13-NA, and later changes are not sent.
        final String options = TextUtils.join(",", OptionSingleton.getInstance().getArray().values());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.OPTION_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only the first object of result_array is read. getString throws if any JSON
                    // key of RESULT_EXTRAS is missing, and then no result screen opens.
                    JSONObject jo = new JSONObject(response).getJSONArray(KEY_RESULT_ARRAY).getJSONObject(0);
                    Intent intent = new Intent(getActivity(), ResultActivity.class);
                    for (String[] extra : RESULT_EXTRAS) {
                        intent.putExtra(extra[0], jo.getString(extra[1]));
                    }
                    // exam_type comes from this exam's intent, not from the reply.
                    intent.putExtra("exam_type", exam_type);
                    startActivity(intent);
                    // Finishing the exam activity keeps the back key in ResultActivity from
                    // returning to the submitted exam.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("center_id", center_id);
                params.put("class_id", class_id);
                params.put("exam_id", exam_id);
                params.put("exam_type", exam_type);
                // Along with the exam, the stored student, center and class ids are sent; a
                // preference that was never stored is sent as Not Available.
                params.put("options", options);
                return params;
            }
        };
        StringRequestSingleton.getInstance(getActivity()).addToRequestque(stringRequest);
    }

    /**
     * Shared by both requests. As a field initializer it exists before onCreateView calls
     * getQuestions.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A fragment left before the reply has no context to show a toast in
            if (getContext() == null) {
                return;
            }
            // Submit may be tried again
            btn_submit.setEnabled(true);
            // In Volley NoConnectionError extends NetworkError, so it must be tested first. Other
            // error types show no toast but still re-enable Submit.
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
    };
}
