/*
 * Sets the home title and gives the demo, main and practice buttons one shared listener. The
 * listener opens an ExamListFragment in main_container for the clicked button.
 */
package in.privimex.privimex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;

/**
 * Home screen: one button for each exam type. Each button's tag in the layout is the type it opens.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        getActivity().setTitle("School Experts");

        View.OnClickListener openExamList = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's tag is cast to String, so each button's tag must be a string. It is
                // the only thing that tells the three buttons apart here.
                Utils.switchFragmentWithAnimation(R.id.main_container, new ExamListFragment((String) view.getTag()),
                        getActivity(), Utils.EXAM_LIST_FRAGMENT_TAG, Utils.AnimationType.SLIDE_LEFT);
            }
        };
        rootView.findViewById(R.id.btn_demo_exam).setOnClickListener(openExamList);
        rootView.findViewById(R.id.btn_main_exam).setOnClickListener(openExamList);
        rootView.findViewById(R.id.btn_practice_exam).setOnClickListener(openExamList);

        return rootView;
    }
}
