package models;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel's programmes of a day: {"date": "2024-01-31", "list": [{"title", "start", "end"}]},
 * the times as HH:mm.
 */
public class Epg {

    private String date;
    private List<Programme> list;

    public static class Programme {
        public String title;
        private String start;
        private String end;
        public long startTime;
        public long endTime;
    }

    public List<Programme> getList() {
        return list == null ? list = new ArrayList<>() : list;
    }

    /** Works out each programme's start and end with the format ("yyyy-MM-dd HH:mm"). */
    public void init(SimpleDateFormat format) throws Exception {
        for (Programme item : getList()) {
            // Each time is the date, a space and the HH:mm text, as the format expects. One that
            // fails to parse throws and leaves later programmes at 0.
            item.startTime = format.parse(date + " " + item.start).getTime();
            item.endTime = format.parse(date + " " + item.end).getTime();
        }
    }

    /** The programme on at the time; null when none is. */
    public Programme current(long time) {
        // Start counts, end does not: for 20:00–21:00, exactly 21:00 is past it. The first match
        // in list order wins. Before init all times are 0, so nothing matches.
        for (Programme item : getList()) if (item.startTime <= time && time < item.endTime) return item;
        return null;
    }
}
