/*
 * Runs one deferred action chosen by an integer opcode that is fixed at construction together with
 * a target and a payload, so an instance can be posted and executed later. run() switches on the
 * opcode, casts target and payload to the types that branch expects, and either forwards them to a
 * listener or runs a longer routine. The longer routines are: applying a player state update,
 * releasing an audio track, acquiring a DRM session, handling an RTSP message, publishing a
 * progressive seek table, loading the configuration, listing LAN candidates, the keyword history,
 * clock ticks, barcode results and camera preview requests. The caller must pair each opcode with
 * matching target and payload types, or the casts fail with ClassCastException when run()
 * executes. Any opcode without its own case stops a download task, and the configuration branch
 * reports its failures by posting a new instance with opcode 18.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.SeekMap;

import adapter.KeywordAdapter;

import audio.AudioEvents;
import audio.AudioOutput;

import barcode.CapturedFrame;
import barcode.ScanResult;

import camera.CameraSession;
import camera.FrameCallback;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.DetailActivity;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.DecodeCallback;
import com.o00.android.movie.R;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import app.bean.Config;
import app.config.ConfigTask;
import app.config.SiteLoader;
import app.config.SourceLoader;
import app.notify.Notice;
import app.prefs.Prefs;

import dlna.DeviceCallback;
import dlna.DeviceRelay;

import drm.DrmListener;
import drm.SessionManager;

import fragment.ResultFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fourthline.cling.model.meta.Device;

import player.CombinedTimeline;
import player.PlaybackLoop;
import player.PlayerCore;

import playlist.PlaylistTracker;

import remote.RemoteTask;

import scan.LanScanner;

import server.Server;

import source.ProgressivePeriod;
import source.ProgressiveSource;

import streaming.DescribeReply;
import streaming.PendingRequest;
import streaming.PlayReply;
import streaming.RtpInfoParser;
import streaming.SdpParser;
import streaming.TimingRange;

import tasks.CameraTask;

import util.Clock;
import util.ClockTask;
import util.FileStore;

import video.VideoEvents;

/**
 * Holds one deferred action; its three final fields are set only by the constructor and are read
 * by run() and its helper methods.
 */
public final class TaskRunner implements Runnable {
  /**
   * Picks the branch in run(): 0 through 24 each have a case, and any other value falls to the
   * default that stops a download task.
   */
  public final int opcode;
  /**
   * Cast by each branch to the type that branch expects; a mismatch surfaces only when run()
   * executes, not when the instance is built.
   */
  public final Object target;
  public final Object payload;

  /**
   * Moves or inserts the payload keyword at the front of the activity's keyword list, trims the
   * list, reports the new count and persists the list.
   */
  private void recordKeyword() {
    CollectActivity activity = (CollectActivity) this.target;
    String keyword = (String) this.payload;
    KeywordAdapter adapter = activity.keywordAdapter;
    // indexOf compares with equals, so an exact repeat is moved to the front instead of being
    // added twice; a keyword that differs only in letter case counts as new.
    int index = adapter.items.indexOf(keyword);
    if (index == -1) {
        adapter.items.add(0, keyword);
        adapter.notifyItemInserted(0);
    } else {
        adapter.items.remove(index);
        adapter.items.add(0, keyword);
        // The whole range is marked changed because every row from 0 up to the keyword's old index
        // shifted down by one.
        adapter.notifyItemRangeChanged(0, adapter.items.size());
    }
    // Keeps at most eight keywords. Example: with eight stored, a new keyword inserted at 0 makes
    // nine and the oldest, now at index 8, is removed; moving an existing keyword leaves the size
    // unchanged, so nothing is removed.
    if (adapter.items.size() > 8) {
        adapter.items.remove(8);
        adapter.notifyItemRemoved(8);
    }
    KeywordAdapter.Callback callback = adapter.callback;
    int itemCount = adapter.getItemCount();
    ((CollectActivity) callback).onKeywordCountChanged(itemCount);
    // Saved after trimming, so the stored JSON under "keyword" matches the list shown.
    Prefs.put("keyword", App.instance.gson.toJson(adapter.items));
  }

  /**
   * Sets the clock's shared date to the current time, notifies the callback, then formats that
   * same date into the view, so the callback sees the new time before the text changes.
   */
  private void refreshTime() {
    ClockTask task = (ClockTask) this.target;
    TextView textView = (TextView) this.payload;
    Clock clock = task.clock;
    // Checked outside the try, so a missing clock throws instead of being swallowed by the catch
    // below.
    Objects.requireNonNull(clock);
    try {
        clock.date.setTime(System.currentTimeMillis());
        // The callback is cast to DetailActivity; any other registered type throws
        // ClassCastException, which the catch ignores, and the text is then not updated for that
        // tick.
        Clock.Callback callback = clock.callback;
        if (callback != null) {
            ((DetailActivity) callback).onClockTick();
        }
        // A null view still gets the date update and the callback, so a tick can run without any
        // display.
        if (textView != null) {
            textView.setText(clock.formatter.format(clock.date));
        }
    } catch (Exception ignored) {
    }
  }

  /**
   * Builds the scan result Intent, optionally with a saved image of the frame, sets it as the
   * activity result, and then calls the manager's finishing method.
   */
  private void sendScanResult() {
    DecodeCallback scanCallback = (DecodeCallback) this.target;
    ScanResult scanResult = (ScanResult) this.payload;
    com.journeyapps.barcodescanner.CaptureManager manager = scanCallback.manager;
    String imagePath;
    // An image is produced only when manager.returnBarcodeImagePath is set; otherwise no image path extra is added.
    if (manager.returnBarcodeImagePath) {
        CapturedFrame frame = scanResult.frame;
        // With image return enabled, the frame must be present; a null frame throws here, before
        // any extra is built.
        Objects.requireNonNull(frame);
        Rect rect = new Rect(0, 0, frame.image.width, frame.image.height);
        YuvImage yuvImage = new YuvImage(frame.image.data, frame.imageFormat, frame.image.width, frame.image.height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The raw YUV frame is compressed to JPEG at quality 90 over the full frame rectangle so
        // that BitmapFactory can decode it.
        yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
        byte[] jpegBytes = byteArrayOutputStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension: a 1280 by 720 frame becomes a 640 by 360 bitmap, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
        // Rotation is applied only when nonzero; with a 90 or 270 degree matrix, createBitmap
        // returns the bitmap with width and height swapped.
        if (frame.rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        try {
            // The file is created with a unique name in the activity's cache directory; if that
            // fails, the path stays null, so no image extra is added, but the result is still
            // returned.
            File tempFile = File.createTempFile("barcodeimage", ".jpg", manager.activity.getCacheDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            imagePath = tempFile.getAbsolutePath();
        } catch (IOException e) {
            Log.w("CaptureManager", "Unable to create temporary file and store bitmap! " + e);
            imagePath = null;
        }
    } else {
        imagePath = null;
    }
    // The extras use the SCAN result keys: text and format always, and the other keys only when
    // their data exists.
    Intent intent = new Intent("com.google.zxing.client.android.SCAN");
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    intent.putExtra("SCAN_RESULT", scanResult.toString());
    intent.putExtra("SCAN_RESULT_FORMAT", scanResult.result.getBarcodeFormat().toString());
    byte[] rawBytes = scanResult.result.getRawBytes();
    // Raw bytes are added only when they are present and non-empty.
    if (rawBytes != null && rawBytes.length > 0) {
        intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
    }
    Map resultMetadata = scanResult.result.getResultMetadata();
    if (resultMetadata != null) {
        ResultMetadataType extensionType = ResultMetadataType.UPC_EAN_EXTENSION;
        if (resultMetadata.containsKey(extensionType)) {
            intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", resultMetadata.get(extensionType).toString());
        }
        Number orientation = (Number) resultMetadata.get(ResultMetadataType.ORIENTATION);
        if (orientation != null) {
            intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
        }
        String correctionLevel = (String) resultMetadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
        if (correctionLevel != null) {
            intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", correctionLevel);
        }
        // Each byte segment gets its own numbered extra starting at 0, so three segments give keys
        // ending in _0, _1 and _2.
        Iterable segments = (Iterable) resultMetadata.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments != null) {
            int segmentIndex = 0;
            for (byte[] segment : (Iterable<byte[]>) segments) {
                intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                segmentIndex++;
            }
        }
    }
    if (imagePath != null) {
        intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
    }
    // The result is set before closeAndFinish so it is already in place when the activity
    // finishes.
    manager.activity.setResult(Activity.RESULT_OK, intent);
    manager.closeAndFinish();
  }

  /**
   * Each branch returns on its own and assumes the constructor received the target and payload
   * types that match this opcode.
   */
  @Override
  public final void run() {
    switch (this.opcode) {
      // Hands the retrieved typeface to the font callback.
      case 0:
        ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
        return;
      case 1: {
        // Applies a state update from the playback loop to the player, and publishes the new state
        // only once every outstanding operation has been acknowledged.
        PlayerCore player = (PlayerCore) this.target;
        final PlaybackLoop.StateUpdate update = (PlaybackLoop.StateUpdate) this.payload;
        boolean positionChanged = true;
        long positionUs = C.TIME_UNSET;
        // Example: with three pending operations and an update acknowledging two, remaining is 1,
        // so the discontinuity and play-when-ready reasons are only buffered on the player; a
        // later update acknowledging one brings it to 0 and publishes.
        int remaining = player.pendingAcks - update.acks;
        player.pendingAcks = remaining;
        if (update.hasDiscontinuity) {
            player.pendingDiscontinuityReason = update.discontinuityReason;
            player.hasPendingDiscontinuity = true;
        }
        if (update.hasPlayWhenReadyReason) {
            player.pendingPlayWhenReadyReason = update.playWhenReadyReason;
        }
        if (remaining == 0) {
            Timeline timeline = update.state.timeline;
            // Going from a non-empty timeline to an empty one resets the masked window index and
            // position, so no stale values carry into the empty timeline.
            if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskedWindowIndex = C.INDEX_UNSET;
                player.maskedPositionMs = 0L;
            }
            if (!timeline.isEmpty()) {
                // The new timeline must be a CombinedTimeline whose child count equals the number
                // of media holders; each holder gets the child at its own index.
                List children = Arrays.asList(((CombinedTimeline) timeline).childTimelines);
                Assertions.checkState(children.size() == player.mediaHolders.size());
                for (int index = 0; index < children.size(); index++) {
                    player.mediaHolders.get(index).timeline = (Timeline) children.get(index);
                }
            }
            if (player.hasPendingDiscontinuity) {
                // A pending discontinuity counts as no position change when the period is the same
                // and the requested position equals the current one.
                if (update.state.periodId.equals(player.state.periodId) && update.state.requestedPositionUs == player.state.positionUs) {
                    positionChanged = false;
                }
                if (positionChanged) {
                    // For an empty timeline or an ad period, the requested position is used as is;
                    // otherwise the player converts it to a window position.
                    if (timeline.isEmpty() || update.state.periodId.isAd()) {
                        positionUs = update.state.requestedPositionUs;
                    } else {
                        positionUs = player.toWindowPosition(timeline, update.state.periodId, update.state.requestedPositionUs);
                    }
                }
            } else {
                positionChanged = false;
            }
            // Cleared before updateState so the next batch of updates starts with no pending
            // discontinuity.
            player.hasPendingDiscontinuity = false;
            player.updateState(update.state, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE, player.pendingPlayWhenReadyReason, positionChanged, player.pendingDiscontinuityReason, positionUs, C.INDEX_UNSET, false);
            return;
        }
        return;
      }
      case 2: {
        // Forwards the decoder counters to the audio listener's onAudioEnabled.
        AudioEvents.Dispatcher dispatcher = (AudioEvents.Dispatcher) this.target;
        DecoderCounters stats = (DecoderCounters) this.payload;
        AudioRendererEventListener listener = dispatcher.listener;
        listener.onAudioEnabled(stats);
        return;
      }
      case 3: {
        // Flushes and releases the track. The finally block runs after the return and also if
        // flush or release throws, so the latch always opens and the count of pending releases
        // always drops.
        final AudioTrack audioTrack = (AudioTrack) this.target;
        ConditionVariable latch = (ConditionVariable) this.payload;
        try {
            audioTrack.flush();
            audioTrack.release();
            return;
        } finally {
            latch.open();
            // Under the shared lock, the pending release count drops by one; the release that
            // brings it to zero shuts down the executor and leaves the static field null.
            synchronized (AudioOutput.releaseLock) {
                int pending = AudioOutput.pendingReleaseCount - 1;
                AudioOutput.pendingReleaseCount = pending;
                if (pending == 0) {
                    AudioOutput.releaseExecutor.shutdown();
                    AudioOutput.releaseExecutor = null;
                }
            }
        }
      }
      case 4: {
        // Acquires a DRM session for the format only while the manager has outstanding
        // preparations and this reference is not released; otherwise the request is dropped
        // without effect.
        SessionManager.Reference reference = (SessionManager.Reference) this.target;
        Format format = (Format) this.payload;
        SessionManager manager = reference.manager;
        if (manager.prepareCount != 0 && !reference.released) {
            // The session is acquired on the manager's playback looper, which must be non-null
            // here or requireNonNull throws.
            Looper looper = manager.playbackLooper;
            Objects.requireNonNull(looper);
            reference.session = manager.acquireSession(looper, reference.events, format, false);
            reference.manager.references.add(reference);
            return;
        }
        return;
      }
      case 5: {
        // Passes the dispatcher's window index and period id to the DRM event callback held in the
        // payload.
        DrmListener.Dispatcher dispatcher = (DrmListener.Dispatcher) this.target;
        ((DrmListener) this.payload).onDrmEvent(dispatcher.windowIndex, dispatcher.periodId);
        return;
      }
      case 6: {
        // The pending flag is cleared before loadNow, so the bundle no longer reports a scheduled
        // load while the load runs.
        PlaylistTracker.Bundle bundle = (PlaylistTracker.Bundle) this.target;
        Uri uri = (Uri) this.payload;
        bundle.loadPending = false;
        bundle.loadNow(uri);
        return;
      }
      case 7: {
        // Handles one received RTSP message given as a list of lines. A first line that matches
        // the status pattern is a reply to a request sent earlier; any other first line is treated
        // as a request from the server.
        androidx.media3.exoplayer.rtsp.d.b_2 listener = (androidx.media3.exoplayer.rtsp.d.b_2) this.target;
        List lines = (List) this.payload;
        androidx.media3.exoplayer.rtsp.d.logMessage(listener.client, lines);
        Pattern statusPattern = androidx.media3.exoplayer.rtsp.RtspMessageUtil.STATUS_LINE_PATTERN;
        if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
            // Response to one of our own requests
            Matcher matcher = statusPattern.matcher((CharSequence) lines.get(0));
            Assertions.checkArgument(matcher.matches());
            String statusText = matcher.group(1);
            Objects.requireNonNull(statusText);
            int status = Integer.parseInt(statusText);
            // Headers are the lines between the first line and the first empty line, and the body
            // is everything after it joined with CRLF; a message with no empty line fails
            // checkArgument.
            int blankIndex = lines.indexOf("");
            Assertions.checkArgument(blankIndex > 0);
            List headerLines = lines.subList(1, blankIndex);
            androidx.media3.exoplayer.rtsp.RtspHeaders.Builder headersBuilder = new androidx.media3.exoplayer.rtsp.RtspHeaders.Builder();
            headersBuilder.addAll(headerLines);
            androidx.media3.exoplayer.rtsp.RtspHeaders headers = new androidx.media3.exoplayer.rtsp.RtspHeaders(headersBuilder);
            String separator = androidx.media3.exoplayer.rtsp.RtspMessageUtil.CRLF;
            String body = Joiner.on(separator).join(lines.subList(blankIndex + 1, lines.size()));
            String cseqText = headers.get("CSeq");
            Objects.requireNonNull(cseqText);
            int cseq = Integer.parseInt(cseqText);
            // The reply is matched to its request by CSeq. An unknown CSeq is ignored, and a
            // matched request is removed, so a second reply with the same CSeq is ignored too.
            PendingRequest request = listener.client.pendingRequests.get(cseq);
            if (request != null) {
                listener.client.pendingRequests.remove(cseq);
                int method = request.method;
                Exception error;
                try {
                    if (status != 200) {
                        androidx.media3.exoplayer.rtsp.d client;
                        RtspMediaSource.RtspPlaybackException failure;
                        if (status != 401) {
                            // For status 461 (Unsupported Transport), method code 10 with a
                            // Transport header that does not contain "TCP" raises
                            // RtspMediaSource.d; every other method raises the general playback
                            // exception.
                            if (status == 461) {
                                String message = androidx.media3.exoplayer.rtsp.RtspMessageUtil.toMethodString(method) + " " + status;
                                String transport = request.headers.get("Transport");
                                Objects.requireNonNull(transport);
                                androidx.media3.exoplayer.rtsp.d.dispatchError(listener.client,
                                        method == 10 && !transport.contains("TCP") ? new RtspMediaSource.d(message)
                                        : new RtspMediaSource.RtspPlaybackException(message));
                                return;
                            }
                            // A 301 or 302 needs a Location header, and without one the session
                            // fails. The new URI is stored without its user info, which is parsed
                            // separately, and the request with method code 2 is resent to that
                            // URI.
                            if (status == 301 || status == 302) {
                                androidx.media3.exoplayer.rtsp.d redirecting = listener.client;
                                if (redirecting.y != -1) {
                                    redirecting.y = 0;
                                }
                                String location = headers.get("Location");
                                if (location == null) {
                                    ((androidx.media3.exoplayer.rtsp.f_2.a_2) listener.client.sessionListener)
                                            .onSessionFailed("Redirection without new location.", null);
                                    return;
                                }
                                Uri uri = Uri.parse(location);
                                listener.client.s = androidx.media3.exoplayer.rtsp.RtspMessageUtil.removeUserInfo(uri);
                                listener.client.userInfo = androidx.media3.exoplayer.rtsp.RtspMessageUtil.parseUserInfo(uri);
                                androidx.media3.exoplayer.rtsp.d redirected = listener.client;
                                androidx.media3.exoplayer.rtsp.d.MessageSender sender = redirected.r;
                                Uri newUri = redirected.s;
                                sender.c(sender.a(2, redirected.v_3, ImmutableMap.of(), newUri));
                                return;
                            }
                            client = listener.client;
                            failure = new RtspMediaSource.RtspPlaybackException(androidx.media3.exoplayer.rtsp.RtspMessageUtil.toMethodString(method) + " "
                                    + status);
                        } else {
                            client = listener.client;
                            // A 401 is retried only when user info is present and client.A is
                            // false; client.A is set right after the retry, so another 401 while
                            // it stays true ends in a playback error.
                            if (client.userInfo != null && !client.A) {
                                ImmutableList<String> challenges = headers.namesAndValues.get(androidx.media3.exoplayer.rtsp.RtspHeaders.standardName("WWW-Authenticate"));
                                // An empty challenge list throws ParserException, which the catch
                                // below turns into a playback error.
                                if (challenges.isEmpty()) {
                                    throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.",
                                            null);
                                }
                                // Challenges are parsed in order; the loop stops at the first one
                                // whose scheme is 2, and if there is none, the last one parsed
                                // stays on the client.
                                for (int index = 0; index < challenges.size(); index++) {
                                    listener.client.challenge = androidx.media3.exoplayer.rtsp.RtspMessageUtil.parseWwwAuthenticateHeader(challenges.get(index));
                                    if (listener.client.challenge.scheme == 2) {
                                        break;
                                    }
                                }
                                listener.client.r.retryLastRequest();
                                listener.client.A = true;
                                return;
                            }
                            failure = new RtspMediaSource.RtspPlaybackException(androidx.media3.exoplayer.rtsp.RtspMessageUtil.toMethodString(method) + " "
                                    + status);
                        }
                        androidx.media3.exoplayer.rtsp.d.dispatchError(client, failure);
                        return;
                    }
                    // Only 200 replies get here; method codes 1, 3, 7, 8, 9, 11 and 12 need no
                    // follow-up.
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            return;
                        case 2:
                            listener.onDescribeResponse(new DescribeReply(headers, status, SdpParser.parse(body), 0));
                            return;
                        case 4: {
                            // If a keep-alive monitor already exists, the reply is ignored.
                            // Otherwise the request with method code 2 is sent when the Public
                            // list is empty or contains code 2, and the session fails when the
                            // list is non-empty but lacks it.
                            ImmutableList methods = ImmutableList.copyOf(androidx.media3.exoplayer.rtsp.RtspMessageUtil.parsePublicHeader(headers.get("Public")));
                            if (listener.client.keepAliveMonitor != null) {
                                return;
                            }
                            if (methods.isEmpty() || methods.contains(Integer.valueOf(2))) {
                                androidx.media3.exoplayer.rtsp.d describing = listener.client;
                                androidx.media3.exoplayer.rtsp.d.MessageSender sender = describing.r;
                                Uri uri = describing.s;
                                sender.c(sender.a(2, describing.v_3, ImmutableMap.of(), uri));
                                return;
                            }
                            ((androidx.media3.exoplayer.rtsp.f_2.a_2) listener.client.sessionListener)
                                    .onSessionFailed("DESCRIBE not supported.", null);
                            return;
                        }
                        case 5:
                            listener.onPauseResponse();
                            return;
                        case 6: {
                            String rangeText = headers.get("Range");
                            // A missing Range header uses TimingRange.DEFAULT, and a missing or
                            // unparsable RTP-Info header gives an empty list of track timings, so
                            // the reply is still delivered.
                            TimingRange range = rangeText == null ? TimingRange.DEFAULT : TimingRange.parse(rangeText);
                            ImmutableList trackTimings;
                            try {
                                String rtpInfo = headers.get("RTP-Info");
                                if (rtpInfo == null) {
                                    trackTimings = ImmutableList.of();
                                } else {
                                    trackTimings = RtpInfoParser.parse(rtpInfo, listener.client.s);
                                }
                            } catch (ParserException e) {
                                trackTimings = ImmutableList.of();
                            }
                            listener.onPlayResponse(new PlayReply(range, trackTimings));
                            return;
                        }
                        case 10: {
                            String session = headers.get("Session");
                            String transport = headers.get("Transport");
                            // Both Session and Transport headers are required; the parsed session
                            // id is stored in setUp.v_3, which the request builders in this method
                            // take as an argument, before continueSetup runs.
                            if (session == null || transport == null) {
                                throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null);
                            }
                            androidx.media3.exoplayer.rtsp.RtspMessageUtil.SessionHeader sessionHeader = androidx.media3.exoplayer.rtsp.RtspMessageUtil.parseSessionHeader(session);
                            // checkState throws IllegalStateException, which the catches below do
                            // not handle, so it leaves run(); the same holds for the default case.
                            Assertions.checkState(listener.client.y != -1);
                            androidx.media3.exoplayer.rtsp.d setUp = listener.client;
                            setUp.y = 1;
                            setUp.v_3 = sessionHeader.sessionId;
                            setUp.continueSetup();
                            return;
                        }
                        default:
                            throw new IllegalStateException();
                    }
                } catch (ParserException e) {
                    error = e;
                } catch (IllegalArgumentException e) {
                    error = e;
                }
                // ParserException and IllegalArgumentException from any reply branch above are
                // wrapped in a playback exception and dispatched to the client.
                androidx.media3.exoplayer.rtsp.d.dispatchError(listener.client, new RtspMediaSource.RtspPlaybackException(error));
            }
        } else {
            // Request sent by the server: answer with 405 Method Not Allowed
            androidx.media3.exoplayer.rtsp.d.MessageSender sender = listener.client.r;
            // The request line, method and URI are parsed first, so a malformed request throws
            // before any reply is sent.
            Matcher matcher = androidx.media3.exoplayer.rtsp.RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
            Assertions.checkArgument(matcher.matches());
            String methodText = matcher.group(1);
            Objects.requireNonNull(methodText);
            androidx.media3.exoplayer.rtsp.RtspMessageUtil.parseMethodString(methodText);
            String uriText = matcher.group(2);
            Objects.requireNonNull(uriText);
            Uri.parse(uriText);
            int blankIndex = lines.indexOf("");
            Assertions.checkArgument(blankIndex > 0);
            List headerLines = lines.subList(1, blankIndex);
            androidx.media3.exoplayer.rtsp.RtspHeaders.Builder headersBuilder = new androidx.media3.exoplayer.rtsp.RtspHeaders.Builder();
            headersBuilder.addAll(headerLines);
            androidx.media3.exoplayer.rtsp.RtspHeaders headers = new androidx.media3.exoplayer.rtsp.RtspHeaders(headersBuilder);
            String separator = androidx.media3.exoplayer.rtsp.RtspMessageUtil.CRLF;
            Joiner.on(separator).join(lines.subList(blankIndex + 1, lines.size()));
            String cseqText = headers.get("CSeq");
            Objects.requireNonNull(cseqText);
            int cseq = Integer.parseInt(cseqText);
            androidx.media3.exoplayer.rtsp.d client;
            // The reply headers are built from the client's user agent, client.v_3 and the
            // server's own CSeq, and checkArgument requires that the CSeq header is present.
            androidx.media3.exoplayer.rtsp.RtspHeaders.Builder replyBuilder = new androidx.media3.exoplayer.rtsp.RtspHeaders.Builder((client = sender.client).userAgent,
                    client.v_3, cseq);
            androidx.media3.exoplayer.rtsp.RtspHeaders replyHeaders = new androidx.media3.exoplayer.rtsp.RtspHeaders(replyBuilder);
            Assertions.checkArgument(replyHeaders.get("CSeq") != null);
            ImmutableList.Builder reply = new ImmutableList.Builder<>();
            // Every server request gets the reply 405 regardless of its method: the status line,
            // then one line per header value, then two empty lines.
            reply.add(Util.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
            ImmutableListMultimap<String, String> replyMap = replyHeaders.namesAndValues;
            Iterator iterator = replyMap.keySet().iterator();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                ImmutableList values = replyMap.get(name);
                for (int index = 0; index < values.size(); index++) {
                    reply.add(Util.formatInvariant("%s: %s", name, values.get(index)));
                }
            }
            reply.add("");
            reply.add("");
            ImmutableList message = reply.build();
            androidx.media3.exoplayer.rtsp.d.logMessage(sender.client, message);
            sender.client.t.send(message);
            // sender.a is raised to at least cseq plus one: at 5 with a server CSeq of 7 it
            // becomes 8, and at 9 it stays 9.
            sender.a = Math.max(sender.a, cseq + 1);
        }
        return;
      }
      case 8: {
        // Takes the seek table found in a progressive stream and publishes its duration,
        // seekability and liveness to the source.
        final ProgressivePeriod period = (ProgressivePeriod) this.target;
        SeekMap seekTable = (SeekMap) this.payload;
        // The table becomes the period's seek map only when streamHeaders is null; otherwise the
        // period gets an unseekable map, while the duration, the seekable flag passed on and
        // liveness still come from the table.
        period.seekMap = period.streamHeaders == null ? seekTable : new SeekMap.Unseekable(C.TIME_UNSET);
        period.durationUs = seekTable.getDurationUs();
        // A stream is live only when its length is unknown and the table gives no duration.
        boolean live = !period.lengthKnown && seekTable.getDurationUs() == C.TIME_UNSET;
        period.live = live;
        period.dataType = live ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
        ((ProgressiveSource) period.listener).onSourceInfoRefreshed(period.durationUs, seekTable.isSeekable(), period.live);
        // Preparation is finished here only if it has not been finished already.
        if (!period.prepared) {
            period.maybeFinishPrepare();
            return;
        }
        return;
      }
      case 9: {
        Objects.requireNonNull(this.target);
        throw null;
      }
      case 10: {
        // Each of these three branches forwards the payload to one video listener method: the
        // codec error, the disabled counters or the new size.
        VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) this.target;
        Exception exception = (Exception) this.payload;
        VideoRendererEventListener listener = dispatcher.listener;
        listener.onVideoCodecError(exception);
        return;
      }
      case 11: {
        VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) this.target;
        DecoderCounters stats = (DecoderCounters) this.payload;
        VideoRendererEventListener listener = dispatcher.listener;
        listener.onVideoDisabled(stats);
        return;
      }
      case 12: {
        VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) this.target;
        VideoSize size = (VideoSize) this.payload;
        VideoRendererEventListener listener = dispatcher.listener;
        listener.onVideoSizeChanged(size);
        return;
      }
      case 13: {
        Runnable command = (Runnable) this.target;
        Objects.requireNonNull(this.payload);
        Objects.requireNonNull(command, "$command");
        Objects.requireNonNull(null, "this$0");
        throw null;
      }
      case 14: {
        // Reports each device in the collection to the callback, in the collection's iteration
        // order.
        Collection devices = (Collection) this.target;
        DeviceCallback callback = (DeviceCallback) this.payload;
        for (Device device : (Collection<Device>) devices) {
            callback.onDeviceFound(device);
        }
        return;
      }
      case 15: {
        DeviceRelay relay = (DeviceRelay) this.target;
        Device device = (Device) this.payload;
        relay.listener.onDeviceLost(device);
        return;
      }
      case 16: {
        // A null result is passed on as the string "error", so finish always receives a non-null
        // value.
        RemoteTask task = (RemoteTask) this.target;
        String result = (String) this.payload;
        task.finish(result == null ? "error" : result);
        return;
      }
      case 17: {
        // Loads cache file 0. A non-empty file sets level 0; otherwise the current site's config
        // from Config.find with 2 is applied. On success a ConfigTask is posted and the listener
        // is told the load finished.
        SourceLoader loader = (SourceLoader) this.target;
        com.bumptech.glide.Callback callback = (com.bumptech.glide.Callback) this.payload;
        Objects.requireNonNull(loader);
        try {
            File file = FileStore.cacheFile(0);
            loader.load(file);
            if (file.exists() && file.length() > 0L) {
                SourceLoader.setLevel(0);
            } else {
                loader.apply(Config.find(SiteLoader.Holder.INSTANCE.current(), 2));
            }
            Objects.requireNonNull(callback);
            App.post(new ConfigTask(callback, 1));
            loader.listener.onLoaded();
        } catch (Throwable e) {
            // Any Throwable is posted back as opcode 18 on the same callback, which reports it
            // through the callback's error method with the configuration parse message; the same
            // fallback config is then applied.
            App.post(new TaskRunner(callback, e, 18));
            loader.apply(Config.find(SiteLoader.Holder.INSTANCE.current(), 2));
            e.printStackTrace();
        }
        return;
      }
      case 18:
        ((com.bumptech.glide.Callback) this.target).error(Notice.describe(R.string.error_config_parse, (Throwable) this.payload));
        return;
      case 19: {
        final LanScanner scanner = (LanScanner) this.target;
        List<String> known = (List) this.payload;
        Objects.requireNonNull(scanner);
        // The set keeps the known addresses first and in their order, and skips any generated
        // address that repeats one already present.
        LinkedHashSet addresses = new LinkedHashSet(known);
        String address = Server.Holder.INSTANCE.getAddress(false);
        // The prefix is this device's address up to and including its last dot, so an address
        // a.b.c.d gives the candidates a.b.c.1:9978 through a.b.c.255:9978, 255 generated in all.
        String prefix = address.substring(0, address.lastIndexOf(".") + 1);
        // Probe every host of the local subnet on port 9978
        for (int host = 1; host < 256; host++) {
            addresses.add(prefix + host + ":9978");
        }
        scanner.report(new ArrayList(addresses));
        return;
      }
      case 20:
        // Handled by recordKeyword, which reads the same target and payload.
        recordKeyword();
        return;
      case 21: {
        ResultFragment fragment = (ResultFragment) this.target;
        List items = (List) this.payload;
        // Appends the payload items to the fragment's list in their given order.
        fragment.view.list.addAll(items);
        return;
      }
      case 22:
        refreshTime();
        return;
      case 23:
        sendScanResult();
        return;
      case 24: {
        CameraSession session = (CameraSession) this.target;
        FrameCallback callback = (FrameCallback) this.payload;
        // A closed session only logs; an open one queues a CameraTask with opcode 23 and the frame
        // callback on the session's thread.
        if (!session.open) {
            Log.d("CameraSession", "Camera is closed, not requesting preview");
        } else {
            session.thread.enqueue(new CameraTask(session, callback, 23));
        }
        return;
      }
      default:
        // Any opcode outside 0 to 24 stops the download task described by the payload.
        XLTaskHelper.stop((XLTaskHelper) this.target, (GetTaskId) this.payload);
        return;
    }
  }

  /**
   * The parameters come in target, payload, opcode order, unlike the field order; the opcode 18
   * instance posted by the configuration branch follows this order.
   */
  public TaskRunner(Object target, Object payload, int opcode) {
    this.opcode = opcode;
    this.target = target;
    this.payload = payload;
  }
}
