/*
 * Sets up the toolbar and a drawer toggle and fills the drawer list from three parallel arrays. A
 * click swaps the fragment for that position into main_container, then closes the drawer. On first
 * creation the main fragment is shown with no animation; after recreation the fragment that the
 * fragment manager restored stays.
 */
package in.privimex.privimex.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import in.privimex.privimex.R;
import in.privimex.privimex.Utils;
import in.privimex.privimex.adapter.DrawerAdapter;

/**
 * Home of the app: a toolbar, the sections in a navigation drawer and main_container, which
 * shows the current section.
 */
public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ListView drawerList;

    /**
     * images, text and tags are indexed by the same drawer position, so they must keep the same
     * length and order. For example, position 2 shows ic_practice_history, reads Practice History
     * and opens PRACTICE_HISTORY_FRAGMENT_TAG.
     */
    private Integer[] images = {R.drawable.ic_home, R.drawable.ic_main_history, R.drawable.ic_practice_history,
            R.drawable.ic_notice, R.drawable.ic_support, R.drawable.ic_about};
    private String[] text = {"Home", "Main History", "Practice History", "Notice", "Support", "About"};
    // The fragment tag that each drawer item opens, at the same position as its text
    private String[] tags = {Utils.MAIN_FRAGMENT_TAG, Utils.MAIN_HISTORY_FRAGMENT_TAG, Utils.PRACTICE_HISTORY_FRAGMENT_TAG,
            Utils.NOTICE_FRAGMENT_TAG, Utils.HELP_FRAGMENT_TAG, Utils.ABOUT_FRAGMENT_TAG};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to match whether the drawer is open.
        toggle.syncState();

        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setAdapter(new DrawerAdapter(this, images, text));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from a list that DrawerAdapter built from the same arrays, so it
                // indexes tags directly.
                Utils.switchContent(R.id.main_container, tags[position], MainActivity.this, Utils.AnimationType.SLIDE_LEFT);
                drawerLayout.closeDrawer(drawerList);
            }
        });

        if (savedInstanceState == null) {
            Utils.switchContent(R.id.main_container, Utils.MAIN_FRAGMENT_TAG, this, null);
        }
    }
}
