/*
 * Shows the about layout and sets the title. The back key opens the main fragment in
 * main_container with a right slide and restores the home title.
 */
package in.privimex.privimex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;

/**
 * A page about the app.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        getActivity().setTitle("About");

        // Back key returns to the main screen
        rootView.setFocusableInTouchMode(true);
        // The root must be focusable and hold focus, or its key listener never receives the back
        // key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP alone switches once per press. Returning true consumes every
                // key event that reaches this view, including the back key's ACTION_DOWN.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    Utils.switchContent(R.id.main_container, Utils.MAIN_FRAGMENT_TAG, getActivity(), Utils.AnimationType.SLIDE_RIGHT);
                    getActivity().setTitle("School Experts");
                }
                return true;
            }
        });

        return rootView;
    }
}
