/*
 * Lists exams in a RecyclerView. Each row shows the exam's name, the date part of its date-time,
 * batch time, duration, subject and question count, and is coloured by status and exam type. The
 * numeric status string decides both colour and tap action: 0 opens ExamActivity with the exam's
 * details as extras, 1 and 2 show a message dialog. exam_type is set once in the constructor, used
 * for colouring and passed on to ExamActivity. Fonts are loaded once per view holder, so binding
 * only sets text and listeners.
 */
package in.privimex.privimex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.activity.ExamActivity;
import in.privimex.privimex.setter_getter.ExamList;

import java.util.List;
import java.util.StringTokenizer;

public class ExamListRecyclerAdapter extends RecyclerView.Adapter<ExamListRecyclerAdapter.MyViewHolder> {

    //This will contain all the list items (single item)
    private List<ExamList> examLists;
    /**
     * exam_status and date_time are scratch values shared by all rows and overwritten on each bind
     * and click. The click handler re-reads the status from its own row's ExamList, not from this
     * field.
     */
    private String exam_status, date_time, exam_type;
    Context ctx;
    int lastPosition = -1;
    AlertDialog.Builder builder;

    /**
     * exam_type is matched with contains, so a value holding more than one of "demo", "main" and
     * "practice" gets the colour of the last match: practice over main over demo.
     */
    public ExamListRecyclerAdapter(List<ExamList> examLists, String exam_type, Context ctx) {
        this.examLists = examLists;
        this.ctx = ctx;
        this.exam_type = exam_type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate layout to show
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list_recycler_item, parent, false);

        return new MyViewHolder(itemView, ctx);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //Bind all the data to their field
        final ExamList examList = examLists.get(position);

        // get the current date from date_time
        date_time = examList.getStr_exam_date();

        //Splitting the date and time
        StringTokenizer tokens = new StringTokenizer(date_time," ");
        // Takes the text up to the first space, e.g. "10-05-2017 10:30" gives "10-05-2017". An
        // empty or all-space date makes nextToken throw NoSuchElementException.
        String first = tokens.nextToken();
        holder.tv_exam_name.setText(examList.getStr_exam_name());
        holder.tv_exam_date.setText(first);// split date and time
        holder.tv_batch_time.setText(examList.getStr_exam_batch_time());
        holder.tv_exam_duration.setText(examList.getStr_exam_duration());
        holder.tv_exam_subject.setText(examList.getStr_exam_subject());
        holder.tv_total_question.setText(examList.getStr_total_question());

        //set the background color according to exam type
        exam_status = examList.getStr_exam_status();
        // The status must be a numeric string, or Integer.valueOf throws NumberFormatException.
        // Only status 0 gets a colour of its type; other rows get back the colour of their layout.
        if (Integer.valueOf(exam_status) == 0) {
            // These are separate ifs, not else-if, so each later match overwrites the colour set
            // by an earlier one.
            if (exam_type.contains("demo")) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#ffb444"));
            }

            if (exam_type.contains("main")) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#6399e0"));
            }

            if (exam_type.contains("practice")) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#7ab74c"));
            }
        } else {
            // Any non-zero status, including 1, 2 or any other number, greys the row.
            holder.linearLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }

        // on click function
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exam_status = examList.getStr_exam_status();

                // The three status checks are separate ifs that each parse the string again. A
                // status other than 0, 1 or 2 does nothing on tap.
                if (Integer.valueOf(exam_status) == 0) {
                    // All extras except exam_type are strings taken from this row's ExamList.
                    // exam_type is the adapter-wide value from the constructor.
                    Intent intent = new Intent(ctx, ExamActivity.class);
                    intent.putExtra("question", examList.getStr_total_question());
                    intent.putExtra("duration", examList.getStr_exam_duration());
                    intent.putExtra("instruction", examList.getStr_terms());
                    intent.putExtra("exam_id", examList.getStr_exam_id());
                    intent.putExtra("next_given_date", examList.getStr_exam_next_given_date());
                    intent.putExtra("batch_time", examList.getStr_exam_batch_time());
                    intent.putExtra("time_reduction", examList.getStr_exam_time_reduction());
                    intent.putExtra("exam_type", exam_type);

                    ctx.startActivity(intent);
                }
                if (Integer.valueOf(exam_status) == 1) {

                    builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("Message");
                    builder.setMessage("You have already given this exam...");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
                if (Integer.valueOf(exam_status) == 2) {
                    builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("Message");
                    // The wait is read from the next given date field, e.g. "3" gives "You will be
                    // able to take after 3 day/s".
                    builder.setMessage("You will be able to take after " + examList.getStr_exam_next_given_date() + " day/s");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {

        // Return the size of list item
        return examLists.size();
    }

    /**
     * Holds the row views looked up once at creation, so onBindViewHolder only sets text, colour
     * and the listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_exam_name, tv_exam_date, tv_batch_time, tv_exam_duration, tv_total_question, tv_exam_subject;
        LinearLayout linearLayout;

        public MyViewHolder(View view, Context ctx) {

            super(view);

            //Set the font for each textview
            Typeface myTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/DroidSerif-Regular.ttf");

            // get the linear layout
            linearLayout = (LinearLayout) view.findViewById(R.id.exam_linear_layout);

            // get the id for the text view
            tv_exam_name = (TextView) view.findViewById(R.id.tv_exam_name);
            tv_exam_name.setTypeface(myTypeface);    //Set the font

            tv_exam_duration = (TextView) view.findViewById(R.id.tv_exam_duration);
            tv_exam_duration.setTypeface(myTypeface);

            tv_total_question = (TextView) view.findViewById(R.id.tv_total_question);
            tv_total_question.setTypeface(myTypeface);

            tv_exam_subject = (TextView) view.findViewById(R.id.tv_exam_subject);
            tv_exam_subject.setTypeface(myTypeface);

            tv_exam_date = (TextView) view.findViewById(R.id.tv_exam_date);
            tv_exam_date.setTypeface(myTypeface);

            tv_batch_time = (TextView) view.findViewById(R.id.tv_exam_batch_time);
            tv_batch_time.setTypeface(myTypeface);
        }
    }
}
