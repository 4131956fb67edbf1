/*
 * Wraps the views of one of two control layouts behind a single set of fields. One constructor
 * takes a CoordinatorLayout-rooted set with floating action buttons, a ViewPager, a BadgeBinding
 * and a RecyclerView. The other takes a RelativeLayout-rooted set with a LiveActionBinding,
 * LinearLayouts, a CustomSeekView and TextViews. Each constructor fixes id, and the fields typed
 * View, ViewGroup or Object hold different concrete classes depending on it, so callers read id
 * before casting. VideoBinding stores one of these in its controlBinding field.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import badge.BadgeBinding;
import bindings.LiveActionBinding;

public final class ControlLayoutBinding implements ViewBinding {
    // 0: CoordinatorLayout layout, 1: RelativeLayout layout
    public final int id;
    public final ViewGroup root;
    /**
     * actionItem is an Object because it holds a FloatingActionButton when id is 0 and a
     * LiveActionBinding when id is 1. Cast only after checking id.
     */
    public final Object actionItem;
    public final ImageView firstButton;
    public final View actionView;
    public final ImageView secondButton;
    public final ImageView thirdButton;
    public final View sideView;
    public final ImageView fourthButton;
    public final ViewGroup contentGroup;
    public final ImageView fifthButton;
    public final TextView labelText;
    /**
     * extraItem holds a BadgeBinding when id is 0 and a TextView when id is 1.
     */
    public final Object extraItem;
    public final ViewGroup listGroup;

    /**
     * Sets id to 0. Here contentGroup receives a ViewPager, actionView a FloatingActionButton,
     * sideView an ImageView and listGroup a RecyclerView.
     */
    public ControlLayoutBinding(CoordinatorLayout root, FloatingActionButton actionItem, ImageView firstButton, TextView labelText, ImageView secondButton, FloatingActionButton actionView, ImageView thirdButton, ViewPager contentGroup, BadgeBinding extraItem,
                                ImageView fourthButton, ImageView fifthButton, ImageView sideView, RecyclerView listGroup) {
        this.id = 0;
        this.root = root;
        this.actionItem = actionItem;
        this.firstButton = firstButton;
        this.labelText = labelText;
        this.secondButton = secondButton;
        this.actionView = actionView;
        this.thirdButton = thirdButton;
        this.contentGroup = contentGroup;
        this.extraItem = extraItem;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sideView = sideView;
        this.listGroup = listGroup;
    }
    /**
     * Sets id to 1. Here contentGroup is a CustomSeekView, actionView, sideView and listGroup are
     * LinearLayouts, and labelText and extraItem are both TextViews.
     */
    public ControlLayoutBinding(RelativeLayout root, LiveActionBinding actionItem, ImageView firstButton, LinearLayout actionView, ImageView secondButton, ImageView thirdButton, LinearLayout sideView, ImageView fourthButton, CustomSeekView contentGroup,
                                ImageView fifthButton, TextView labelText, TextView extraItem, LinearLayout listGroup) {
        this.id = 1;
        this.root = root;
        this.actionItem = actionItem;
        this.firstButton = firstButton;
        this.actionView = actionView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.sideView = sideView;
        this.fourthButton = fourthButton;
        this.contentGroup = contentGroup;
        this.fifthButton = fifthButton;
        this.labelText = labelText;
        this.extraItem = extraItem;
        this.listGroup = listGroup;
    }

    @Override // ViewBinding
    public View getRoot() {
        // id is final and the constructors set only 0 or 1, so the default branch serves id 1.
        // Each cast matches the type that constructor accepted for root.
        switch (id){
            case 0:
               return  (CoordinatorLayout) root;
            default:
               return  (RelativeLayout) root;
        }
    }
}
