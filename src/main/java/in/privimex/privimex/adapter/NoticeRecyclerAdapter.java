package in.privimex.privimex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.privimex.privimex.R;
import in.privimex.privimex.setter_getter.NoticeList;

import java.util.List;

/**
 * Shows notices read-only. Rows have no click handling.
 */
public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.NoticeViewHolder> {

    //This will contain all the list items (single notice)
    private List<NoticeList> noticeLists;

    private Context context;

    public NoticeRecyclerAdapter(List<NoticeList> noticeLists, Context context) {
        this.noticeLists = noticeLists;
        this.context = context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate layout to show
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_recycler_item, parent, false);

        // context is passed so the holder can load the font from its assets.
        return new NoticeViewHolder(itemView, context);
    }

    /**
     * The annotation only informs lint. It adds no runtime check on older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {

        //Bind all the data to their field
        final NoticeList noticeList = noticeLists.get(position);

        // set the data to different field
        holder.tv_notice.setText(Html.fromHtml(noticeList.getStr_notice()));
        holder.tv_notice_date.setText(noticeList.getStr_notice_date());
    }


    @Override
    public int getItemCount() {

        // Return the size of the notice list
        return noticeLists.size();
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_notice,tv_notice_date;

        /**
         * The font is loaded from assets once per holder, not once per bind.
         */
        public NoticeViewHolder(View itemView, Context context) {

            super(itemView);

            //Set the font for each textview
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DroidSerif-Regular.ttf");

            // get the id of the different field
            tv_notice = (TextView) itemView.findViewById(R.id.tv_notice);
            tv_notice.setTypeface(myTypeface);    //Set the font
            tv_notice_date = (TextView) itemView.findViewById(R.id.tv_notice_date);
            tv_notice_date.setTypeface(myTypeface);
        }
    }
}
