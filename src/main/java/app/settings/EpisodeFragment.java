/*
 * Shows one flag's episodes in a grid and reports a tapped episode to a view model scoped to the
 * activity, so anything else holding the same EpisodeViewModel sees the choice. The episode list
 * is parsed from the "json" argument and the column count comes from "spanCount", so both
 * arguments must be set before the view is built.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.o00.android.movie.R;

import java.util.Objects;

import app.adapter.EpisodeAdapter;
import app.base.BaseFragment;
import app.ui.binding.DualListBinding;
import app.viewmodel.EpisodeViewModel;
import models.Vod;

public class EpisodeFragment extends BaseFragment implements EpisodeAdapter.OnItemClickListener {
    public static final int DEFAULT_INDEX = 0;

    public DualListBinding binding;
    public EpisodeAdapter adapter;
    public EpisodeViewModel viewModel;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_episode, container, false);
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        // The inflated root is itself the RecyclerView and is passed as both lists of the binding.
        // setupView only ever uses secondaryList.
        return binding = new DualListBinding(recyclerView, recyclerView, 2);
    }

    @Override
    public final void setupView() {
        binding.secondaryList.setHasFixedSize(true);
        binding.secondaryList.setItemAnimator(null);
        binding.secondaryList.setAdapter(adapter = new EpisodeAdapter(this, 4));
        viewModel = new ViewModelProvider(requireActivity()).get(EpisodeViewModel.class);
        // Items are set before scrolling, so the adapter's selected index refers to the list that
        // was just loaded.
        adapter.setItems(Vod.Flag.Episode.listFrom(getArguments().getString("json")));
        binding.secondaryList.setLayoutManager(new GridLayoutManager(getContext(), getArguments().getInt("spanCount")));
        binding.secondaryList.scrollToPosition(adapter.getSelectedIndex());
    }

    @Override
    public final void onEpisodeClick(Vod.Flag.Episode item) {
        viewModel.episode.setValue(item);
    }
}
