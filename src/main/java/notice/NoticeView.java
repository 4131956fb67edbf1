package notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.DialogClickListener;

/**
 * A notice that opens its link when clicked; with no link it opens the portal.
 */
public class NoticeView extends TextView {

    /**
     * Static, so one link serves every notice. Empty means none is set.
     */
    public static String link = "";

    public NoticeView(Context context, int text) {
        super(context);
        setText(text);
        setPadding(48, 48, 48, 24);
        setOnClickListener(new DialogClickListener(this, 4));
    }
}
