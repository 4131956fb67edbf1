/*
 * Holds the views of a player setting panel: a LinearLayout root, a title, four labels, an option
 * RecyclerView, hint and value texts, and a material Slider with minimum, maximum and current
 * value labels. The constructor stores these in final fields, and getRoot returns the LinearLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class PlayerSettingBinding implements ViewBinding {
    public final TextView currentText;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView hintText;
    public final TextView maxText;
    public final TextView minText;
    public final RecyclerView optionList;
    public final LinearLayout root;
    public final TextView secondLabel;
    public final Slider slider;
    public final TextView thirdLabel;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Arguments are positional and many are consecutive TextViews, so the compiler cannot catch a
     * swap between them. Keep the order: title, four labels, list, hint, value, the extra texts,
     * then slider, min, max and current.
     */
    public PlayerSettingBinding(
            LinearLayout root,
            TextView titleText,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel,
            TextView fourthLabel,
            RecyclerView optionList,
            TextView hintText,
            TextView valueText,
            TextView extraText1,
            TextView extraText2,
            TextView extraText3,
            TextView extraText4,
            TextView extraText5,
            Slider slider,
            TextView minText,
            TextView maxText,
            TextView currentText) {
        this.root = root;
        this.titleText = titleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.optionList = optionList;
        this.hintText = hintText;
        this.valueText = valueText;
        this.slider = slider;
        this.minText = minText;
        this.maxText = maxText;
        this.currentText = currentText;
    }

    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }
}
