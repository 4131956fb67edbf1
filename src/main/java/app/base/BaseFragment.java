/*
 * Lets subclasses supply a view binding whose root becomes the fragment's view, then calls
 * setupView from onViewCreated, when that view exists.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view comes from its binding; setupView runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not kept here, so a subclass that needs it later must store it inside
        // createBinding.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupView();
    }
}
