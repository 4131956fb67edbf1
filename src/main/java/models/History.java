/*
 * Room entity for one watched video under one config, keyed by key together with cid, so the same
 * key under two configs is two rows. It holds the chosen flag, the last episode and position, the
 * opening and ending marks, and the player settings, through plain accessors.
 */
package models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.List;

/**
 * What was watched of a video under a config: flag, episode, position and the player's settings.
 */
@Entity(primaryKeys = {"key", "cid"})
public class History {

    @NonNull
    public String key = "";
    public int cid;
    public String vodName;
    public String vodPic;
    public String vodFlag;
    public String vodRemarks;
    public String mark;
    public long position;
    public long opening;
    public long ending;
    // Normal speed until a saved speed replaces it.
    public float speed = 1;
    // Minus one when no player was stored for this video.
    public int player = -1;
    public boolean revSort;
    public boolean revPlay;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    // Named for the flag but reads vodFlag, the column that holds it.
    public String getFlag() {
        return vodFlag;
    }

    public void setFlag(String flag) {
        this.vodFlag = flag;
    }

    /** The name of the episode watched last. */
    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getOpening() {
        return opening;
    }

    public long getEnding() {
        return ending;
    }

    public float getSpeed() {
        return speed;
    }

    public int getPlayer() {
        return player;
    }

    public boolean isRevSort() {
        return revSort;
    }

    public boolean isRevPlay() {
        return revPlay;
    }

    // Both sort flags are set together; no setter changes only one.
    public void setRevSort(boolean revSort, boolean revPlay) {
        this.revSort = revSort;
        this.revPlay = revPlay;
    }

    /** A new history starts on the video's first flag. */
    public void applyFlags(List<Vod.Flag> flags) {
        // An empty flag list leaves vodFlag as it was, null for a fresh entry.
        if (!flags.isEmpty()) vodFlag = flags.get(0).getFlag();
    }
}
