/*
 * Lists main-exam history entries. Each row shows exam name, subject, topic, date and class.
 * Tapping a row opens HistoryActivity with that entry's id, exam type "main" and title "Main
 * History". It matches PracticeHistoryRecyclerAdapter except for the layout, ids and the fixed
 * extras.
 */
package in.privimex.privimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.activity.HistoryActivity;
import in.privimex.privimex.setter_getter.MainHistoryList;

import java.util.List;

public class MainHistoryRecyclerAdapter extends RecyclerView.Adapter<MainHistoryRecyclerAdapter.MyViewHolder> {

    //This will contain all the list items (single history entry)
    private List<MainHistoryList> mainHistoryLists;

    Context ctx;
    int lastPosition=-1;

    public MainHistoryRecyclerAdapter(List<MainHistoryList> mainHistoryLists, Context ctx) {
        this.mainHistoryLists = mainHistoryLists;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate layout to show
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_history_recycler_item, parent, false);

        return new MyViewHolder(itemView,ctx);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //bind all the data to their field
        final MainHistoryList mainHistoryList =mainHistoryLists.get(position);

        holder.tv_exam_name.setText(mainHistoryList.getMain_history_exam_name());
        holder.tv_exam_subject.setText(mainHistoryList.getMain_history_subject_name());
        holder.tv_exam_topic.setText(mainHistoryList.getMain_history_topic_name());
        holder.tv_exam_date.setText(mainHistoryList.getMain_history_exam_date());
        holder.tv_exam_class.setText(mainHistoryList.getMain_history_class_name());



        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read when the row is tapped, from the entry captured when the row was
                // bound.
                String h_id=mainHistoryList.getMain_history_id();
                Intent intent=new Intent(ctx, HistoryActivity.class);
                intent.putExtra("h_id",h_id);
                // Every row of this adapter sends the same exam type and title. Only h_id differs
                // from row to row.
                intent.putExtra("exam_type","main");
                intent.putExtra("title","Main History");
                ctx.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {

        // Return the size of list item
        return mainHistoryLists.size();
    }

    /**
     * Looks up the five text views and the clickable layout once per holder and sets the serif
     * font on each text view, so binding only sets text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_exam_name,tv_exam_subject,tv_exam_topic,tv_exam_date,tv_exam_class;
        LinearLayout linearLayout;

        public MyViewHolder(View view, Context ctx) {

            super(view);

            //Set the font for each textview
            Typeface myTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/DroidSerif-Regular.ttf");

            // get the linear layout
            linearLayout = (LinearLayout) view.findViewById(R.id.main_history_linear_layout);

            // get the id for the text view
            tv_exam_name = (TextView) view.findViewById(R.id.tv_main_history_exam_name);
            tv_exam_name.setTypeface(myTypeface);      //Set the font

            tv_exam_subject = (TextView) view.findViewById(R.id.tv_main_history_subject);
            tv_exam_subject.setTypeface(myTypeface);

            tv_exam_topic = (TextView) view.findViewById(R.id.tv_main_history_topic);
            tv_exam_topic.setTypeface(myTypeface);

            tv_exam_date = (TextView) view.findViewById(R.id.tv_main_history_date);
            tv_exam_date.setTypeface(myTypeface);

            tv_exam_class = (TextView) view.findViewById(R.id.tv_main_history_class);
            tv_exam_class.setTypeface(myTypeface);

        }
    }
}
