/*
 * Checks the main and practice history screens that open from the drawer. Each test first takes an
 * exam through the app as its own student, so the server holds exactly one result, then opens
 * drawer section 1 (main) or 2 (practice). openHistory taps that result's row, builds
 * HistoryActivity from the started intent, recreates it and waits for the result's date before the
 * test reads the figures and the question rows.
 */
package in.privimex.privimex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.privimex.privimex.activity.HistoryActivity;
import in.privimex.privimex.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTestCase {

    @Test
    public void mainHistoryOpensAResultWithItsQuestions() throws Exception {
        login("main-history-student", "10");
        // Answers "BA ": right, wrong, unanswered, as in the main exam's scoring test, which gives
        // a score of 3.
        answer(startExam(tapFirstExam(startApp(), R.id.btn_main_exam)), "BA ");

        View history = openHistory(1, R.id.recyclerMainHistory, R.id.tv_main_history_exam_name, "Main Exam: Algebra",
                "main", "Main History");

        assertEquals("3", text(history, R.id.tv_history_user_score_data));
        // The main exam marks negatively, and its history shows so.
        assertEquals("Yes", text(history, R.id.tv_history_negative_marks_status_data));
        RecyclerView questions = rows(history, R.id.recyclerHistoryDetail);
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals(R.drawable.cross_right, ExamTest.drawableOf(questions.getChildAt(0), R.id.iv_history_status));
        // Row 2 is the question left blank, so its dialog shows "Not attempted" where the
        // student's answer goes.
        questions.getChildAt(2).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("If x - y = 2 and x + y = 8, then x is", text(dialog, R.id.mv_history_dialog_question));
        assertEquals("Not attempted", text(dialog, R.id.mv_history_dialog_user_answer));
        assertEquals("5", text(dialog, R.id.mv_history_dialog_correct_answer));
    }

    @Test
    public void practiceHistoryOpensAResultWithItsQuestions() throws Exception {
        login("practice-history-student", "10");
        // The server scores these answers as 6 and a pass.
        answer(startExam(tapFirstExam(startApp(), R.id.btn_practice_exam)), "BCA");

        View history = openHistory(2, R.id.recyclerPracticeHistory, R.id.tv_practice_history_exam_name,
                "Practice Set: Geometry", "practice", "Practice History");

        assertEquals("6", text(history, R.id.tv_history_user_score_data));
        assertEquals("Pass", text(history, R.id.tv_history_passig_status_data));
        assertEquals(3, rows(history, R.id.recyclerHistoryDetail).getAdapter().getItemCount());
    }

    @Test
    public void historiesSayWhenTheStudentHasNoResult() throws Exception {
        login("no-history-student", "10");
        MainActivity activity = startApp();
        // Pairs of drawer position and the empty-text id of that section's list.
        int[][] sections = {{1, R.id.tv_main_history_empty}, {2, R.id.tv_practice_history_empty}};
        for (int[] section : sections) {
            openDrawerItem(activity, section[0]);
            TextView empty = (TextView) shown(activity).getView().findViewById(section[1]);
            // Waits until the empty text has been filled in, since the history request answers on
            // a Volley thread.
            idleUntil(() -> empty.getText().length() > 0);
            assertEquals("No History Available...", empty.getText().toString());
        }
    }

    /** Opens the drawer section, checks its one row and taps it; returns the history screen it opens, once loaded. */
    private static View openHistory(int section, int list, int name, String examName, String type, String title) throws Exception {
        MainActivity activity = startApp();
        // Drawer positions 1 and 2 are Main History and Practice History.
        openDrawerItem(activity, section);
        RecyclerView rows = rows(shown(activity).getView(), list);
        // The student took one exam, so exactly one row is expected.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(examName, text(rows.getChildAt(0), name));
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("exam_type"));

        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        // The screen is recreated before anything is read, and must still hold a single fragment,
        // not one restored plus one added again.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        View history = screen.get().getWindow().getDecorView();
        assertEquals(title, text(history, R.id.toolbar_title));
        // The date is filled only once the result has loaded, so its text serves as the sign to go
        // on.
        idleUntil(() -> text(history, R.id.tv_history_date_data).length() > 0);
        return history;
    }
}
