/*
 * Holds references to the views of one large screen layout rooted at a ConstraintLayout: a search
 * field, image buttons and icons, two RecyclerViews, a floating action button, text views and
 * several nested layouts. It does no lookups; a caller must find every view and pass it to the
 * constructor, which stores each reference as given, null included, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {

    public final ConstraintLayout body;

    /**
     * Fields are declared in the same order as the constructor's parameters, except root, which is
     * declared last.
     */
    public final AppCompatEditText searchField;
    public final AppCompatImageView avatar;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton moreButton;
    public final AppCompatImageView logo;
    public final AppCompatImageButton clearButton;
    /**
     * likeIcon through bellIcon are four adjacent AppCompatImageView parameters, so a positional
     * swap among them compiles and only shows up as wrong views at runtime.
     */
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView starIcon;
    public final AppCompatImageView bellIcon;

    public final ConstraintLayout drawer;

    public final LinearLayout actionBar;

    public final TextView titleText;

    public final RecyclerView itemList;

    public final FloatingActionButton addButton;

    public final FrameLayout container;

    public final ConstraintLayout panel;

    /**
     * Five consecutive AppCompatImageView parameters; as with the earlier icons, what each one
     * refers to depends entirely on argument position.
     */
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView pinIcon;
    public final AppCompatImageView editIcon;
    public final AppCompatImageView deleteIcon;

    public final LinearLayout footerBar;

    public final AppCompatImageView infoIcon;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView sendIcon;

    /**
     * subtitle and caption are adjacent AppCompatTextView parameters, open to the same silent
     * swap.
     */
    public final AppCompatTextView subtitle;
    public final AppCompatTextView caption;

    public final ConstraintLayout bottomSheet;

    /**
     * overlay, bottomSheet, footerPanel, body, drawer and panel are all ConstraintLayout, so the
     * compiler cannot catch one passed in another's slot.
     */
    public final ConstraintLayout overlay;

    public final TextView emptyText;

    public final RecyclerView resultList;

    public final TextInputLayout inputLayout;

    public final ConstraintLayout footerPanel;

    public final TextView statusText;

    public final ConstraintLayout root;

    /**
     * Parameter order is the contract: rootView first, then every view in field declaration order.
     * The body assigns in a different order, which has no effect because each assignment stands
     * alone.
     */
    public MainScreenBinding(
            ConstraintLayout rootView,
            ConstraintLayout body,
            AppCompatEditText searchField,
            AppCompatImageView avatar,
            AppCompatImageButton backButton,
            AppCompatImageButton moreButton,
            AppCompatImageView logo,
            AppCompatImageButton clearButton,
            AppCompatImageView likeIcon,
            AppCompatImageView shareIcon,
            AppCompatImageView starIcon,
            AppCompatImageView bellIcon,
            ConstraintLayout drawer,
            LinearLayout actionBar,
            TextView titleText,
            RecyclerView itemList,
            FloatingActionButton addButton,
            FrameLayout container,
            ConstraintLayout panel,
            AppCompatImageView closeIcon,
            AppCompatImageView menuIcon,
            AppCompatImageView pinIcon,
            AppCompatImageView editIcon,
            AppCompatImageView deleteIcon,
            LinearLayout footerBar,
            AppCompatImageView infoIcon,
            AppCompatImageView checkIcon,
            AppCompatImageView sendIcon,
            AppCompatTextView subtitle,
            AppCompatTextView caption,
            ConstraintLayout bottomSheet,
            ConstraintLayout overlay,
            TextView emptyText,
            RecyclerView resultList,
            TextInputLayout inputLayout,
            ConstraintLayout footerPanel,
            TextView statusText
    ) {
        this.root = rootView;
        this.body = body;
        this.overlay = overlay;
        this.drawer = drawer;
        this.container = container;

        this.searchField = searchField;
        this.avatar = avatar;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.logo = logo;

        this.clearButton = clearButton;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.starIcon = starIcon;
        this.bellIcon = bellIcon;
        this.actionBar = actionBar;
        this.titleText = titleText;

        this.itemList = itemList;
        this.addButton = addButton;

        this.panel = panel;

        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.pinIcon = pinIcon;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;

        this.footerBar = footerBar;

        this.infoIcon = infoIcon;
        this.checkIcon = checkIcon;
        this.sendIcon = sendIcon;

        this.subtitle = subtitle;
        this.caption = caption;

        this.bottomSheet = bottomSheet;

        this.emptyText = emptyText;

        this.resultList = resultList;
        this.inputLayout = inputLayout;
        this.footerPanel = footerPanel;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
