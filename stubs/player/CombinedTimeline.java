// Stand-in for the media engine's playlist timeline: its children's windows and periods one after
// another.
package player;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;

public final class CombinedTimeline extends Timeline {

    public final Timeline[] childTimelines;

    public CombinedTimeline(Timeline... childTimelines) {
        this.childTimelines = childTimelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline child : childTimelines) count += child.getWindowCount();
        return count;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        for (Timeline child : childTimelines) {
            // Unlike media3's concatenated timeline, the window's period indices are not offset
            // past earlier children.
            if (windowIndex < child.getWindowCount()) return child.getWindow(windowIndex, window, defaultPositionProjectionUs);
            windowIndex -= child.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline child : childTimelines) count += child.getPeriodCount();
        return count;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        for (Timeline child : childTimelines) {
            // Unlike media3, the period's window index and uid are left as the child set them.
            if (periodIndex < child.getPeriodCount()) return child.getPeriod(periodIndex, period, setIds);
            periodIndex -= child.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int offset = 0;
        for (Timeline child : childTimelines) {
            int index = child.getIndexOfPeriod(uid);
            if (index != C.INDEX_UNSET) return offset + index;
            offset += child.getPeriodCount();
        }
        return C.INDEX_UNSET;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return getPeriod(periodIndex, new Period(), true).uid;
    }
}
