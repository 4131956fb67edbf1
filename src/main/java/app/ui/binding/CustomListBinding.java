/*
 * Pairs two CustomRecyclerView references with a caller-chosen id and exposes the primary list as
 * the binding root. getPrimaryList returns primaryList for every id, including values other than 0
 * and 1.
 */
package app.ui.binding;

import android.view.View;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CustomListBinding implements ViewBinding {
    public final CustomRecyclerView secondaryList;
    public final int id;
    public final CustomRecyclerView primaryList;

    public CustomListBinding(CustomRecyclerView primaryList, CustomRecyclerView secondaryList,int id) {
        this.primaryList = primaryList;
        this.id = id;
        this.secondaryList = secondaryList;
    }
    public CustomRecyclerView getPrimaryList(){
        switch (id){
            case 0:
                return primaryList;
            case 1:
                return primaryList;
            default:
                return primaryList;
        }
    }

    /**
     * The root is the primary list itself, not a container around both lists.
     */
    @Override // ViewBinding
    public View getRoot() {
        return getPrimaryList();
    }
}
