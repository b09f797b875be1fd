/*
 * Pages through a list of questions, one page per question. Each page gets a new QuestionFragment
 * that is handed the whole shared list plus its own index, and the page count follows the list's
 * size.
 */
package in.privimex.privimex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.privimex.privimex.fragment.QuestionFragment;
import in.privimex.privimex.setter_getter.QuestionList;

import java.util.List;

public class QuestionListAdapter extends FragmentStatePagerAdapter {

    private List<QuestionList> questionLists;
    private Context mContext;

    public QuestionListAdapter(FragmentManager fm, Context mContext, List<QuestionList> questionLists) {
        super(fm); this.mContext = mContext;
        this.questionLists = questionLists;
    }
    @Override
    public Fragment getItem(int position) {
        return new QuestionFragment(mContext,questionLists,position);
    }

    @Override
    public int getCount() {
        return questionLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are one-based, so position 2 reads "Q 3".
        return "Q "+(position + 1);
    }
}
