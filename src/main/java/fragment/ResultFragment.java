/*
 * Builds a plain ListView over a string adapter held in view.list; others fill that adapter with
 * words. A tap passes the tapped word to the host CollectActivity's search.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fongmi.android.tv.ui.activity.CollectActivity;

/**
 * The words suggested for the search box; a click searches one.
 */
public class ResultFragment extends Fragment {

    /** The suggestion list's words. */
    public static final class Holder {
        /**
         * Null until onCreateView runs, so words can be added only once the view exists.
         */
        public ArrayAdapter<String> list;
    }

    public final Holder view = new Holder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView words = new ListView(requireContext());
        view.list = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        words.setAdapter(view.list);
        // The host must be a CollectActivity, or the cast fails on the first tap; position indexes
        // the adapter shown, so the word matches the row.
        words.setOnItemClickListener((parent, item, position, id) -> ((CollectActivity) requireActivity()).search(view.list.getItem(position)));
        return words;
    }
}
