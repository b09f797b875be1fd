/*
 * Shows the result screen. On creation it empties the option map held by OptionSingleton and sets
 * up a toolbar titled "Result". On first creation only, it adds a data fragment and a detail
 * fragment to two containers in one transaction. Pressing back finishes the activity instead of
 * popping that transaction.
 */
package in.privimex.privimex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.fragment.ResultDataFragment;
import in.privimex.privimex.fragment.ResultDetailFragment;
import in.privimex.privimex.singleton_class.OptionSingleton;

import java.util.concurrent.ConcurrentHashMap;

public class ResultActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ConcurrentHashMap<Integer, String> optionarray;
    private FragmentTransaction ft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // The map comes from the singleton and is shared, so clearing it removes every entry
        // stored before this activity started, not a private copy.
        optionarray = OptionSingleton.getInstance().getArray(); //get the array
        optionarray.clear(); // clear all the previous index

        toolbar = (Toolbar) findViewById(R.id.tool_bar_center);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText("Result");

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            ft = getSupportFragmentManager().beginTransaction();

            ft.add(R.id.result_container_data, new ResultDataFragment());
            ft.add(R.id.result_container_detail, new ResultDetailFragment());
            // The transaction is put on the back stack, so a default back press would pop it and
            // remove both fragments.
            ft.addToBackStack(null);

            ft.commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Finishing directly skips that pop, so back leaves the screen in one press instead of
        // first showing empty containers.
        finish();
    }

}
