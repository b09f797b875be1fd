/*
 * Stand-in for MathView of io.github.kexanie.library, which no registry reached here serves: the
 * view that shows a question or an answer. It shows its text as HTML, and typesets no TeX.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(Html.fromHtml(text));
    }
}
