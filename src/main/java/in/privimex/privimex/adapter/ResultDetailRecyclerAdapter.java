/*
 * Shows a result breakdown as a scrolling list, one row per answered question, with its number, a
 * shortened question text and a right or wrong mark. Rows are bound from the shared list by
 * position. Tapping a row opens a ResultDialog with that same list and position, which shows the
 * full details.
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
import in.privimex.privimex.dialog_class.ResultDialog;
import in.privimex.privimex.setter_getter.ResultDetailList;

import java.util.List;

public class ResultDetailRecyclerAdapter extends RecyclerView.Adapter<ResultDetailRecyclerAdapter.MyViewHolder>{
    private List<ResultDetailList> detailLists;
    Context ctx;
    public ResultDetailRecyclerAdapter(List<ResultDetailList> detailLists , Context ctx) {

        this.detailLists = detailLists;
        this.ctx=ctx;
    }

    /**
     * Each holder loads the serif font from assets when it is created and applies it to both text
     * views; the lookups need these ids in result_recycler_item.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_result_qNo,tv_result_question;

        RelativeLayout relativeLayout;
        ImageView iv_result_status,iv_result_click;
        public MyViewHolder(View view,Context context) {
            super(view);
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/DroidSerif-Regular.ttf");
            relativeLayout = (RelativeLayout)view.findViewById(R.id.result_linear_layout);
            iv_result_status = (ImageView)view.findViewById(R.id.iv_result_status);
            iv_result_click = (ImageView)view.findViewById(R.id.iv_result_click);
            tv_result_qNo = (TextView)view.findViewById(R.id.tv_result_qNo);
            tv_result_qNo.setTypeface(myTypeface);
            tv_result_question =(TextView) view.findViewById(R.id.tv_result_question);
            tv_result_question.setTypeface(myTypeface);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_recycler_item,parent,false);

        // The adapter's own context supplies the font assets; the parent's context is used only
        // for inflating the row.
        return new MyViewHolder(itemView,ctx);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ResultDetailList resultDetailList = detailLists.get(position);
        holder.tv_result_qNo.setText(resultDetailList.getStr_result_qNo());
        String question = resultDetailList.getStr_result_question();
        // Html.fromHtml strips the markup, and concatenating with "..." turns the result into a
        // plain String, so the row shows unstyled text with the ellipsis always appended, even for
        // short questions.
        holder.tv_result_question.setText(Html.fromHtml(question)+"...");
        // A response of 1 marks a correct answer
        String status = resultDetailList.getStr_result_response();
        // The status must be a decimal integer string, otherwise valueOf throws
        // NumberFormatException while binding; any value other than 1, such as 0 or 2, falls to
        // the wrong mark.
        int s = Integer.valueOf(status);
            if (s == 1) {
                holder.iv_result_status.setImageResource(R.drawable.cross_right);
            } else {
                holder.iv_result_status.setImageResource(R.drawable.cross_wrong);

            }

            holder.iv_result_click.setImageResource(R.drawable.info2);

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final value captured when this row was bound, so the dialog
                // shows the entry at that index of detailLists at the time of the tap.
                ResultDialog resultDialog = new ResultDialog(ctx,detailLists,position);
                resultDialog.setCancelable(true);
                resultDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailLists.size();
    }

}
