/*
 * Holds the views of a search screen: a LinearLayout root and inner container, a RelativeLayout
 * toolbar with back and clear buttons and a title, and an EditText for the query. It also holds a
 * no-data label and four RecyclerViews for results, history, suggestions and videos. The
 * constructor stores them, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
    public final ImageView backButton;
    public final EditText searchInput;

    public final LinearLayout container;
    public final LinearLayout root;

    public final TextView noDataText;
    public final TextView titleText;

    public final ImageView clearButton;

    public final RecyclerView historyList;
    public final RecyclerView resultList;
    public final RecyclerView suggestList;
    public final RecyclerView videoList;
    public final RelativeLayout toolbar;

    /**
     * The four RecyclerView arguments come in the order resultList, historyList, suggestList,
     * videoList, spread through the list. Passing them in another order still compiles and wires
     * the wrong list to each field.
     */
    public SearchBinding(LinearLayout root, LinearLayout container, RecyclerView resultList, EditText searchInput, TextView noDataText, RecyclerView historyList, RecyclerView suggestList, RelativeLayout toolbar, ImageView clearButton,
                         ImageView backButton, TextView titleText, RecyclerView videoList) {
        this.root = root;
        this.container = container;
        this.resultList = resultList;
        this.searchInput = searchInput;
        this.noDataText = noDataText;
        this.historyList = historyList;
        this.suggestList = suggestList;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.titleText = titleText;
        this.videoList = videoList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
