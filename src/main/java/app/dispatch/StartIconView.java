/*
 * A horizontal strip at the start of a TextInputLayout that holds an optional icon button followed
 * by a prefix label. The constructor reads the styled attributes once to set the tint, drawable,
 * size, scale type and prefix text, then adds the button and the label. setStartIconVisible and
 * updateVisibility keep the strip shown whenever the icon or the prefix is shown, and each pass
 * asks the layout to refresh its dummy drawables. The prefix's padding is recomputed from the
 * layout's edit text after every measure.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import compat.ViewModelBase;
import icons.Logger;
import resources.ViewBinder;
import styling.StyledAttributes;
import tint.TintModes;

public final class StartIconView extends LinearLayout {
    public final AppCompatTextView prefixTextView;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconButton;
    /**
     * This is null whenever the styled prefix is empty, and updateVisibility treats null as having
     * no prefix.
     */
    public CharSequence prefixText;
    public ColorStateList startIconTintList;
    public View.OnLongClickListener startIconLongClickListener;
    public boolean placeholderHidden;
    /**
     * This is the last size applied as the button's minimum width and height. It starts at 0, so a
     * resolved size of 0 is never applied.
     */
    public int startIconMinSize;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;

    public StartIconView(TextInputLayout tv, StyledAttributes attributes) {
        super(tv.getContext());

        textInputLayout = tv;

        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 8388611));

        // The button is inflated with this view as parent only to get layout params, because
        // attach is false. It is added explicitly at the end of the constructor.
        startIconButton = (CheckableImageButton) LayoutInflater.from(getContext())
                .inflate(2131558481, this, false);

        prefixTextView = new AppCompatTextView(getContext(), null);

        // On a large font scale the icon's end margin is set to 0, which also removes it from
        // getStartWidth.
        if (ViewBinder.isLargeFontScale(getContext())) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) startIconButton.getLayoutParams();
            marginLayoutParams.setMarginEnd(0);
        }

        // The long-click field is still null at this point, so both updateClickable calls receive
        // null and the button starts without click listeners.
        View.OnLongClickListener listener = startIconLongClickListener;
        startIconButton.setOnClickListener(null);
        Logger.updateClickable(startIconButton, listener);
        startIconLongClickListener = null;
        startIconButton.setOnLongClickListener(null);
        Logger.updateClickable(startIconButton, null);

        TypedArray typedArray = (TypedArray) attributes.typedArray;
        if (typedArray.hasValue(69)) {
            startIconTintList = ViewBinder.getColorStateList(getContext(), attributes, 69);
        }
        if (typedArray.hasValue(70)) {
            startIconTintMode = TintModes.parseTintMode(typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(attributes.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence description = typedArray.getText(65);
                if (startIconButton.getContentDescription() != description) {
                    startIconButton.setContentDescription(description);
                }
            }
            startIconButton.setCheckable(typedArray.getBoolean(64, true));
        }
        // The size falls back to a dimension resource when the attribute is absent. For example, a
        // resolved 48 px sets both minimums to 48, while 0 equals the initial field value and
        // changes nothing.
        int i = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(2131166792));
        if (i < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (i != startIconMinSize) {
            startIconMinSize = i;
            startIconButton.setMinimumWidth(i);
            startIconButton.setMinimumHeight(i);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType scaleType = Logger.toScaleType(typedArray.getInt(68, -1));
            startIconScaleType = scaleType;
            startIconButton.setScaleType(scaleType);
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(2131362625);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Reads the shared view map; the value is not used.
        WeakHashMap viewMap = ViewModelBase.viewMap;
        prefixTextView.setAccessibilityLiveRegion(1);
        prefixTextView.setTextAppearance(typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefixTextView.setTextColor(attributes.getColorStateList(61));
        }
        // An empty or missing prefix becomes null in prefixText, while the label still receives
        // the raw text.
        CharSequence cs = typedArray.getText(59);
        prefixText = !TextUtils.isEmpty(cs) ? cs : null;
        prefixTextView.setText(cs);
        updateVisibility();

        addView(startIconButton);
        addView(prefixTextView);
    }

    /**
     * This is the width taken before the text: the strip's start padding, plus the icon's measured
     * width and end margin when the icon is visible, plus the label's start padding. For example,
     * padding 0, icon 48, margin 8 and label padding 16 give 72, and a hidden icon gives 16.
     */
    public final int getStartWidth() {
        int number = 0;
        if (startIconButton.getVisibility() == VISIBLE) {
            number = startIconButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) startIconButton.getLayoutParams()).getMarginEnd();
        }
        WeakHashMap viewMap = ViewModelBase.viewMap;
        return getPaddingStart() + number + prefixTextView.getPaddingStart();
    }

    public final void setStartIconVisible(boolean visible) {
        if (startIconButton.getVisibility() == VISIBLE != visible) {
            startIconButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = textInputLayout.editText;
        if (editText == null) {
            return;
        }
        // A visible icon leaves the label no start padding. Otherwise the label takes the edit
        // text's start padding, so the prefix starts where typed text would.
        int i = startIconButton.getVisibility() == View.VISIBLE ? 0 : editText.getPaddingStart();

        WeakHashMap viewMap = ViewModelBase.viewMap;
        prefixTextView.setPaddingRelative(
                i,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(2131166662),
                editText.getCompoundPaddingBottom()
        );
    }

    /**
     * The label is GONE (8) when there is no prefix text or the placeholder is hidden, and VISIBLE
     * (0) otherwise. The strip is visible if either the icon or the label is visible.
     */
    public final void updateVisibility() {
        int n = prefixText == null || placeholderHidden ? 8 : 0;
        setVisibility(startIconButton.getVisibility() == 0 || n == 0 ? 0 : 8);
        prefixTextView.setVisibility(n);
        textInputLayout.updateDummyDrawables();
    }

    /**
     * A non-null drawable gets the current tint, shows the icon, then refreshes the tint. A null
     * drawable hides the icon and resets the listeners and the content description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        startIconButton.setImageDrawable(drawable);
        if (drawable != null) {
            Logger.applyTint(textInputLayout, startIconButton, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            Logger.refreshTint(
                    textInputLayout, startIconButton, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener listener = startIconLongClickListener;
            startIconButton.setOnClickListener(null);
            Logger.updateClickable(startIconButton, listener);
            startIconLongClickListener = null;
            startIconButton.setOnLongClickListener(null);
            Logger.updateClickable(startIconButton, null);
            if (startIconButton.getContentDescription() != null) {
                startIconButton.setContentDescription(null);
            }
        }
    }

    /**
     * Padding is refreshed after each measure so the label keeps following the edit text's current
     * padding.
     */
    @Override
    public final void onMeasure(int spec, int specSize) {
        super.onMeasure(spec, specSize);
        updatePrefixPadding();
    }
}
