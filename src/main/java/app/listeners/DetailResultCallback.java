/*
 * Handles three kinds of results for the detail screen, selected by kind. Kind 0 takes the detail
 * Result and fills the header, flags, artwork, history and player setup. Kind 1 takes search
 * results and appends the matching ones to the search list, and any other kind plays a chosen
 * episode. Case 0 runs in a fixed order: the History is loaded or built before the panel reads
 * opening, ending, speed and player type from it. A flag is selected only after the player is
 * refreshed.
 */
package app.listeners;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Setting;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.DetailActivity;
import com.o00.android.movie.R;

import java.util.Iterator;
import java.util.List;

import adapters.FlagAdapter;
import adapters.SearchAdapter;
import app.config.SiteLoader;
import events.StateEvent;
import org.greenrobot.eventbus.EventBus;

import models.History;
import models.Result;
import models.Vod;
import utils.ImageUrls;

public final class DetailResultCallback implements Observer<Object>, SearchAdapter.Listener {

    public final int kind;
    public final DetailActivity owner;

    public DetailResultCallback(DetailActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onChanged(Object o) {
        DetailActivity detailActivity = this.owner;
        switch (this.kind) {
            case 0: {
                Result result = (Result) o;
                detailActivity.binding.refreshLayout.setRefreshing(false);
                // An empty list means there is nothing to show; otherwise only the first Vod of
                // the list is used.
                if (result.getList().isEmpty()) {
                    detailActivity.showEmpty();
                } else {
                    Vod vod = result.getList().get(0);
                    detailActivity.binding.progressLayout.setState(1);
                    detailActivity.binding.containerFrame.setTag(vod.getPic());
                    detailActivity.binding.yearText.setText(vod.getDisplayName(detailActivity.getNameExtra()));
                    detailActivity.setText(detailActivity.binding.descText, 0, vod.getRemarks());
                    detailActivity.setText(detailActivity.binding.durationText, R.string.detail_site, detailActivity.getSite().getName());
                    detailActivity.setText(detailActivity.binding.titleText, R.string.detail_actor, Html.fromHtml(vod.getActor()).toString());
                    detailActivity.setText(detailActivity.binding.nameText, 0, Html.fromHtml(vod.getContent()).toString());
                    detailActivity.setText(detailActivity.binding.remarkText, R.string.detail_director, Html.fromHtml(vod.getDirector()).toString());
                    // The info block copies whatever visibility setText left on nameText, so it
                    // disappears together with the content text.
                    detailActivity.binding.infoLayout.setVisibility(detailActivity.binding.nameText.getVisibility());
                    FlagAdapter flagAdapter = detailActivity.flagAdapter;
                    List<Vod.Flag> flags = vod.getFlags();
                    // The flag list is replaced rather than merged, so a reload shows only this
                    // item's flags.
                    flagAdapter.items.clear();
                    flagAdapter.items.addAll(flags);
                    flagAdapter.notifyDataSetChanged();
                    TextView textView = detailActivity.binding.areaText;
                    // Each non-empty field is followed by two spaces; for example, a year and a
                    // type give "Year  Type  ", and the trailing two spaces are cut below.
                    StringBuilder builder = new StringBuilder();
                    if (!vod.getYear().isEmpty()) {
                        builder.append(detailActivity.getString(R.string.detail_year, vod.getYear()));
                        builder.append("  ");
                    }
                    if (!vod.getArea().isEmpty()) {
                        builder.append(detailActivity.getString(R.string.detail_area, vod.getArea()));
                        builder.append("  ");
                    }
                    if (!vod.getTypeName().isEmpty()) {
                        builder.append(detailActivity.getString(R.string.detail_type, vod.getTypeName()));
                        builder.append("  ");
                    }
                    // The line is hidden when year, area and type are all empty.
                    textView.setVisibility(builder.length() == 0 ? View.GONE : View.VISIBLE);
                    String text = builder.toString();
                    // Drops the final two-space separator; when nothing was appended, the empty
                    // string is set unchanged.
                    textView.setText(text.length() > 2 ? text.substring(0, text.length() - 2) : text);
                    String pic = vod.getPic();
                    DetailArtworkTarget target = new DetailArtworkTarget(detailActivity);
                    // With no picture, the failure path runs at once with the fallback drawable,
                    // which also resets the artwork and the background.
                    if (TextUtils.isEmpty(pic)) {
                        target.onFailed(ContextCompat.getDrawable(App.instance, R.drawable.radio));
                    } else {
                        Glide.with(App.instance).load(ImageUrls.toModel(pic)).error(R.drawable.radio).into(target);
                    }
                    // Detail data has arrived, so the pending timeout is cancelled.
                    App.removeCallbacks(detailActivity.timeoutTask);
                    // History is looked up by the current config id and the item key. When none
                    // exists, a new one is seeded from this Vod and its flags; it is not saved
                    // here.
                    detailActivity.history = AppDatabase.get().getHistoryDao().find(SiteLoader.getCid(), detailActivity.getKey());
                    if (detailActivity.history == null) {
                        History history = new History();
                        history.setKey(detailActivity.getKey());
                        history.setCid(SiteLoader.getCid());
                        history.setVodPic(vod.getPic());
                        history.setVodName(vod.getName());
                        history.applyFlags(vod.getFlags());
                        detailActivity.history = history;
                    }
                    // A non-empty mark from the activity overrides the mark held in history.
                    if (!TextUtils.isEmpty(detailActivity.getMark())) {
                        detailActivity.history.setMark(detailActivity.getMark());
                    }
                    // Zero opening or ending times show the placeholder labels instead of a
                    // formatted time.
                    detailActivity.binding.controller.panelBinding.opening.setText(detailActivity.history.getOpening() == 0 ? detailActivity.getString(R.string.play_op) : detailActivity.players.formatTime(detailActivity.history.getOpening()));
                    detailActivity.binding.controller.panelBinding.ending.setText(detailActivity.history.getEnding() == 0 ? detailActivity.getString(R.string.play_ed) : detailActivity.players.formatTime(detailActivity.history.getEnding()));
                    detailActivity.binding.controller.panelBinding.speed.setText(detailActivity.players.setSpeed(detailActivity.history.getSpeed()));
                    // The player type falls back in order: first the history's player unless it is
                    // -1, then the site's player type unless it is -1, then the global setting.
                    detailActivity.players.playerType = (detailActivity.history == null || detailActivity.history.getPlayer() == -1) ? detailActivity.getSite().getPlayerType() != -1 ? detailActivity.getSite().getPlayerType() : Setting.getPlayer() : detailActivity.history.getPlayer();
                    detailActivity.applyInitialState(detailActivity.getInitialState());
                    detailActivity.checkState();
                    detailActivity.refreshPlayer();
                    // With no flags, the flag list is hidden and a StateEvent is posted instead of
                    // selecting a flag.
                    boolean isEmpty = vod.getFlags().isEmpty();
                    detailActivity.binding.flagList.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
                    if (isEmpty) {
                        EventBus.getDefault().post(new StateEvent(4, 0));
                    } else {
                        // Restores the flag saved in history, then reverses the episodes if
                        // history marks reverse play.
                        detailActivity.selectFlag(detailActivity.history.getFlag(), true);
                        if (detailActivity.history.isRevPlay()) {
                            detailActivity.reverseEpisodes(true);
                        }
                    }
                    detailActivity.afterLoad();
                }
                break;
            }
            case 1: {
                Result result = (Result) o;
                List<Vod> list = result.getList();
                Iterator<Vod> it = list.iterator();
                // Keep only results that are not skipped and whose name matches the shown title
                while (it.hasNext()) {
                    Vod next = it.next();
                    // The title is read from yearText, which received the display name in case 0.
                    String title = detailActivity.binding.yearText.getText().toString();
                    if (detailActivity.skipKeys.contains(next.getKey())) {
                        it.remove();
                    } else if (!(detailActivity.exactMatch ? next.getName().equals(title) : next.getName().contains(title))) {
                        it.remove();
                    }
                }
                detailActivity.binding.castList.setVisibility(View.VISIBLE);
                SearchAdapter adapter = detailActivity.searchAdapter;
                int start = adapter.items.size() + 1;
                adapter.items.addAll(list);
                adapter.notifyItemRangeInserted(start, list.size());
                // In auto mode, every result batch moves the search on to the next site.
                if (detailActivity.autoMode) {
                    detailActivity.nextSite();
                }
                // The timeout is cancelled only when at least one result survived filtering, so an
                // empty batch leaves it pending.
                if (!list.isEmpty()) {
                    App.removeCallbacks(detailActivity.timeoutTask);
                }
                break;
            }
            default: {
                Vod.Flag.Episode episode = (Vod.Flag.Episode) o;
                // The chosen episode starts playing before the episode list is hidden.
                detailActivity.playEpisode(episode);
                detailActivity.hideEpisodes();
                break;
            }
        }
    }
}
