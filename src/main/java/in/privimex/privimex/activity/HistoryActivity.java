/*
 * Shows the details of one past exam result. onCreate sets a font on the header and value text
 * views, adds a HistoryDetailFragment, and starts a POST request for the record named by the
 * intent's h_id and exam_type extras. When the server answers, the response listener copies the
 * fields of the returned history array into the text views and into four float counts. setPieChart
 * then turns those counts into four labelled, colored slices. Network failures are reported with a
 * short toast, and back closes the activity instead of popping its fragment.
 */
package in.privimex.privimex.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import in.privimex.privimex.Config;
import in.privimex.privimex.R;
import in.privimex.privimex.fragment.HistoryDetailFragment;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private FragmentTransaction ft;
    private String str_title;
    private String str_attempt, str_total_questions, str_date, str_center_name,str_exam_name,str_negative_marks_status,str_negative_marks,str_student_name,str_total_marks,str_user_score,str_qualifying_marks,str_passing_status;
    private String str_not_attempt, str_correct, str_incorrect;
    /**
     * Counts for the pie chart. They stay 0 until a response is parsed, so a failed or empty reply
     * draws an all-zero chart.
     */
    float attempt = 0f;
    float not_attempt = 0f;
    float correct = 0f;
    float incorrect = 0f;
    /**
     * POST parameter names and JSON field names; each must match the server's keys exactly.
     */
    private static final String KEY_ID = "h_id";
    private static final String KEY_STUDENT_NAME= "student_name";
    private static final String KEY_CENTER_NAME = "center_name";
    private static final String KEY_EXAM_TYPE = "exam_type";
    private static final String KEY_EXAM_NAME="exam_name";
    private static final String KEY_NEGATIVE_MARKS_STATUS="negative_mark_status";
    private static final String KEY_NEGATIVE_MARKS="negative_mark";
    private static final String KEY_ATTEMPT = "attempt";
    private static final String KEY_NOT_ATTEMPT = "not_attempt";
    private static final String KEY_CORRECT = "correct";
    private static final String KEY_INCORRECT = "incorrect";
    private static final String KEY_USER_SCORE="user_score";
    private static final String KEY_TOTAL_MARKS="total_marks";
    private static final String KEY_TOTAL_QUESTIONS = "total_question";
    private static final String KEY_PASSING_STATUS = "passing_status";
    private static final String KEY_QUALIFYING_MARKS="qualifying_marks";
    private static final String KEY_DATE = "date";
    private TextView negative_marks_status,negative_marks,total_marks,user_score,qualifying_marks,
        tv_negative_marks_status,tv_negative_marks,tv_total_marks,tv_user_score,tv_qualifying_marks,tv_passing_status,tv_date,tv_total_questions;
    /**
     * Key of the JSON array in the response whose objects carry the fields read below.
     */
    private static final String KEY_HISTORY_ARRAY = "exam_history_array";
    PieChart pieChart;
    PieData pieData;
    PieDataSet pieDataSet;
    /**
     * Both lists are rebuilt by setPieChart and are matched by position.
     */
    ArrayList<String> PieEntryLabels;
    ArrayList<Entry> entries;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        toolbar=(Toolbar)findViewById(R.id.tool_bar_center);
        // The title view sits inside the toolbar layout, so it is looked up from the toolbar
        // rather than from the activity.
        TextView title=(TextView)toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        str_title=getIntent().getStringExtra("title");
        title.setText(str_title);
        pieChart=(PieChart)findViewById(R.id.chart1);
        // Loaded once from assets and shared by every header and value view below.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/DroidSerif-Regular.ttf");
        /*Set typeface to results header*/
        negative_marks_status=(TextView)findViewById(R.id.tv_history_negative_marks_status);
        negative_marks_status.setTypeface(myTypeface);
        //negative marks
        negative_marks=(TextView)findViewById(R.id.tv_history_negative_marks);
        negative_marks.setTypeface(myTypeface);
        //total marks
        total_marks=(TextView)findViewById(R.id.tv_history__total_marks);
        total_marks.setTypeface(myTypeface);
        //user score
        user_score=(TextView)findViewById(R.id.tv_history_user_score);
        user_score.setTypeface(myTypeface);
        //qualifying_marks
        qualifying_marks=(TextView)findViewById(R.id.tv_history_qualifying_marks);
        qualifying_marks.setTypeface(myTypeface);
           /*Set typeface to TextViews*/
        //negative marks status
        tv_negative_marks_status=(TextView)findViewById(R.id.tv_history_negative_marks_status_data);
        tv_negative_marks_status.setTypeface(myTypeface);
        //negative marks
        tv_negative_marks=(TextView)findViewById(R.id.tv_history_negative_marks_data);
        tv_negative_marks.setTypeface(myTypeface);
        //total marks
        tv_total_marks=(TextView)findViewById(R.id.tv_history_total_marks_data);
        tv_total_marks.setTypeface(myTypeface);
        //user score
        tv_user_score=(TextView)findViewById(R.id.tv_history_user_score_data);
        tv_user_score.setTypeface(myTypeface);

        //qualifying_marks
        tv_qualifying_marks=(TextView)findViewById(R.id.tv_history_qualifying_marks_data);
        tv_qualifying_marks.setTypeface(myTypeface);

        //passing status
        tv_passing_status=(TextView)findViewById(R.id.tv_history_passig_status_data);
        tv_passing_status.setTypeface(myTypeface);
        //date
        tv_date=(TextView)findViewById(R.id.tv_history_date_data);
        tv_date.setTypeface(myTypeface);
        /*call function to get json response data*/
        getHistoryData();
        // The request is asynchronous. The fragment is added before the response arrives, and the
        // text views are filled later.
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.history_container_data, new HistoryDetailFragment());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void getHistoryData(){
    /*function to fetch data from server using POST method start here*/
        final String h_id = getIntent().getStringExtra("h_id");
        final String exam_type= getIntent().getStringExtra("exam_type");
        // Volley delivers onResponse and onErrorResponse on the main thread, so the listeners may
        // write to the views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        Config.MAIN_HISTORY_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray result = jsonObject.getJSONArray(KEY_HISTORY_ARRAY);
                                    // Each element overwrites the same fields and views, so with
                                    // several records only the last one stays shown. An empty
                                    // array leaves the earlier values, which at first are the zero
                                    // defaults.
                                    for (int i = 0; i < result.length(); i++) {
                                        JSONObject jo = result.getJSONObject(i);
                                        str_student_name = jo.getString(KEY_STUDENT_NAME);
                                        str_center_name = jo.getString(KEY_CENTER_NAME);
                                        str_exam_name = jo.getString(KEY_EXAM_NAME);
                                        str_negative_marks_status = jo.getString(KEY_NEGATIVE_MARKS_STATUS);
                                        tv_negative_marks_status.setText(str_negative_marks_status);
                                        str_negative_marks=jo.getString(KEY_NEGATIVE_MARKS);
                                        tv_negative_marks.setText(str_negative_marks);
                                        str_total_questions = jo.getString(KEY_TOTAL_QUESTIONS);
                                        // The chart's center shows the question count, for example
                                        // Total questions with 20 on the next line.
                                        pieChart.setCenterText("Total questions\n" + str_total_questions);
                                        str_total_marks=jo.getString(KEY_TOTAL_MARKS);
                                        tv_total_marks.setText(str_total_marks);
                                        str_user_score=jo.getString(KEY_USER_SCORE);
                                        tv_user_score.setText(str_user_score);
                                        str_qualifying_marks=jo.getString(KEY_QUALIFYING_MARKS);
                                        tv_qualifying_marks.setText(str_qualifying_marks);
                                        str_passing_status=jo.getString(KEY_PASSING_STATUS);
                                        tv_passing_status.setText(str_passing_status);
                                        str_date = jo.getString(KEY_DATE);
                                        tv_date.setText(str_date);
                                        str_attempt = jo.getString(KEY_ATTEMPT);
                                        str_not_attempt = jo.getString(KEY_NOT_ATTEMPT);
                                        str_correct = jo.getString(KEY_CORRECT);
                                        str_incorrect = jo.getString(KEY_INCORRECT);
                                        // Float.parseFloat throws NumberFormatException for a
                                        // non-numeric count. The catch below then keeps whichever
                                        // counts were already parsed, so attempt may be updated
                                        // while correct is not.
                                        attempt =Float.parseFloat(str_attempt);
                                        not_attempt=Float.parseFloat(str_not_attempt);
                                        correct=Float.parseFloat(str_correct);
                                        incorrect=Float.parseFloat(str_incorrect);
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs after the try, so the chart is drawn even when parsing
                                // failed, using whatever counts were set.
                                setPieChart();

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Volley's NoConnectionError extends NetworkError, so it must be
                                // tested first to get its own message. Errors of other types, such
                                // as a parse error, fall through every branch and show no toast.
                                if(error instanceof NoConnectionError){
                                    Toast.makeText(HistoryActivity.this, "Check your internet connection...", Toast.LENGTH_SHORT).show();
                                }else
                                if (error instanceof AuthFailureError) {
                                    Toast.makeText(HistoryActivity.this, "Server not responding...", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(HistoryActivity.this, "Server not responding...", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof NetworkError) {
                                    Toast.makeText(HistoryActivity.this, "Server not responding...", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(HistoryActivity.this, "Slow internet connection...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(KEY_ID, h_id);
                        params.put(KEY_EXAM_TYPE, exam_type);
                        return params;
                    }
                };
                // Nothing is sent until the request is handed to the queue held by
                // StringRequestSingleton.
                StringRequestSingleton.getInstance(HistoryActivity.this).addToRequestque(stringRequest);
       /*function to fetch data from server using POST method ends here*/
    }

    //function for pie chart
    public void setPieChart(){
        //pie chart color
        pieChart.setHoleColor(Color.parseColor("#5D6D7E"));
        //pie chart optional description
        pieChart.setDescription("");
        //set center text default color
        pieChart.setCenterTextColor(Color.WHITE);
        //hide slice labels
        pieChart.setDrawSliceText(false);
        // get the pie chart data
        entries = new ArrayList<>();
        // Fresh lists are made on each call, so a repeated call does not append to an earlier
        // chart's entries.
        PieEntryLabels = new ArrayList<String>();
        //legend
        Legend legend= pieChart.getLegend();

        legend.setTextColor(Color.WHITE);
        legend.setTextSize(12f);
        // Entries and labels must be filled before PieDataSet and PieData are built from them.
        AddValuesToPIEENTRY();
        AddValuesToPieEntryLabels();
        pieDataSet = new PieDataSet(entries, "");
        pieData = new PieData(PieEntryLabels, pieDataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(14f);
        // The four colors apply by index to the four entries, in the order attempt, correct,
        // incorrect, not attempt.
        ArrayList<Integer> colors=new ArrayList<Integer>();
        //colors for values
        colors.add(Color.parseColor("#13B1BE"));
        colors.add(Color.parseColor("#0FC825"));
        colors.add(Color.parseColor("#EC0C21"));
        colors.add(Color.parseColor("#F1AE08"));
        pieDataSet.setColors(colors);
        pieChart.setData(pieData);
        // pie chart animation
        pieChart.animateY(2000);
    }
    //All values added here
    public void AddValuesToPIEENTRY(){
        // Each BarEntry serves as a plain Entry: the value first, then an x-index from 0 to 3 that
        // must match the label's position in AddValuesToPieEntryLabels. With attempt 8, correct 5,
        // incorrect 3 and not attempt 2, the slices take 8/18, 5/18, 3/18 and 2/18 of the circle.
        entries.add(new BarEntry(attempt, 0));
        entries.add(new BarEntry(correct, 1));
        entries.add(new BarEntry(incorrect, 2));
        entries.add(new BarEntry(not_attempt, 3));
    }
    //labels for the pie entries
    public void AddValuesToPieEntryLabels(){
        PieEntryLabels.add("Attempt");
        PieEntryLabels.add("Correct");
        PieEntryLabels.add("Incorrect");
        PieEntryLabels.add("Not attempt");
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
