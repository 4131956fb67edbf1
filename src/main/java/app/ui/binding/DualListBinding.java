/*
 * Holds two RecyclerView references and a caller-chosen id, and exposes the primary list as the
 * binding root through getPrimaryList.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public final int id;

    public DualListBinding(RecyclerView primaryList, RecyclerView secondaryList,int id) {
        this.id= id;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    public RecyclerView getPrimaryList(){
        // Both listed cases and the return after the switch give primaryList, so any id, such as
        // 7, yields the same view.
        switch (id){
            case 0:
               return primaryList;
            case 1:
                return primaryList;
        }
        return primaryList;
    }

    @Override // ViewBinding
    public View getRoot() {
        return getPrimaryList();
    }
}
