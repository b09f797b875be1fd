/*
 * Shows an exam result from the hosting activity's intent extras as labelled text fields plus a
 * pie chart of answer counts. onCreateView finds the label and value views, applies a font loaded
 * from assets, copies the string extras into fields and parses the four counts to floats. It then
 * builds the chart: the two helper methods fill the entry and label lists in matching order, and
 * those lists feed a PieDataSet and PieData with one color per slice.
 */
package in.privimex.privimex.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import in.privimex.privimex.R;

import java.util.ArrayList;

public class ResultDataFragment extends Fragment {

    /**
     * Raw string extras as received; every value shown in a text view is displayed unchanged.
     */
    String str_negative_marks_status,str_negative_marks,str_total_questions,str_total_marks,str_user_score,str_qualifying_marks,str_passing_status,str_date,str_attempt,str_not_attempt,str_correct,str_incorrect;
    /**
     * Label views that only get the custom font; their text comes from the layout.
     */
    private TextView negative_marks_status,negative_marks,total_marks,user_score,qualifying_marks;
    /**
     * Value views that get both the font and the matching extra.
     */
    private TextView tv_negative_marks_status,tv_negative_marks,tv_total_marks,tv_user_score,tv_qualifying_marks,tv_passing_status,tv_date;

    //Chart variables
    float attempt = 0,not_attempt =0,correct=0,incorrect =0;
    PieChart pieChart;
    ArrayList<Entry> entries;
    ArrayList<String> PieEntryLabels;
    PieDataSet pieDataSet;
    PieData pieData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_data, container, false);

        // The font file must exist in the app's assets; the same Typeface is shared by all twelve
        // text views.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DroidSerif-Regular.ttf");

        negative_marks_status = (TextView)rootView.findViewById(R.id.tv_result_negative_marks_status);
        negative_marks_status.setTypeface(myTypeface);
        negative_marks = (TextView)rootView.findViewById(R.id.tv_result_negative_marks);
        negative_marks.setTypeface(myTypeface);
        total_marks = (TextView)rootView.findViewById(R.id.tv_result__total_marks);
        total_marks.setTypeface(myTypeface);
        user_score = (TextView)rootView.findViewById(R.id.tv_result_user_score);
        user_score.setTypeface(myTypeface);
        qualifying_marks = (TextView)rootView.findViewById(R.id.tv_result_qualifying_marks);
        qualifying_marks.setTypeface(myTypeface);



        tv_negative_marks_status = (TextView)rootView.findViewById(R.id.tv_result_negative_marks_status_data);
        tv_negative_marks_status.setTypeface(myTypeface);
        tv_negative_marks = (TextView)rootView.findViewById(R.id.tv_result_negative_marks_data);
        tv_negative_marks.setTypeface(myTypeface);
        tv_total_marks = (TextView)rootView.findViewById(R.id.tv_result_total_marks_data);
        tv_total_marks.setTypeface(myTypeface);
        tv_user_score = (TextView)rootView.findViewById(R.id.tv_result_user_score_data);
        tv_user_score.setTypeface(myTypeface);
        tv_qualifying_marks = (TextView)rootView.findViewById(R.id.tv_result_qualifying_marks_data);
        tv_qualifying_marks.setTypeface(myTypeface);
        tv_passing_status = (TextView)rootView.findViewById(R.id.tv_result_passig_status_data);
        tv_passing_status.setTypeface(myTypeface);
        tv_date = (TextView)rootView.findViewById(R.id.tv_result_date_data);
        tv_date.setTypeface(myTypeface);


        str_negative_marks_status = getActivity().getIntent().getStringExtra("negative_marks_status");
        str_negative_marks = getActivity().getIntent().getStringExtra("negative_marks");
        str_total_questions = getActivity().getIntent().getStringExtra("total_questions");
        str_total_marks = getActivity().getIntent().getStringExtra("total_marks");
        str_user_score = getActivity().getIntent().getStringExtra("user_score");
        str_qualifying_marks = getActivity().getIntent().getStringExtra("qualifying_marks");
        str_passing_status = getActivity().getIntent().getStringExtra("passing_status");
        str_date = getActivity().getIntent().getStringExtra("date");
        str_attempt = getActivity().getIntent().getStringExtra("attempt");
        str_not_attempt = getActivity().getIntent().getStringExtra("not_attempt");
        str_correct = getActivity().getIntent().getStringExtra("correct");
        str_incorrect = getActivity().getIntent().getStringExtra("incorrect");



        //String to float parsing
        attempt= Float.parseFloat(str_attempt);
        not_attempt= Float.parseFloat(str_not_attempt);
        correct= Float.parseFloat(str_correct);
        incorrect= Float.parseFloat(str_incorrect);


        tv_negative_marks_status.setText(str_negative_marks_status);
        tv_negative_marks.setText(str_negative_marks);
        tv_total_marks.setText(str_total_marks);
        tv_user_score.setText(str_user_score);
        tv_qualifying_marks.setText(str_qualifying_marks);
        tv_passing_status.setText(str_passing_status);
        tv_date.setText(str_date);


        //set value to pie chart
        pieChart = (PieChart) rootView.findViewById(R.id.chart1);
        pieChart.setHoleColor(Color.parseColor("#5D6D7E"));
        // An empty description keeps the chart's description text from being drawn.
        pieChart.setDescription("");
        pieChart.setCenterText("Total questions\n" + str_total_questions);
        pieChart.setCenterTextColor(Color.WHITE);
        // Slice labels are not drawn on the slices, so the labels appear only in the legend.
        pieChart.setDrawSliceText(false);
        entries = new ArrayList<>();
        PieEntryLabels = new ArrayList<String>();
        Legend legend = pieChart.getLegend();
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(12);
        //Fill chart entries and labels
        AddValuesToPIEENTRY();
        AddValuesToPieEntryLabels();
        pieDataSet = new PieDataSet(entries, "");
        // Labels are matched to entries by x index, so label i names the entry created with index
        // i.
        pieData = new PieData(PieEntryLabels, pieDataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(14);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#13B1BE"));
        colors.add(Color.parseColor("#0FC825"));
        colors.add(Color.parseColor("#EC0C21"));
        colors.add(Color.parseColor("#F1AE08"));
        // Colors are applied to slices in entry order, so the first color goes to Attempt and the
        // fourth to Not attempt.
        pieDataSet.setColors(colors);
        pieChart.setData(pieData);
        // Animates the chart along the Y axis over 2000 milliseconds.
        pieChart.animateY(2000);


        return rootView;
    }
    /**
     * BarEntry is used as the pie's entry type; the second argument is the x index that ties each
     * value to its label and color. With attempt 8, correct 5, incorrect 3 and not_attempt 2, the
     * four slices have values 8, 5, 3 and 2 out of a total of 18.
     */
    public void AddValuesToPIEENTRY(){

        entries.add(new BarEntry(attempt, 0));
        entries.add(new BarEntry(correct, 1));
        entries.add(new BarEntry(incorrect, 2));
        entries.add(new BarEntry(not_attempt, 3));

    }
    /**
     * Must keep the same order as AddValuesToPIEENTRY, since labels are matched to entries by
     * position.
     */
    public void AddValuesToPieEntryLabels(){

        PieEntryLabels.add("Attempt");
        PieEntryLabels.add("Correct");
        PieEntryLabels.add("Incorrect");
        PieEntryLabels.add("Not attempt");
    }

}
