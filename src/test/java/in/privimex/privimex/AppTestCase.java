package in.privimex.privimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import examserver.ExamServer;
import in.privimex.privimex.activity.ExamActivity;
import in.privimex.privimex.activity.MainActivity;
import in.privimex.privimex.fragment.OnlineExamFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app against the exam server stand-in, which the setting school_experts.url points at.
 * Results stay on the server between tests, so each test that takes an exam uses a student of its own.
 * The screen is a common phone's, on which a result shows its figures, chart and questions together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestCase {

    private static ExamServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = new ExamServer();
        }
        System.setProperty("school_experts.url", server.url());
    }

    protected static void pointAppAt(ServerSocket socket) {
        System.setProperty("school_experts.url", "http://127.0.0.1:" + socket.getLocalPort() + "/app/school_experts/");
    }

    protected static void login(String studentId, String classId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit()
                .putString("student_id", studentId).putString("center_id", "C1").putString("class_id_", classId).commit();
    }

    /** Runs the main looper until the condition holds: Volley answers on its own threads. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    protected static MainActivity startApp() {
        return startAppController().get();
    }

    protected static ActivityController<MainActivity> startAppController() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected static void openDrawerItem(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.drawer_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Waits for the rows of the RecyclerView with this id and returns it; getChildAt gives the rows on screen. */
    protected static RecyclerView rows(View root, int id) throws InterruptedException {
        final RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
        idleUntil(() -> recyclerView.getAdapter() != null && recyclerView.getChildCount() > 0);
        return recyclerView;
    }

    /** Opens the exam list of a type from home and taps its first exam; returns what the tap started. */
    protected static Intent tapFirstExam(MainActivity activity, int button) throws InterruptedException {
        activity.findViewById(button).performClick();
        idle();
        rows(shown(activity).getView(), R.id.recyclerMain).getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static ExamActivity startExam(Intent examIntent) {
        return Robolectric.buildActivity(ExamActivity.class, examIntent).setup().get();
    }

    /** Starts the exam and waits for its questions. */
    protected static OnlineExamFragment begin(ExamActivity exam) throws InterruptedException {
        exam.findViewById(R.id.btn_start).performClick();
        idle();
        OnlineExamFragment online = (OnlineExamFragment) exam.getSupportFragmentManager().findFragmentById(R.id.exam_container);
        ViewPager pager = (ViewPager) online.getView().findViewById(R.id.vp_question);
        idleUntil(() -> pager.getAdapter() != null);
        return online;
    }

    /** Picks an option on question number ('A'..'D'), going to its page first. */
    protected static void pick(OnlineExamFragment online, int number, char option) {
        ((ViewPager) online.getView().findViewById(R.id.vp_question)).setCurrentItem(number - 1, false);
        idle();
        questionPage(online, number).findViewById(new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}["ABCD".indexOf(option)]).performClick();
    }

    /**
     * Takes the exam, choosing an option per question ('A'..'D', or ' ' for none), and submits it;
     * returns the intent that starts ResultActivity.
     */
    protected static Intent answer(ExamActivity exam, String options) throws InterruptedException {
        OnlineExamFragment online = begin(exam);
        for (int i = 0; i < options.length(); i++) {
            if (options.charAt(i) != ' ') {
                pick(online, i + 1, options.charAt(i));
            }
        }
        exam.findViewById(R.id.btn_submit).performClick();
        return resultOf(exam);
    }

    protected static Intent resultOf(ExamActivity exam) throws InterruptedException {
        idleUntil(exam::isFinishing);
        return shadowOf(exam).getNextStartedActivity();
    }

    protected static View questionPage(OnlineExamFragment online, int number) {
        for (Fragment page : online.getChildFragmentManager().getFragments()) {
            View view = page.getView();
            if (view != null && String.valueOf(number).equals(text(view, R.id.tv_option_question_no))) {
                return view;
            }
        }
        throw new AssertionError("no page for question " + number);
    }
}
