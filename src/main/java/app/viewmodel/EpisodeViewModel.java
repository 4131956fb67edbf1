package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import models.Vod;

/**
 * The episode picked on the episode page, for its activity.
 */
public class EpisodeViewModel extends ViewModel {

    /**
     * DetailActivity observes it with DetailResultCallback 2.
     */
    public final MutableLiveData<Vod.Flag.Episode> episode = new MutableLiveData<>();
}
