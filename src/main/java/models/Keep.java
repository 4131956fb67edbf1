/*
 * Room entity for a kept video, keyed by key together with cid, with the site, id, name and
 * picture for reopening it. getAll reads every row through the app database's keep DAO.
 */
package models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.fongmi.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A kept video under a config.
 */
@Entity(primaryKeys = {"key", "cid"})
public class Keep {

    @NonNull
    public String key = "";
    public int cid;
    public String siteKey;
    public String vodId;
    public String vodName;
    public String vodPic;

    public static List<Keep> getAll() {
        // Returns every stored row, under all configs, as the DAO gives them.
        return AppDatabase.get().getKeepDao().findAll();
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }
}
