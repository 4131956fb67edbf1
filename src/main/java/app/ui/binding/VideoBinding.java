/*
 * Holds the views of a video screen under a FrameLayout root: two RecyclerViews, an IjkVideoView,
 * two media3 PlayerViews, an info LinearLayout, a container FrameLayout and a HeaderBinding. It
 * also holds a nested ControlLayoutBinding whose id tells which control variant it wraps. The
 * constructor only stores them, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

public final class VideoBinding implements ViewBinding {
    public final FrameLayout root;

    public final RecyclerView list;

    public final ControlLayoutBinding controlBinding;
    public final RecyclerView episodeList;

    public final IjkVideoView player;
    public final LinearLayout infoLayout;
    public final PlayerView playerView;

    public final PlayerView previewView;

    public final FrameLayout containerFrame;

    public final HeaderBinding headerBinding;

    /**
     * recyclerView becomes list and recyclerView2 becomes episodeList. The PlayerView named
     * subtitleControl is stored as previewView, and subtitleMainLayout as containerFrame.
     */
    public VideoBinding(FrameLayout frameLayout, RecyclerView recyclerView,
                        ControlLayoutBinding controlLayoutBinding, RecyclerView recyclerView2, IjkVideoView ijkVideoView,
                        LinearLayout linearLayout, PlayerView playerView, PlayerView subtitleControl,
                        FrameLayout subtitleMainLayout, HeaderBinding bgVideoLayoutBinding) {

        this.root = frameLayout;
        this.list = recyclerView;
        this.controlBinding = controlLayoutBinding;
        this.episodeList = recyclerView2;
        this.player = ijkVideoView;
        this.infoLayout = linearLayout;
        this.playerView = playerView;
        this.previewView = subtitleControl;
        this.containerFrame = subtitleMainLayout;
        this.headerBinding = bgVideoLayoutBinding;
    }

    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }
}
