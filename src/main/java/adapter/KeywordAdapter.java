/*
 * Shows each keyword as a text row through TextAdapter, which binds the row text and routes a row
 * click to onClick; the keyword then goes unchanged to the callback so it can be searched again.
 */
package adapter;

import java.util.List;

import app.adapter.TextAdapter;

/**
 * The keywords searched last; a click searches one again.
 */
public class KeywordAdapter extends TextAdapter<String> {

    public interface Callback {
        void onKeywordClick(String keyword);
    }

    public final Callback callback;

    public KeywordAdapter(Callback callback, List<String> items) {
        this.callback = callback;
        // The given list is copied into the adapter's own items, so later changes to the caller's
        // list do not show here.
        this.items.addAll(items);
    }

    @Override
    protected String text(String item) {
        return item;
    }

    @Override
    protected void onClick(String item) {
        callback.onKeywordClick(item);
    }
}
