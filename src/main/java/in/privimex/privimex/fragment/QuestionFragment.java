/*
 * Renders one multiple-choice question as a page with its text, four options and four radio
 * buttons. The question and its index come from the fragment's arguments, so the view can be
 * rebuilt from them alone. Each option click keeps exactly one button checked and records
 * "questionId-letter" in OptionSingleton under the page index. When the view is built, a
 * placeholder "questionId-NA" is offered for that index so every shown page has an entry even
 * before any answer.
 */
package in.privimex.privimex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.setter_getter.QuestionList;
import in.privimex.privimex.singleton_class.OptionSingleton;

import io.github.kexanie.library.MathView;

import java.util.List;

@SuppressLint("ValidFragment")
public class QuestionFragment extends Fragment {

    /**
     * Stored by the constructor but not read in onCreateView, which works only from the arguments.
     */
    private Context mContext;
    /**
     * Letter of the last choice made in this instance; starts as NA, meaning no choice yet.
     */
    private String option="NA";
    private List<QuestionList> questionLists;
    /**
     * Index of this page's question, used as the key in OptionSingleton; reloaded from the
     * arguments in onCreateView.
     */
    private int count;



    public QuestionFragment() {
        // Required empty public constructor
    }



    @SuppressLint("ValidFragment")
    public QuestionFragment(Context context, List<QuestionList> questionList,int count) {
        mContext = context;
        this.questionLists =questionList;
        this.count = count;
        // The page's question and index, from which the system rebuilds it with the empty constructor
        Bundle arguments = new Bundle();
        // putSerializable takes the element as a Serializable, so QuestionList must implement it
        // for this to compile.
        arguments.putSerializable("question", questionList.get(count));
        arguments.putInt("count", count);
        setArguments(arguments);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment



        View rootView = inflater.inflate(R.layout.fragment_question, container, false);


        final TextView tv_qNo = (TextView) rootView.findViewById(R.id.tv_option_question_no);

        final MathView mv_question = (MathView) rootView.findViewById(R.id.mv_question);
        final MathView mv_option_a= (MathView) rootView.findViewById(R.id.mv_option_a);
        final MathView mv_option_b= (MathView) rootView.findViewById(R.id.mv_option_b);
        final MathView mv_option_c= (MathView) rootView.findViewById(R.id.mv_option_c);
        final MathView mv_option_d= (MathView) rootView.findViewById(R.id.mv_option_d);


        final RadioButton rb1 = (RadioButton) rootView.findViewById(R.id.rb1);
        final RadioButton rb2 = (RadioButton) rootView.findViewById(R.id.rb2);
        final RadioButton rb3 = (RadioButton) rootView.findViewById(R.id.rb3);
        final RadioButton rb4 = (RadioButton) rootView.findViewById(R.id.rb4);

        // Read from the arguments rather than trusting the field, so a page rebuilt through the
        // empty constructor still has its index.
        count = getArguments().getInt("count");
        final QuestionList questionList = (QuestionList) getArguments().getSerializable("question");

        tv_qNo.setText(questionList.getStr_q_number());
        mv_question.setText(questionList.getStr_question());
        mv_option_a.setText(questionList.getStr_option_a());
        mv_option_b.setText(questionList.getStr_option_b());
        mv_option_c.setText(questionList.getStr_option_c());
        mv_option_d.setText(questionList.getStr_option_d());


        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four states are set explicitly on each click, so only the clicked button
                // stays checked. The same holds in the other three listeners.
                rb1.setChecked(true);
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                option="A";
                // Stores question id and letter joined by a dash under this page's index; question
                // id 57 on page 3 with A chosen gives key 3 and value 57-A.
                OptionSingleton.getInstance().addToHashMap(count , questionList.getStr_question_id() +"-"+ option);
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb1.setChecked(false);
                rb2.setChecked(true);
                rb3.setChecked(false);
                rb4.setChecked(false);
                option="B";
                // Choosing B after A on the same page uses the same key, so the later value
                // replaces the earlier one if addToHashMap overwrites.
                OptionSingleton.getInstance().addToHashMap(count , questionList.getStr_question_id() +"-"+ option);

            }
        });

        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(true);
                rb4.setChecked(false);
                option="C";
                OptionSingleton.getInstance().addToHashMap(count , questionList.getStr_question_id() +"-"+ option);

            }
        });


        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(true);
                option="D";
                OptionSingleton.getInstance().addToHashMap(count , questionList.getStr_question_id() +"-"+ option);

            }
        });


        //Put key-value pair only if key is not already associated with a value

        OptionSingleton.getInstance().putIfAbsent(count , questionList.getStr_question_id() +"-"+ option);

        return rootView;
    }

}
