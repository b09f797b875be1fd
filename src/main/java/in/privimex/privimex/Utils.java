/*
 * Swaps fragments inside an activity's container, either with an instance the caller supplies or
 * with one picked by a string tag. Both switch methods record the tag of the last requested screen
 * in one static field. A later switchContent call with the same tag can then skip redoing a
 * transaction while that tag's fragment is still shown. switchFragmentWithAnimation puts each
 * change on the back stack. switchContent reuses a fragment the manager already holds under the
 * tag, or builds a new one, and commits without any back stack entry.
 */
package in.privimex.privimex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import in.privimex.privimex.fragment.AboutFragment;
import in.privimex.privimex.fragment.ExamListFragment;
import in.privimex.privimex.fragment.HelpFragment;
import in.privimex.privimex.fragment.HistoryDetailFragment;
import in.privimex.privimex.fragment.InstructionFragment;
import in.privimex.privimex.fragment.MainFragment;
import in.privimex.privimex.fragment.MainHistoryFragment;
import in.privimex.privimex.fragment.NoticeFragment;
import in.privimex.privimex.fragment.OnlineExamFragment;
import in.privimex.privimex.fragment.PracticeHistoryFragment;
import in.privimex.privimex.fragment.QuestionFragment;
import in.privimex.privimex.fragment.ResultDataFragment;
import in.privimex.privimex.fragment.ResultDetailFragment;

public class Utils {

	/**
	 * Tag of the last screen either method switched to. It is static, so it is shared by every
	 * activity in the process, and it starts null, which forces the first switchContent call to
	 * run.
	 */
	private static String CURRENT_TAG = null;

	// fragment tags
	public final static String MAIN_FRAGMENT_TAG = "MainFragment";
	public final static String RESULT_DATA_FRAGMENT_TAG = "ResultDataFragment";
	public final static String EXAM_LIST_FRAGMENT_TAG = "ExamListFragment";
	public final static String ABOUT_FRAGMENT_TAG = "AboutFragment";
	public final static String INSTRUCTION_FRAGMENT_TAG = "InstructionFragment";
	public final static String HELP_FRAGMENT_TAG = "HelpFragment";
	public final static String ONLINE_EXAM_FRAGMENT_TAG = "OnlineExamFragment";
	public final static String QUESTION_FRAGMENT_TAG = "QuestionFragment";
	public final static String RESULT_DETAIL_FRAGMENT_TAG = "ResultDetailFragment";
	public final static String PRACTICE_HISTORY_FRAGMENT_TAG="PracticeHistory";
	public final static String MAIN_HISTORY_FRAGMENT_TAG="MainHistoryFragment";
	public final static String HISTORY_DETAIL_FRAGMENT_TAG="HistoryDetailFragment";
	public final static String NOTICE_FRAGMENT_TAG="NoticeFragment";


	// animation types
	public static enum AnimationType {
		/**
		 * Chooses the enter and exit animation pair; SLIDE_IN_SLIDE_OUT uses the same pair as
		 * SLIDE_LEFT.
		 */
		SLIDE_LEFT, SLIDE_RIGHT, SLIDE_UP, SLIDE_IN_SLIDE_OUT
	}

	/**
	 * Replaces the fragment in the container, using the given animation
	 * (none if null), and adds the transaction to the back stack.
	 */
	public static void switchFragmentWithAnimation(int container_id,
												   Fragment fragment, FragmentActivity activity, String TAG,
												   AnimationType animationType) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// A null animation type leaves the transaction with the default transition and no custom
		// animation.
		if (animationType != null) {
			switch (animationType) {
				case SLIDE_LEFT:
					fragmentTransaction.setCustomAnimations(
							R.anim.slide_left,
							R.anim.slide_out_left);
					break;

				case SLIDE_RIGHT:
					fragmentTransaction.setCustomAnimations(
							R.anim.slide_right,
							R.anim.slide_out_right);
					break;

				case SLIDE_IN_SLIDE_OUT:
					fragmentTransaction
							.setCustomAnimations(
									R.anim.slide_left,
									R.anim.slide_out_left);
					break;
				case SLIDE_UP:
					fragmentTransaction.setCustomAnimations(
							R.anim.slide_in_up,
							R.anim.slide_out_up);
			}
		}
		// Set before commit. This fragment is added without a tag, so a following switchContent
		// call with the same tag still replaces it.
		CURRENT_TAG = TAG;
		fragmentTransaction.replace(container_id, fragment);
		// The back stack entry is named by TAG, so pressing back reverses this replace.
		fragmentTransaction.addToBackStack(TAG);
		fragmentTransaction.commit();
	}

	/**
	 * Shows the fragment for TAG in container id. TAG must be non-null, because it is compared
	 * with equals before anything else.
	 */
	public static void switchContent(int id, String TAG,
			FragmentActivity baseActivity, AnimationType animationType) {
		Fragment fragment = null;
		Fragment fragmentToReplace = null;
		FragmentManager fragmentManager = baseActivity
				.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

            /*
             * if the fragment we are requesting is the same as the instance
             * currently displayed within the container, don't add it again
             */
		Fragment shown = fragmentManager.findFragmentById(id);
		// The transaction is skipped only when all four hold: a tag was recorded, it equals TAG,
		// the container has a fragment, and that fragment was added under TAG. For example, when
		// MainFragment is requested twice, the first call commits with tag MainFragment. The
		// second finds CURRENT_TAG and the shown fragment's tag both equal, and does nothing.
		if (CURRENT_TAG == null || !TAG.equals(CURRENT_TAG) || shown == null || !TAG.equals(shown.getTag())) {
			// When the container already shows the fragment of this tag, the animation, replace
			// and commit are all skipped.
			if (animationType != null) {
				switch (animationType) {
				case SLIDE_LEFT:
					fragmentTransaction.setCustomAnimations(
							R.anim.slide_left,
							R.anim.slide_out_left);
					break;
				case SLIDE_RIGHT:
					fragmentTransaction.setCustomAnimations(
							R.anim.slide_right,
							R.anim.slide_out_right);
					break;
				case SLIDE_IN_SLIDE_OUT:
					fragmentTransaction
							.setCustomAnimations(
									R.anim.slide_left,
									R.anim.slide_out_left);
					break;
				case SLIDE_UP:
					fragmentTransaction
							.setCustomAnimations(
									R.anim.slide_in_up,
									R.anim.slide_out_up);
					break;
				}
			}

            /* try to find the fragment with given tag */
			fragment = fragmentManager.findFragmentByTag(TAG);
			if (fragment == null) {

				if (TAG.equals(ABOUT_FRAGMENT_TAG)) {
					fragmentToReplace = new AboutFragment();
				} else if (TAG.equals(EXAM_LIST_FRAGMENT_TAG)) {
					fragmentToReplace = new ExamListFragment();
				} else if (TAG.equals(HELP_FRAGMENT_TAG)) {
					fragmentToReplace = new HelpFragment();
				} else if (TAG.equals(HISTORY_DETAIL_FRAGMENT_TAG)){
					fragmentToReplace = new HistoryDetailFragment();
				} else if (TAG.equals(INSTRUCTION_FRAGMENT_TAG)) {
					fragmentToReplace = new InstructionFragment();
				} else if (TAG.equals(MAIN_FRAGMENT_TAG)) {
					fragmentToReplace = new MainFragment();
				} else if (TAG.equals(MAIN_HISTORY_FRAGMENT_TAG)) {
					fragmentToReplace = new MainHistoryFragment();
				} else if (TAG.equals(NOTICE_FRAGMENT_TAG)) {
					fragmentToReplace = new NoticeFragment();
				} else if (TAG.equals(ONLINE_EXAM_FRAGMENT_TAG)) {
					fragmentToReplace = new OnlineExamFragment();
				}else if (TAG.equals(PRACTICE_HISTORY_FRAGMENT_TAG)){
					fragmentToReplace = new PracticeHistoryFragment();
				} else if (TAG.equals(QUESTION_FRAGMENT_TAG)) {
					fragmentToReplace = new QuestionFragment();
				} else if (TAG.equals(RESULT_DATA_FRAGMENT_TAG)) {
					fragmentToReplace = new ResultDataFragment();
				} else if (TAG
						.equals(RESULT_DETAIL_FRAGMENT_TAG)) {
					fragmentToReplace = new ResultDetailFragment();
				}
			} else {
				/* reuse the existing instance for a known tag */
				if (TAG.equals(ABOUT_FRAGMENT_TAG)) {
					fragmentToReplace = (AboutFragment) fragment;
				} else if (TAG.equals(EXAM_LIST_FRAGMENT_TAG)) {
					fragmentToReplace = (ExamListFragment) fragment;
				} else if (TAG.equals(HELP_FRAGMENT_TAG)) {
					fragmentToReplace = (HelpFragment) fragment;
				} else if (TAG.equals(HISTORY_DETAIL_FRAGMENT_TAG)) {
					fragmentToReplace = (HistoryDetailFragment) fragment;
				} else if (TAG.equals(INSTRUCTION_FRAGMENT_TAG)) {
					fragmentToReplace = (InstructionFragment) fragment;
				} else if (TAG.equals(MAIN_FRAGMENT_TAG)) {
					fragmentToReplace = (MainFragment) fragment;
				} else if (TAG.equals(MAIN_HISTORY_FRAGMENT_TAG)) {
					fragmentToReplace = (MainHistoryFragment) fragment;
				} else if (TAG.equals(NOTICE_FRAGMENT_TAG)) {
					fragmentToReplace = (NoticeFragment) fragment;
				} else if (TAG.equals(ONLINE_EXAM_FRAGMENT_TAG)) {
					fragmentToReplace = (OnlineExamFragment) fragment;
				} else if (TAG.equals(PRACTICE_HISTORY_FRAGMENT_TAG)) {
					fragmentToReplace = (PracticeHistoryFragment) fragment;
				} else if (TAG.equals(QUESTION_FRAGMENT_TAG)) {
					fragmentToReplace = (QuestionFragment) fragment;
				} else if (TAG.equals(RESULT_DATA_FRAGMENT_TAG)) {
					fragmentToReplace = (ResultDataFragment) fragment;
				} else if (TAG.equals(RESULT_DETAIL_FRAGMENT_TAG)) {
					fragmentToReplace = (ResultDetailFragment) fragment;
				}
			}
			// Recorded before commit, because commit only schedules the transaction and the next
			// call's check reads this field.
			CURRENT_TAG = TAG;
			// Unlike switchFragmentWithAnimation, the fragment is added under TAG, so
			// findFragmentByTag and the skip check can find it. No back stack entry is made, so
			// back does not return to the previous screen.
			fragmentTransaction.replace(id, fragmentToReplace, TAG);
			fragmentTransaction.commit();
		}
	}

}
