package models;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's answer to a detail or search request.
 */
public class Result {

    private List<Vod> list;

    public List<Vod> getList() {
        // A missing list reads as empty and is kept, so callers never see null.
        return list == null ? list = new ArrayList<>() : list;
    }
}
