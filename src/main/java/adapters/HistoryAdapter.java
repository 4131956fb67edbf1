/*
 * Binds watch-history entries into VodAdapter's shared video row with name, remarks, site part of
 * the key and picture, and gives each row a LiveLongClickListener with 1.
 */
package adapters;

import app.listeners.LiveLongClickListener;
import app.ui.binding.VodItemBinding;
import models.History;

public class HistoryAdapter extends VodAdapter<History> {

    public HistoryAdapter(OnClickListener<History> listener) {
        super(listener);
    }

    @Override
    protected void bind(VodItemBinding row, History item) {
        row.nameText.setText(item.getVodName());
        row.remarkText.setText(item.getVodRemarks());
        // Only the text before the first "@@@" is shown, so the key "abc@@@123" shows "abc", and a
        // key without "@@@" shows whole.
        row.siteText.setText(item.getKey().split("@@@")[0]);
        load(row, item.getVodPic());
        row.root.setOnLongClickListener(new LiveLongClickListener(this, 1));
    }
}
