/*
 * Receives the HTTP response holding programme guide data for one channel, parses it with Gson
 * into an Epg, and attaches the Epg to that channel. If parsing or init throws, the channel gets
 * an empty Epg instead and the call does not fail.
 */
package app.listeners;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;

import models.Channel;
import models.Epg;
import okhttp3.Call;
import okhttp3.Response;

public final class LiveLoadCallback extends com.bumptech.glide.Callback {

    public final LiveActivity activity;
    public final Channel entry;

    public LiveLoadCallback(LiveActivity liveActivity, Channel entry) {
        this.activity = liveActivity;
        this.entry = entry;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Channel channel = this.entry;
        String body = response.body().string();
        SimpleDateFormat format = this.activity.timeFormat;
        Epg epg;
        try {
            epg = new Gson().fromJson(body, Epg.class);
            epg.init(format);
        } catch (Exception e) {
            epg = new Epg();
        }
        channel.epg = epg;
        // The guide is shown only if this channel is still the activity's current one. showEpg is
        // queued through App.post rather than called on the network callback's thread.
        if (this.activity.channel.equals(this.entry)) {
            App.post(this.activity::showEpg);
        }
    }
}
