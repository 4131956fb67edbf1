package app.ui;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {

    public final androidx.media3.ui.b_2.d holder;
    public final int index;

    public TrackOptionClickListener(androidx.media3.ui.b_2.d holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Choosing the index already at c skips b(). The popup closes either way.
        if (index != holder.c) {
            androidx.media3.ui.b_2.b(holder.this$0, holder.b[index]);
        }
        holder.this$0.u.dismiss();
    }
}
