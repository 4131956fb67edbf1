/*
 * Holds final references to the views of a playback control overlay: a RelativeLayout root, a
 * nested PanelBinding, top and bottom frames, lock, share, rewind, fast-forward, previous, next,
 * play and speed buttons, a CustomSeekView with time and duration labels, and an episode
 * RecyclerView. The constructor only stores the views it is given and never looks anything up, so
 * the caller must have found every view first. VodDetailBinding keeps one of these in its
 * controller field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomSeekView;

public final class ControlBinding implements ViewBinding {
    public final PanelBinding panelBinding;

    public final FrameLayout bottomFrame;

    public final FrameLayout topFrame;

    public final ImageView lockButton;
    public final ImageView fullscreenButton;
    public final ImageView shareButton;
    public final ImageView rightIcon;
    public final ImageView rewindButton;
    public final ImageView prevButton;
    public final ImageView fastForwardButton;
    public final ImageView speedButton;

    public final ImageView playButton;
    public final ImageView leftIcon;
    public final ImageView nextButton;

    public final LinearLayout infoLayout;

    public final LinearLayout leftItem;
    public final LinearLayout rightItem;

    public final TextView timeText;
    public final TextView durationText;
    public final RecyclerView episodeList;
    public final RelativeLayout root;
    public final CustomSeekView seekView;

    /**
     * Arguments are matched by position, and their names differ from the fields they fill:
     * ivPlayerPre becomes speedButton, fs2 topFrame, fs bottomFrame, dm infoLayout, ivLeftLight
     * leftIcon and ivRightVolume rightIcon. A caller must follow this parameter order, not the
     * field order.
     */
    public ControlBinding(RelativeLayout root, PanelBinding layoutControllerPanelBinding, ImageView ivLock, LinearLayout llLeftLight,
                          ImageView ivLeftLight, LinearLayout llRightVolume, ImageView ivRightVolume, ImageView ivForward, ImageView ivRew, ImageView ivNext,
                          FrameLayout fs2, RecyclerView episodeList,
                          ImageView ivPlayerPre, ImageView ivFs2, FrameLayout fs, ImageView playVod, CustomSeekView controllerPlayerSeekbar,
                          ImageView ivPrev, ImageView ivShare, TextView tvCurTime, TextView tvDuration, LinearLayout dm) {
        this.root = root;

        this.panelBinding = layoutControllerPanelBinding;
        this.lockButton = ivLock;
        this.leftItem = llLeftLight;
        this.leftIcon = ivLeftLight;
        this.rightItem = llRightVolume;

        this.rightIcon = ivRightVolume;
        this.fastForwardButton = ivForward;
        this.rewindButton = ivRew;
        this.nextButton = ivNext;

        this.topFrame = fs2;
        this.episodeList = episodeList;

        this.speedButton = ivPlayerPre;
        this.fullscreenButton = ivFs2;
        this.bottomFrame = fs;
        this.playButton = playVod;
        this.seekView = controllerPlayerSeekbar;
        this.prevButton = ivPrev;
        this.shareButton = ivShare;
        this.timeText = tvCurTime;
        this.durationText = tvDuration;
        this.infoLayout = dm;
    }

    /**
     * Returns the RelativeLayout given as the first constructor argument, so attaching it attaches
     * the whole overlay.
     */
    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }
}
