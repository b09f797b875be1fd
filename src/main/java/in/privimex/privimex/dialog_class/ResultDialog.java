/*
 * Popup with the full details of one exam result row. It looks up the entry at the given index,
 * renders the question and both answers through MathView, puts the marks in a TextView and sets a
 * right or wrong image from the response. ResultDetailRecyclerAdapter creates it when a row is
 * tapped, handing over its own list and the row's position.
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
import in.privimex.privimex.setter_getter.ResultDetailList;

import io.github.kexanie.library.MathView;

import java.util.List;

public class ResultDialog extends Dialog {
    Context context;
    private List<ResultDetailList> detailLists;
    private int position;
    MathView mv_question,mv_user_answer,mv_correct_answer;
    TextView tv_question,tv_marks,tv_user_answer,tv_correct_answer;
    ImageView iv_response;
    /**
     * The response value counted as correct, matched with == against the parsed int.
     */
    int correct_response = 1;

    public ResultDialog(Context context,List<ResultDetailList> detailLists,int position) {
        super(context);
        this.context = context;
        this.detailLists = detailLists;
        this.position = position;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.result_detail_dialog);


        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/DroidSerif-Regular.ttf");
        tv_question = (TextView)findViewById(R.id.tv_result_dialog_question);
        tv_question.setTypeface(myTypeface);
        tv_marks = (TextView)findViewById(R.id.tv_result_dialog_marks);
        tv_marks.setTypeface(myTypeface);
        tv_user_answer = (TextView)findViewById(R.id.tv_result_dialog_user_answer);
        tv_user_answer.setTypeface(myTypeface);
        tv_correct_answer = (TextView)findViewById(R.id.tv_result_dialog_correct_answer);
        tv_correct_answer.setTypeface(myTypeface);

        iv_response = (ImageView)findViewById(R.id.iv_result_dialog_response);
        mv_question = (MathView)findViewById(R.id.mv_result_dialog_question);
        mv_user_answer = (MathView)findViewById(R.id.mv_result_dialog_user_answer);
        mv_correct_answer = (MathView)findViewById(R.id.mv_result_dialog_correct_answer);

        // The list is read only now, so the dialog shows whatever the shared list holds at this
        // index when it is first created; the index must still be in range.
        ResultDetailList resultDetailList = detailLists.get(position);
        mv_question.setText(resultDetailList.getStr_result_question());
        tv_marks.setText(resultDetailList.getStr_result_marks());
        mv_user_answer.setText(resultDetailList.getStr_result_user_answer());
        mv_correct_answer.setText(resultDetailList.getStr_result_correct_answer());

        String status = resultDetailList.getStr_result_response();
        // As in the row, a non-numeric or null response makes valueOf throw; only 1 gives the
        // right mark.
        int s = Integer.valueOf(status);
        if (s == correct_response) {
            iv_response.setImageResource(R.drawable.cross_right);
        } else {
            iv_response.setImageResource(R.drawable.cross_wrong);

        }
    }
}
