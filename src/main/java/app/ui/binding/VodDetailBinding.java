/*
 * Holds the views of a video detail screen under a RelativeLayout root. These include poster,
 * title, name, year, area, speed, remark, duration and description views, and favourite, back,
 * play, next, lock and fullscreen buttons. There are also flag, episode and cast RecyclerViews, an
 * IjkVideoView, two media3 PlayerViews, a ProgressLayout, a NestedScrollView, a
 * SwipeRefreshLayout, and nested ControlBinding and DetailHeaderBinding objects. The controller
 * has its own lock, fullscreen, play and next buttons and duration label as separate fields, so
 * code must pick which set it reads. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.ProgressLayout;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class VodDetailBinding implements ViewBinding {
    public final ProgressLayout progressLayout;
    public final ControlBinding controller;
    public final PlayerView playerView;
    public final RelativeLayout root;
    public final ImageView lockButton;
    public final ImageView fullscreenButton;

    public final ImageView favoriteButton;
    public final ImageView backButton;

    public final TextView titleText;
    public final TextView nameText;

    public final NestedScrollView nestedScrollView;
    public final SwipeRefreshLayout refreshLayout;

    public final TextView yearText;

    public final TextView speedText;
    public final TextView remarkText;
    public final TextView centerText;
    public final TextView descText;

    public final TextView areaText;
    public final TextView durationText;
    public final DetailHeaderBinding headerBinding;

    public final FrameLayout containerFrame;

    public final LinearLayout infoLayout;

    public final RecyclerView episodeList;
    public final RecyclerView castList;
    public final RecyclerView flagList;

    public final IjkVideoView player;

    public final PlayerView previewView;

    public final ImageView playButton;

    public final ImageView nextButton;
    public final ImageView posterImage;

    /**
     * Arguments are positional and their order is unrelated to the field order.
     * fullscreenContainer is stored as containerFrame. playerView and previewView are both
     * PlayerViews, and many neighbouring arguments are TextViews or ImageViews, so a swap between
     * same-typed arguments compiles.
     */
    public VodDetailBinding(RelativeLayout relativeLayout, TextView titleText,
                            ImageView posterImage, TextView nameText, LinearLayout infoLayout, ControlBinding controller,
                            ImageView backButton, TextView remarkText, RecyclerView episodeList, RecyclerView castList, IjkVideoView player,
                            ImageView fullscreenButton, TextView yearText, TextView areaText, TextView speedText, ProgressLayout progressLayout, RecyclerView flagList,
                            TextView descText, ImageView favoriteButton, NestedScrollView nestedScrollView, ImageView playButton, ImageView nextButton, ImageView lockButton,
                            TextView durationText, PlayerView playerView, SwipeRefreshLayout refreshLayout, PlayerView previewView, FrameLayout fullscreenContainer, DetailHeaderBinding headerBinding) {

        this.root = relativeLayout;
        this.titleText = titleText;
        this.posterImage = posterImage;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.controller = controller;
        this.backButton = backButton;
        this.remarkText = remarkText;
        this.episodeList = episodeList;
        this.castList = castList;
        this.flagList = flagList;
        this.player = player;
        this.fullscreenButton = fullscreenButton;
        this.yearText = yearText;
        this.areaText = areaText;
        this.speedText = speedText;
        // centerText takes no constructor argument and is assigned null, so every read must allow
        // for null.
        this.centerText = null;
        this.progressLayout = progressLayout;
        this.descText = descText;
        this.favoriteButton = favoriteButton;
        this.nestedScrollView = nestedScrollView;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.lockButton = lockButton;
        this.durationText = durationText;
        this.playerView = playerView;
        this.refreshLayout = refreshLayout;
        this.previewView = previewView;
        this.containerFrame = fullscreenContainer;
        this.headerBinding = headerBinding;
    }
    /**
     * Returns the RelativeLayout given as the first argument.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
