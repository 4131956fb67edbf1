/*
 * Builds a readable label for a media track from its Format. buildLabel first settles the track
 * type, then joins parts chosen for that type: role, resolution and bitrate for video; language,
 * channel layout and bitrate for audio; and language alone for other types. Every join goes
 * through joinNonEmpty, which skips empty parts and combines the rest with the exo_item_list
 * string resource. An empty result falls back to the unknown-track string.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.o00.android.movie.R;

import java.util.Locale;
import java.util.Objects;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

public final class TrackLabelFormatter implements TrackLabelProvider {
    public final Resources resources;
    public TrackLabelFormatter(Resources res) {
        this.resources = Objects.requireNonNull(res);
    }

    @Override
    public final String buildLabel(Format format) {
        // If the MIME type gives no track type, guess it from the codecs, then from the video
        // size, then from the audio fields.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
                trackType = C.TRACK_TYPE_AUDIO;
            } else if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_VIDEO;
            } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
                trackType = C.TRACK_TYPE_AUDIO;
            }
        }
        String res;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            int width = format.width;
            int height = format.height;
            // Resolution appears only when both sides are known. A 1920 by 1080 track passes both
            // numbers to the format string, while a missing height leaves this part empty.
            String resolution = width != Format.NO_VALUE && height != Format.NO_VALUE ? this.resources.getString(R.string.exo_track_resolution, width, height) : "";
            res = this.joinNonEmpty(this.roleLabel(format), resolution, this.bitrateLabel(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            int channelCount = format.channelCount;
            String channelLabel;
            // Counts 3 to 5, and anything above 8, read as plain surround; 6 and 7 read as 5.1,
            // and 8 as 7.1. An unknown or zero count gives an empty part.
            if (channelCount != Format.NO_VALUE && channelCount >= 1) {
                switch (channelCount) {
                    case 1:
                        channelLabel = this.resources.getString(R.string.exo_track_mono);
                        break;
                    case 2:
                        channelLabel = this.resources.getString(R.string.exo_track_stereo);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    default:
                        channelLabel = this.resources.getString(R.string.exo_track_surround);
                        break;
                    case 6:
                    case 7:
                        channelLabel = this.resources.getString(R.string.exo_track_surround_5_point_1);
                        break;
                    case 8:
                        channelLabel = this.resources.getString(R.string.exo_track_surround_7_point_1);
                }
            } else {
                channelLabel = "";
            }
            res = this.joinNonEmpty(this.languageLabel(format), channelLabel, this.bitrateLabel(format));
        } else {
            res = this.languageLabel(format);
        }
        if (res.length() == 0) {
            res = this.resources.getString(R.string.exo_track_unknown);
        }
        return res;
    }
    /**
     * Turns the language tag into its display name in the default display locale, upper-cases the
     * first code point and adds any role names. When both are empty it falls back to the format's
     * own label. An empty tag or "und" yields no language name.
     */
    public final String languageLabel(Format format) {
        String lang = format.language;
        String languageName = "";
        if (!TextUtils.isEmpty(lang) && !"und".equals(lang)) {
            Locale locale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(lang) : new Locale(lang);
            Locale displayLocale = Util.getDefaultDisplayLocale();
            languageName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair together, so a name that starts
                    // with a supplementary character has the whole character upper-cased.
                    int firstLength = languageName.offsetByCodePoints(0, 1);
                    languageName = languageName.substring(0, firstLength).toUpperCase(displayLocale) + languageName.substring(firstLength);
                } catch (IndexOutOfBoundsException ex) {
                }
            } else {
                languageName = "";
            }
        }
        String res = this.joinNonEmpty(languageName, this.roleLabel(format));
        return TextUtils.isEmpty(res) ? (TextUtils.isEmpty(format.label) ? "" : format.label) : res;
    }

    public final String bitrateLabel(Format format) {
        int bitrate = format.bitrate;
        String res = "";
        if (bitrate != Format.NO_VALUE) {
            // Bitrate is shown in megabits; 2500000 becomes 2.5F before formatting.
            res = this.resources.getString(R.string.exo_track_bitrate, (Float)((float)bitrate / 1000000.0F));
        }
        return res;
    }
    /**
     * Each set flag adds one role string. Caption and describes-music-and-sound share the
     * closed-captions label, so having both set adds it only once.
     */
    public final String roleLabel(Format format) {
        String role = "";
        // Roles are appended in a fixed order.
        if ((format.roleFlags & C.ROLE_FLAG_ALTERNATE) != 0) {
            role = this.resources.getString(R.string.exo_track_role_alternate);
        }
        int flags = format.roleFlags;
        if ((flags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            role = this.joinNonEmpty(role, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            role = this.joinNonEmpty(role, this.resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            role = this.joinNonEmpty(role, this.resources.getString(R.string.exo_track_role_closed_captions));
        }
        return role;
    }
    /**
     * Every item must be non-null, because each one is checked with length(). With parts "A", ""
     * and "B", the result is the list string formatted from "A" and "B". If no part is non-empty,
     * the result is an empty string.
     */
    public final String joinNonEmpty(String... items) {
        String res = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(res)) {
                    res = item;
                } else {
                    res = this.resources.getString(R.string.exo_item_list, res, item);
                }
            }
        }
        return res;
    }
}
