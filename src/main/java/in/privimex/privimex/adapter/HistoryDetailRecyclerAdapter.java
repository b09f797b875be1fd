/*
 * Lists the questions of one history entry. Each row shows the question number, the question text
 * with HTML markup converted and "..." appended, and a right or wrong icon chosen from the
 * response status. Tapping a row opens a HistoryDialog given the whole list and that row's
 * position.
 */
package in.privimex.privimex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.dialog_class.HistoryDialog;
import in.privimex.privimex.setter_getter.HistoryDetailList;

import java.util.List;

public class HistoryDetailRecyclerAdapter extends RecyclerView.Adapter<HistoryDetailRecyclerAdapter.MyViewHolder> {

    //This will contain all the list items (single history entry)
    private List<HistoryDetailList> historyDetailLists;

    Context ctx;

    public HistoryDetailRecyclerAdapter(List<HistoryDetailList> historyDetailLists, Context ctx) {
        this.historyDetailLists = historyDetailLists;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate layout to show
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_recycler_item, parent, false);

        return new MyViewHolder(itemView, ctx);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //Bind all the data to their field
        final HistoryDetailList historyDetailList = historyDetailLists.get(position);

        holder.tv_history_qNo.setText(historyDetailList.getStr_history_qNo());
        // Concatenating the Spanned result of fromHtml with "..." turns it into a plain String, so
        // tags become text but any styling is dropped.
        String str =Html.fromHtml(historyDetailList.getStr_history_question()) + "...";
        holder.tv_history_question.setText(str);

        String response_status = historyDetailList.getStr_history_response();
        // Response "1" shows cross_right and any other number shows cross_wrong. A non-numeric
        // response makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(response_status) == 1)
            holder.iv_history_status.setImageResource(R.drawable.cross_right);
        else
            holder.iv_history_status.setImageResource(R.drawable.cross_wrong);
        holder.iv_history_click.setImageResource(R.drawable.info2);
       //on click function
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, and the dialog gets
                // the same list this adapter shows, so it indexes the tapped entry as long as the
                // list is unchanged.
                HistoryDialog historyDialog = new HistoryDialog(ctx, historyDetailLists, position);
                historyDialog.setCancelable(true);
                historyDialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {

        // Return the size of list item
        return historyDetailLists.size();
    }

    /**
     * Holds the row views and sets the serif font once per holder. The two image views get their
     * pictures at bind time.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_history_question, tv_history_qNo;
        ImageView iv_history_status, iv_history_click;
        RelativeLayout relativeLayout;

        public MyViewHolder(View view, Context ctx) {

            super(view);

            //Set the font for each textview
            Typeface myTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/DroidSerif-Regular.ttf");


            // get the relative layout
            relativeLayout = (RelativeLayout) view.findViewById(R.id.history_linear_layout);


            // get the id for the image view and text view
            iv_history_status = (ImageView) view.findViewById(R.id.iv_history_status);
            iv_history_click = (ImageView) view.findViewById(R.id.iv_history_click);


            tv_history_qNo = (TextView) view.findViewById(R.id.tv_history_qNo);
           tv_history_qNo.setTypeface(myTypeface);

            tv_history_question = (TextView) view.findViewById(R.id.tv_history_question);
            tv_history_question.setTypeface(myTypeface);
        }
    }
}
