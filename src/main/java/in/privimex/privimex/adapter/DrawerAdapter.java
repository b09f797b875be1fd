/*
 * Builds each row of a list from the drawer_row layout, pairing text[position] with
 * images[position] and setting a serif font loaded from assets.
 */
package in.privimex.privimex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.privimex.privimex.R;

public class DrawerAdapter extends ArrayAdapter {

    Context context;
    Integer[] images;
    String[] text;

    /**
     * The row count comes from text, which is handed to super, while getView indexes images by the
     * same position. images must therefore be at least as long as text, with matching order.
     */
    public DrawerAdapter(Activity context, Integer[] imgid, String[] text) {
        super(context, R.layout.drawer_row, text);
        this.context=context;
        this.images=imgid;
        this.text=text;

    }

    @Override
    public View getView( final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and the recycled view passed in is ignored, so
        // each scroll builds new views.
        view = inflater.inflate(R.layout.drawer_row, null, true);

        // The font file is read from assets on every getView call, not cached.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DroidSerif-Regular.ttf");

        // Create All the data required for all the drawer item
        ImageView iv = (ImageView) view.findViewById(R.id.drawer_row_image);
        TextView tv = (TextView) view.findViewById(R.id.drawer_row_text);
        tv.setTypeface(myTypeface);
        tv.setText(text[position]);

        iv.setImageResource(images[position]);

        return view;
    }
}
