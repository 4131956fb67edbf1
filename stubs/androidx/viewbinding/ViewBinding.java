// Stand-in for androidx.viewbinding.ViewBinding (the view binding library is not served): the one
// interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
