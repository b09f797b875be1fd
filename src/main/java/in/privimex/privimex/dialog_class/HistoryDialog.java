/*
 * Shows one history entry in a popup with no title bar. The question and both answers are rendered
 * through MathView, the marks go in plain text, and an image tells whether the answer was right.
 * The caller passes the list and an index, but nothing is read until onCreate looks the entry up,
 * so the index must be valid for the list by then.
 */
package in.privimex.privimex.dialog_class;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.setter_getter.HistoryDetailList;

import io.github.kexanie.library.MathView;

import java.util.List;

public class HistoryDialog extends Dialog {
    private Context context;
    private List<HistoryDetailList> historyDetailLists;
    private int position;
    private MathView mv_question,mv_user_answer,mv_correct_answer;
    private TextView tv_question,tv_marks,tv_user_answer,tv_correct_answer;
    private ImageView iv_response;
    /**
     * The response value that counts as correct; the parsed response in onCreate is compared
     * against it with ==.
     */
    private int correct_response = 1;

    public HistoryDialog(Context context, List<HistoryDetailList> historyDetailLists, int position) {
        super(context);
        this.context = context;
        this.historyDetailLists = historyDetailLists;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because Android requires window
        // features to be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.history_detail_dialog);


        // The typeface is loaded from assets each time the dialog is created and is set only on
        // the four TextViews; the MathView fields are given no typeface.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/DroidSerif-Regular.ttf");
        tv_question = (TextView)findViewById(R.id.tv_history_dialog_question);
        tv_question.setTypeface(myTypeface);
        tv_marks = (TextView)findViewById(R.id.tv_history_dialog_marks);
        tv_marks.setTypeface(myTypeface);
        tv_user_answer = (TextView)findViewById(R.id.tv_history_dialog_user_answer);
        tv_user_answer.setTypeface(myTypeface);
        tv_correct_answer = (TextView)findViewById(R.id.tv_history_dialog_correct_answer);
        tv_correct_answer.setTypeface(myTypeface);

        iv_response = (ImageView)findViewById(R.id.iv_history_dialog_response);
        mv_question = (MathView)findViewById(R.id.mv_history_dialog_question);
        mv_user_answer = (MathView)findViewById(R.id.mv_history_dialog_user_answer);
        mv_correct_answer = (MathView)findViewById(R.id.mv_history_dialog_correct_answer);

        // get throws IndexOutOfBoundsException if position is outside the list, for example
        // position 5 on a list of 5 entries.
        HistoryDetailList historyDetailList = historyDetailLists.get(position);
        mv_question.setText(historyDetailList.getStr_history_question());
        tv_marks.setText(historyDetailList.getStr_history_marks());
        mv_user_answer.setText(historyDetailList.getStr_history_user_answer());
        mv_correct_answer.setText(historyDetailList.getStr_history_correct_answer());

        String status = historyDetailList.getStr_history_response();
        // The response must parse as an int. A value equal to correct_response (1) shows the right
        // mark, and any other value shows the wrong mark.
        int s = Integer.valueOf(status);
        if (s == correct_response) {
            iv_response.setImageResource(R.drawable.cross_right);
        } else {
            iv_response.setImageResource(R.drawable.cross_wrong);

        }
    }
}
