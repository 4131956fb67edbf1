/*
 * Binds kept entries into VodAdapter's shared video row with name, site key and picture, and gives
 * each row a LiveLongClickListener with 2.
 */
package adapters;

import app.listeners.LiveLongClickListener;
import app.ui.binding.VodItemBinding;
import models.Keep;

public class KeepAdapter extends VodAdapter<Keep> {

    public KeepAdapter(OnClickListener<Keep> listener) {
        super(listener);
    }

    @Override
    protected void bind(VodItemBinding row, Keep item) {
        row.nameText.setText(item.getVodName());
        row.siteText.setText(item.getSiteKey());
        load(row, item.getVodPic());
        row.root.setOnLongClickListener(new LiveLongClickListener(this, 2));
    }
}
