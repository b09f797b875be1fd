/*
 * Support form that checks four fields and then hands the text to an email app. A submit click
 * reads the name, mobile, subject and message, flags the first empty one and stops there. When all
 * are filled, it builds a plain-text send intent to a fixed support address, adds the email saved
 * at login, and lets the user pick the app. The back key returns to the main fragment, as in the
 * exam list.
 */
package in.privimex.privimex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;

public class HelpFragment extends Fragment {
    /**
     * This is the same preferences file name ExamListFragment reads the student ids from.
     */
    public static final String SHARED_PREF_NAME = "myloginapp";

    public static final String EMAIL_SHARED_PREF = "email";

    EditText et_name,et_mobile,et_subject,et_message;

    AppCompatButton btn_submit;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help,container,false);
        getActivity().setTitle("Support");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Read once when the view is built; if no email is saved, the message carries "Not
        // Available".
        final String str_email = sharedPreferences.getString(EMAIL_SHARED_PREF,"Not Available");

        et_name = (EditText)rootView.findViewById(R.id.tv_name);
        et_mobile = (EditText)rootView.findViewById(R.id.tv_mobile);
        et_subject = (EditText)rootView.findViewById(R.id.tv_subject);
        et_message = (EditText)rootView.findViewById(R.id.tv_message);

        btn_submit = (AppCompatButton)rootView.findViewById(R.id.btn_help_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String str_name = et_name.getText().toString();
                final String str_mobile = et_mobile.getText().toString();
                final String str_subject = et_subject.getText().toString();
                final String str_message = et_message.getText().toString();

                // Only the first empty field gets an error and focus, so with name and subject
                // both empty only name is flagged, and the rest are checked on the next click.
                // Whitespace-only text counts as filled, because isEmpty checks length alone.
                if(TextUtils.isEmpty(str_name)){
                    et_name.setError("Enter Your Name");
                    et_name.requestFocus();
                }else if(TextUtils.isEmpty(str_mobile)){
                    et_mobile.setError("Enter Your Mobile no.");
                    et_mobile.requestFocus();
                }else if(TextUtils.isEmpty(str_subject)){
                    et_subject.setError("Enter Your Subject");
                    et_subject.requestFocus();
                }else if(TextUtils.isEmpty(str_message)){
                    et_message.setError("Enter Your Message");
                    et_message.requestFocus();
                }
                else{

                    Intent sendEmail = new Intent(Intent.ACTION_SEND);
                    sendEmail.setType("text/plain");
                    // EXTRA_EMAIL takes an array of recipients; here it holds one fixed address.
                    sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@helpdesk.example"});
                    sendEmail.putExtra(Intent.EXTRA_SUBJECT, str_subject);
                    sendEmail.putExtra(Intent.EXTRA_TEXT, "Name: "+str_name+"\n"+"Email ID: "+str_email+"\n"+"Mobile no: "+str_mobile+"\n"+"Message: "+str_message);
                    // Wrapping the intent in a chooser asks the user for an app every time instead
                    // of using a saved default.
                    startActivity(Intent.createChooser(sendEmail, "Send mail..."));

                }


            }
        });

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
                // Every key event is reported as handled, whether it is back or not.
                return true;
            }
        });

        return rootView;
    }
}
