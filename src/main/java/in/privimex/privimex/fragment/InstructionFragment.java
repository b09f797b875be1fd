/*
 * Fills three text views from the host activity's intent extras and renders the instruction extra
 * as HTML. On Start it replaces itself in exam_container with a new OnlineExamFragment, which
 * reads the same intent.
 */
package in.privimex.privimex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;

/**
 * The instructions of an exam with its number of questions and duration; Start begins the exam.
 */
public class InstructionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instruction, container, false);
        Intent intent = getActivity().getIntent();

        TextView tv_instruction = (TextView) rootView.findViewById(R.id.tv_instruction);
        TextView tv_questions = (TextView) rootView.findViewById(R.id.tv_instruction_questions);
        TextView tv_duration = (TextView) rootView.findViewById(R.id.tv_instruction_duration);
        tv_instruction.setText(Html.fromHtml(intent.getStringExtra("instruction")));
        // String concatenation shows a missing extra as the word null, e.g. Total questions: null.
        tv_questions.setText("Total questions: " + intent.getStringExtra("question"));
        tv_duration.setText("Duration: " + intent.getStringExtra("duration") + " minutes");

        rootView.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new OnlineExamFragment on each press. Its countdown, built from the same
                // duration extra, starts as soon as its view is created.
                Utils.switchFragmentWithAnimation(R.id.exam_container, new OnlineExamFragment(), getActivity(),
                        Utils.ONLINE_EXAM_FRAGMENT_TAG, Utils.AnimationType.SLIDE_LEFT);
            }
        });
        return rootView;
    }
}
