/*
 * Covers MainActivity's home, the drawer sections and the exam lists, mostly against the exam
 * server. The drawer positions used are 0 Home, 1 Main History, 2 Practice History, 3 Notice, 4
 * Support and 5 About. Some tests point the app at a local ServerSocket, open or already closed,
 * to drive the failure paths, and one reaches into the Volley queue of StringRequestSingleton to
 * see when requests end. Exam, notice and history lists load asynchronously, so the tests wait for
 * rows or for an empty text before asserting.
 */
package in.privimex.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import in.privimex.privimex.activity.MainActivity;
import in.privimex.privimex.adapter.ExamListRecyclerAdapter;
import in.privimex.privimex.fragment.AboutFragment;
import in.privimex.privimex.fragment.ExamListFragment;
import in.privimex.privimex.fragment.HelpFragment;
import in.privimex.privimex.fragment.MainFragment;
import in.privimex.privimex.setter_getter.ExamList;
import in.privimex.privimex.singleton_class.StringRequestSingleton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsHomeAndTheDrawerSections() {
        MainActivity activity = startApp();

        // With no section chosen, home is MainFragment under the title School Experts.
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals("School Experts", activity.getTitle().toString());
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        String[] sections = {"Home", "Main History", "Practice History", "Notice", "Support", "About"};
        assertEquals(sections.length, drawer.getAdapter().getCount());
        for (int i = 0; i < sections.length; i++) {
            // Each row is built through the adapter's getView and read from its drawer_row_text
            // view.
            assertEquals(sections[i], text(drawer.getAdapter().getView(i, null, drawer), R.id.drawer_row_text));
        }
    }

    @Test
    public void drawerOpensASectionAndBackReturnsHome() {
        MainActivity activity = startApp();

        openDrawerItem(activity, 4);
        assertTrue(shown(activity) instanceof HelpFragment);
        assertEquals("Support", activity.getTitle().toString());

        // the app opened again in the same process opens the section that was open last
        activity = startApp();
        // Opening Support again here reaches the same state on either path, so back is tested from
        // Support.
        openDrawerItem(activity, 4);
        assertTrue(shown(activity) instanceof HelpFragment);

        // Back from a section returns to home and its title, not out of the activity.
        pressBack(activity);
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals("School Experts", activity.getTitle().toString());
    }

    @Test
    public void examListShowsTheExamsOfEachTypeInItsColour() throws Exception {
        login("list-student", "10");
        MainActivity activity = startApp();
        // Each entry holds the home button, the title, the one exam's name and its row colour as
        // ARGB with full alpha.
        Object[][] types = {{R.id.btn_demo_exam, "Demo Exam", "Demo Test: Numbers", 0xFFFFB444},
                {R.id.btn_main_exam, "Main Exam", "Main Exam: Algebra", 0xFF6399E0},
                {R.id.btn_practice_exam, "Practice Exam", "Practice Set: Geometry", 0xFF7AB74C}};
        for (Object[] type : types) {
            activity.findViewById((Integer) type[0]).performClick();
            idle();
            assertEquals(type[1], activity.getTitle().toString());
            RecyclerView list = rows(shown(activity).getView(), R.id.recyclerMain);
            assertEquals(1, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            assertEquals(type[2], text(row, R.id.tv_exam_name));
            assertEquals("3", text(row, R.id.tv_total_question));
            // The row background is a plain ColorDrawable whose colour marks the exam type.
            assertEquals(type[3], ((ColorDrawable) row.getBackground()).getColor());
            // Back returns home so the next type's button can be tapped.
            pressBack(activity);
            assertTrue(shown(activity) instanceof MainFragment);
        }
    }

    @Test
    public void examListKeepsItsTypeWhenTheScreenIsRecreated() throws Exception {
        login("list-student", "10");
        ActivityController<MainActivity> app = startAppController();
        app.get().findViewById(R.id.btn_practice_exam).performClick();
        idle();

        // After recreation the list must still be of practice exams, under its title and with its
        // exam.
        app.recreate();

        assertEquals("Practice Exam", app.get().getTitle().toString());
        RecyclerView list = rows(shown(app.get()).getView(), R.id.recyclerMain);
        assertEquals("Practice Set: Geometry", text(list.getChildAt(0), R.id.tv_exam_name));
    }

    @Test
    public void aRecycledExamRowTakesTheColourOfItsNewExam() {
        MainActivity activity = startApp();
        List<ExamList> exams = new ArrayList<>();
        for (String status : new String[]{"0", "1"}) {
            // Two otherwise identical exams that differ only in status, "0" and "1".
            exams.add(new ExamList("Main Exam", "30", "12-01-2027 09:30", "Maths", "3", "", "2", status, "", "", ""));
        }
        ExamListRecyclerAdapter adapter = new ExamListRecyclerAdapter(exams, "main", activity);
        ExamListRecyclerAdapter.MyViewHolder given = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // One holder is bound to the status-1 exam only; the other to status 0 first and then
        // rebound to status 1.
        adapter.onBindViewHolder(given, 1);
        ExamListRecyclerAdapter.MyViewHolder recycled = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(recycled, 0);

        adapter.onBindViewHolder(recycled, 1);

        // Both must end with the same colour, so binding a status-1 exam has to set the colour
        // itself rather than keep the one left by an earlier bind.
        assertEquals(((ColorDrawable) given.itemView.getBackground()).getColor(), ((ColorDrawable) recycled.itemView.getBackground()).getColor());
    }

    @Test
    public void examListSaysWhenThereIsNoExamOrNoServer() throws Exception {
        MainActivity activity = startApp();
        // The server has no exam of type olympiad, so the list falls back to its empty text.
        Utils.switchFragmentWithAnimation(R.id.main_container, new ExamListFragment("olympiad"), activity, Utils.EXAM_LIST_FRAGMENT_TAG, null);
        idle();
        TextView empty = (TextView) shown(activity).getView().findViewById(R.id.tv_exam_empty);
        idleUntil(() -> empty.getText().length() > 0);
        assertEquals("No Exam Available...", empty.getText().toString());

        // Port 0 takes a free port; closing the socket at the end of the try leaves that port with
        // nothing listening, so the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            pointAppAt(closed);
        }
        // Back returns home, and the main exam list then asks the dead address, which ends in the
        // connection toast.
        pressBack(activity);
        activity.findViewById(R.id.btn_main_exam).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check your internet connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsLeftBeforeTheServerFailsShowNothing() throws Exception {
        Set<String> finished = ConcurrentHashMap.newKeySet();
        // The request queue is private, so reflection reaches it to add a listener that records
        // the URL of each request as it finishes.
        Field queue = StringRequestSingleton.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(StringRequestSingleton.getInstance(RuntimeEnvironment.getApplication())))
                .addRequestFinishedListener(request -> finished.add(request.getUrl()));
        ActivityController<MainActivity> app = startAppController();
        // The socket is open but never accepts, so both requests stay unanswered while the
        // activity is destroyed; leaving the try closes it and makes them fail.
        try (ServerSocket silent = new ServerSocket(0)) {
            pointAppAt(silent);
            app.get().findViewById(R.id.btn_main_exam).performClick();
            idle();
            // Drawer position 1 starts the main history request next to the exam list request.
            openDrawerItem(app.get(), 1);
            app.pause().stop().destroy();
        }
        // the closed socket drops both requests unanswered
        idleUntil(() -> finished.contains(Config.EXAM_URL) && finished.contains(Config.MAIN_RESULT_HISTORY_URL));
        // Both requests failed after their screen was gone, and neither shows a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void noticesOfTheStudentsClassAreListed() throws Exception {
        login("notice-student", "10");
        MainActivity activity = startApp();

        // Position 3 is Notice; class 10 has two notices, and the first is checked with its date.
        openDrawerItem(activity, 3);
        assertEquals("Notice", activity.getTitle().toString());
        RecyclerView list = rows(shown(activity).getView(), R.id.recyclerNotice);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Main Exam: Algebra opens on 12-01-2027 at 09:30 AM.", text(list.getChildAt(0), R.id.tv_notice));
        assertEquals("15-12-2026", text(list.getChildAt(0), R.id.tv_notice_date));
    }

    @Test
    public void noticeSaysWhenThereIsNone() throws Exception {
        // Class 12 has no notice, so the list shows its empty text.
        login("notice-student", "12");
        MainActivity activity = startApp();

        openDrawerItem(activity, 3);
        TextView empty = (TextView) shown(activity).getView().findViewById(R.id.tv_notice_empty);
        idleUntil(() -> empty.getText().length() > 0);
        assertEquals("No Notice Available...", empty.getText().toString());
    }

    @Test
    public void supportHandsTheFilledFormToAnEmailChooser() {
        MainActivity activity = startApp();
        openDrawerItem(activity, 4);
        View form = shown(activity).getView();
        ((EditText) form.findViewById(R.id.tv_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.tv_mobile)).setText("9800000000");
        ((EditText) form.findViewById(R.id.tv_subject)).setText("Timer");
        ((EditText) form.findViewById(R.id.tv_message)).setText("The timer stopped.");

        form.findViewById(R.id.btn_help_submit).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so the mail app is the user's pick.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Timer", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name: Asha\nEmail ID: Not Available\nMobile no: 9800000000\nMessage: The timer stopped.",
                email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void supportFlagsTheFirstEmptyFieldOnly() {
        MainActivity activity = startApp();
        openDrawerItem(activity, 4);
        View form = shown(activity).getView();
        EditText mobile = (EditText) form.findViewById(R.id.tv_mobile);
        EditText message = (EditText) form.findViewById(R.id.tv_message);
        ((EditText) form.findViewById(R.id.tv_name)).setText("Asha");

        form.findViewById(R.id.btn_help_submit).performClick();

        assertEquals("Enter Your Mobile no.", mobile.getError().toString());
        // The message is empty too but gets no error, since checking stops at the first empty
        // field, and no activity is started.
        assertEquals(null, message.getError());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutShowsAPageAboutTheAppAndBackReturnsHome() {
        MainActivity activity = startApp();

        openDrawerItem(activity, 5);
        assertTrue(shown(activity) instanceof AboutFragment);
        assertEquals("About", activity.getTitle().toString());
        // The About page's text is the first child of the fragment's root view.
        assertTrue(((TextView) ((android.view.ViewGroup) shown(activity).getView()).getChildAt(0)).getText().toString().contains("online exams"));

        pressBack(activity);
        assertTrue(shown(activity) instanceof MainFragment);
    }
}
