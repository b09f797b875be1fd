/*
 * Drives exams from end to end against the server. Each test logs in its own student, taps the
 * first exam of one type on home and starts ExamActivity with the intent that tap produced, then
 * answers through the helpers of AppTestCase. An answer string holds one letter per question in
 * order, and a space leaves that question unanswered. The assertions pin the extras handed to
 * ExamActivity and ResultActivity, the dialogs for exams already taken, the submit the countdown
 * makes on its own, and how the exam and result screens come back after recreation.
 */
package in.privimex.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import in.privimex.privimex.activity.ExamActivity;
import in.privimex.privimex.activity.MainActivity;
import in.privimex.privimex.activity.ResultActivity;
import in.privimex.privimex.fragment.OnlineExamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ExamTest extends AppTestCase {

    @Test
    public void tapOnANewExamOpensIt() throws Exception {
        // A student with no results, so the tap opens the exam itself rather than a dialog.
        login("new-student", "10");

        Intent exam = tapFirstExam(startApp(), R.id.btn_main_exam);

        // These extras are all that ExamActivity gets from the list: the exam id, the duration in
        // minutes and the exam type, each as a string.
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("2", exam.getStringExtra("exam_id"));
        assertEquals("30", exam.getStringExtra("duration"));
        assertEquals("main", exam.getStringExtra("exam_type"));
    }

    @Test
    public void tapOnAGivenExamSaysSoOrWhenItCanBeRetaken() throws Exception {
        login("given-student", "10");
        // Takes the main and the practice exam once each, so the server holds a result for both
        // before the app is started again.
        answer(startExam(tapFirstExam(startApp(), R.id.btn_main_exam)), "BCD");
        answer(startExam(tapFirstExam(startApp(), R.id.btn_practice_exam)), "BCA");

        MainActivity activity = startApp();
        // A null intent means the tap started no activity and a dialog came up instead; its
        // message tells the cases apart, since the main exam says it was given and the practice
        // exam gives the days left before a retake.
        assertNull(tapFirstExam(activity, R.id.btn_main_exam));
        assertEquals("You have already given this exam...", dialogMessage());
        // Back leaves the main exam list for home, so the practice button is on screen for the
        // next tap.
        pressBack(activity);
        assertNull(tapFirstExam(activity, R.id.btn_practice_exam));
        assertEquals("You will be able to take after 3 day/s", dialogMessage());
    }

    @Test
    public void examIsTakenAndScoredWithNegativeMarking() throws Exception {
        login("exam-student", "10");
        ExamActivity exam = startExam(tapFirstExam(startApp(), R.id.btn_main_exam));
        // Only the words are compared, so the text is trimmed of the spacing around it.
        assertEquals("Every right answer gives 4 marks and every wrong answer takes away 1 mark. A question left unanswered gives nothing.",
                text(exam.getWindow().getDecorView(), R.id.tv_instruction).trim());
        assertEquals("Total questions: 3", text(exam.getWindow().getDecorView(), R.id.tv_instruction_questions));
        assertEquals("Duration: 30 minutes", text(exam.getWindow().getDecorView(), R.id.tv_instruction_duration));

        // right, wrong, unanswered
        Intent result = answer(exam, "BA ");

        // Worked numbers: three questions at 4 marks give a total of 12; one right (+4) and one
        // wrong (-1) give 4 - 1 = 3; attempt counts right plus wrong, 2; the blank third question
        // is the one not_attempt. All counts come back as strings.
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("1", result.getStringExtra("incorrect"));
        assertEquals("2", result.getStringExtra("attempt"));
        assertEquals("1", result.getStringExtra("not_attempt"));
        assertEquals("12", result.getStringExtra("total_marks"));
        assertEquals("3", result.getStringExtra("user_score"));
        assertEquals("Fail", result.getStringExtra("passing_status"));
        assertEquals("main", result.getStringExtra("exam_type"));
    }

    @Test
    public void questionsArePagedAndTheCountdownSubmitsAtItsEnd() throws Exception {
        login("late-student", "10");
        ExamActivity exam = startExam(tapFirstExam(startApp(), R.id.btn_demo_exam));
        OnlineExamFragment online = begin(exam);
        ViewPager pager = (ViewPager) online.getView().findViewById(R.id.vp_question);
        // One page per question, titled "Q 1" onward from page 0.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Q 1", pager.getAdapter().getPageTitle(0));
        assertEquals("Which of these is a prime number?", text(online.getView(), R.id.mv_question));
        // Only question 1 is picked; the rest are left for the countdown.
        pick(online, 1, 'B');

        // idleFor moves the main looper's clock ten minutes on and runs whatever falls due, so the
        // countdown ends and submits with no tap on submit; resultOf then waits for ExamActivity
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        Intent result = resultOf(exam);
        // The single pick is the one attempt, and the server scores it as 1.
        assertEquals("1", result.getStringExtra("attempt"));
        assertEquals("1", result.getStringExtra("user_score"));
    }

    @Test
    public void aQuestionPageIsRebuiltWhenTheExamIsRecreated() throws Exception {
        login("recreated-student", "10");
        ActivityController<ExamActivity> exam = Robolectric.buildActivity(ExamActivity.class,
                tapFirstExam(startApp(), R.id.btn_demo_exam)).setup();
        begin(exam.get());

        // recreate destroys and rebuilds the activity with its saved fragments; questionPage then
        // has to find a rebuilt child page whose number text is 1, and it throws if no page has a
        // view with that number.
        exam.recreate();

        OnlineExamFragment online = (OnlineExamFragment) exam.get().getSupportFragmentManager().findFragmentById(R.id.exam_container);
        assertEquals("Which of these is a prime number?", text(questionPage(online, 1), R.id.mv_question));
    }

    @Test
    public void resultShowsItsFiguresAndEachQuestion() throws Exception {
        login("result-student", "10");
        Intent result = answer(startExam(tapFirstExam(startApp(), R.id.btn_main_exam)), "BA ");

        // Built from the very intent the submit produced, so the screen shows the figures checked
        // in the scoring test.
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, result).setup();
        ResultActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Result", text(screen, R.id.toolbar_title));
        assertEquals("3", text(screen, R.id.tv_result_user_score_data));
        assertEquals("12", text(screen, R.id.tv_result_total_marks_data));
        assertEquals("Fail", text(screen, R.id.tv_result_passig_status_data));
        RecyclerView list = rows(screen, R.id.recyclerResultDetail);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row icons follow the answers "BA ": row 0 right, row 1 wrong.
        assertEquals(R.drawable.cross_right, drawableOf(list.getChildAt(0), R.id.iv_result_status));
        assertEquals(R.drawable.cross_wrong, drawableOf(list.getChildAt(1), R.id.iv_result_status));

        // Tapping row 1 opens a dialog with its question, the answer picked (option A, whose text
        // is -2) and the correct one.
        list.getChildAt(1).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("What is the slope of y = 3x - 2?", text(dialog, R.id.mv_result_dialog_question));
        assertEquals("-2", text(dialog, R.id.mv_result_dialog_user_answer));
        assertEquals("3", text(dialog, R.id.mv_result_dialog_correct_answer));
        assertEquals(R.drawable.cross_wrong, drawableOf(dialog, R.id.iv_result_dialog_response));

        // The count must stay at two after recreation, so the restored fragments must not be
        // joined by new ones.
        controller.recreate();
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Message of the latest dialog, read from android.R.id.message, the view an AlertDialog puts
     * its message in.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * Resource id the ImageView's drawable was created from, as Robolectric's drawable shadow
     * records it; package-private so HistoryTest can use it too.
     */
    static int drawableOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
