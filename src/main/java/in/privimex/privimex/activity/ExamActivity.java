/*
 * Hosts one exam in exam_container and starts it with InstructionFragment on a fresh launch. Later
 * screens are swapped into the same container and read the exam from this activity's intent.
 */
package in.privimex.privimex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;
import in.privimex.privimex.fragment.InstructionFragment;

/**
 * Takes one exam: its instructions first, then the questions. Its fragments read the exam from the
 * extras that ExamListRecyclerAdapter puts.
 */
public class ExamActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        toolbar = (Toolbar) findViewById(R.id.tool_bar_center);
        // The title goes into a TextView inside the toolbar layout, not into the action bar title.
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText("Online Exam");

        // Only on a fresh start. After recreation the fragment manager restores whichever fragment
        // was showing, so replacing here would send a running exam back to its instructions.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.exam_container, new InstructionFragment(), Utils.INSTRUCTION_FRAGMENT_TAG)
                    .commit();
        }
    }
}
