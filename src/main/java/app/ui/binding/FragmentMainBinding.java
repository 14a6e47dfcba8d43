/*
 * Turns the main screen's inflated view tree into typed fields. inflate builds the tree from
 * fragment_main, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * every required child by id in a fixed order and stops at the first one absent, throwing with
 * that id's resource name. Otherwise it builds the instance and wraps the premium frame and its
 * button in a FrameBinding. All fields are final and set once, so a binding always reflects the
 * tree it was bound from, and binding a new tree takes a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.milerix.alldocument.R;

/**
 * Binding for fragment_main: the drawer, the type cards with their counts (titleView is the
 * PowerPoint card), the tabs, the side menu and the premium button inside frame.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * The root view itself: getRoot returns this field, and bind casts the root it is given to
     * this type.
     */
    public final DrawerLayout drawer;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final RecyclerView recycler;
    public final TextView versionText;
    public final LinearLayout menuPdf;
    /**
     * Each menu card below is followed by the count label inside it, in the same pairing as the
     * PDF card and this label.
     */
    public final TextView tvPdfCount;
    public final LinearLayout menuWord;
    public final TextView tvWordCount;
    public final LinearLayout menuXls;
    public final TextView tvXlsCount;
    public final LinearLayout titleView;
    public final TextView tvPptCount;
    public final LinearLayout menuTxt;
    public final TextView tvTxtCount;
    public final LinearLayout menuHtml;
    public final TextView tvHtmlCount;
    public final LinearLayout menuEpub;
    public final TextView tvEpubCount;
    public final LinearLayout menuMobi;
    public final TextView tvMobiCount;
    public final ImageView actionSearch;
    public final ImageView actionAll;
    public final ImageView actionSort;
    public final FloatingActionButton fab;
    /**
     * Filled from the layout id mainLoading, not an id named loading, so renaming either the field
     * or the id means updating the lookup in bind as well.
     */
    public final ProgressBar loading;
    /**
     * Built in bind from premiumButton and premiumFrame, which get no fields of their own on this
     * class.
     */
    public final FrameBinding frame;

    /**
     * Private, so instances come only from bind after every lookup has returned a view; callers
     * never get a binding with a null field.
     */
    private FragmentMainBinding(DrawerLayout drawer, ViewPager2 pager, TabLayout tabs, RecyclerView recycler, TextView versionText, LinearLayout menuPdf, TextView tvPdfCount, LinearLayout menuWord, TextView tvWordCount, LinearLayout menuXls, TextView tvXlsCount, LinearLayout titleView, TextView tvPptCount, LinearLayout menuTxt, TextView tvTxtCount, LinearLayout menuHtml, TextView tvHtmlCount, LinearLayout menuEpub, TextView tvEpubCount, LinearLayout menuMobi, TextView tvMobiCount, ImageView actionSearch, ImageView actionAll, ImageView actionSort, FloatingActionButton fab, ProgressBar loading, FrameBinding frame) {
        this.drawer = drawer;
        this.pager = pager;
        this.tabs = tabs;
        this.recycler = recycler;
        this.versionText = versionText;
        this.menuPdf = menuPdf;
        this.tvPdfCount = tvPdfCount;
        this.menuWord = menuWord;
        this.tvWordCount = tvWordCount;
        this.menuXls = menuXls;
        this.tvXlsCount = tvXlsCount;
        this.titleView = titleView;
        this.tvPptCount = tvPptCount;
        this.menuTxt = menuTxt;
        this.tvTxtCount = tvTxtCount;
        this.menuHtml = menuHtml;
        this.tvHtmlCount = tvHtmlCount;
        this.menuEpub = menuEpub;
        this.tvEpubCount = tvEpubCount;
        this.menuMobi = menuMobi;
        this.tvMobiCount = tvMobiCount;
        this.actionSearch = actionSearch;
        this.actionAll = actionAll;
        this.actionSort = actionSort;
        this.fab = fab;
        this.loading = loading;
        this.frame = frame;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        // Returns the drawer field, so getRoot() and drawer are always the same view object.
        return drawer;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater take layout params from parent when one is given.
        // The view is then added by hand, so inflate returns the inflated root rather than the
        // parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups run top to bottom, and only the first failure is reported: if both tabs and fab
        // are absent, the exception names tabs because it is checked earlier.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) break missingId;
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) break missingId;
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) break missingId;
            id = R.id.menuPdf;
            LinearLayout menuPdf = ViewBindings.findChildViewById(rootView, id);
            if (menuPdf == null) break missingId;
            id = R.id.tvPdfCount;
            TextView tvPdfCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPdfCount == null) break missingId;
            id = R.id.menuWord;
            LinearLayout menuWord = ViewBindings.findChildViewById(rootView, id);
            if (menuWord == null) break missingId;
            id = R.id.tvWordCount;
            TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) break missingId;
            id = R.id.menuXls;
            LinearLayout menuXls = ViewBindings.findChildViewById(rootView, id);
            if (menuXls == null) break missingId;
            id = R.id.tvXlsCount;
            TextView tvXlsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvXlsCount == null) break missingId;
            id = R.id.titleView;
            LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.tvPptCount;
            TextView tvPptCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPptCount == null) break missingId;
            id = R.id.menuTxt;
            LinearLayout menuTxt = ViewBindings.findChildViewById(rootView, id);
            if (menuTxt == null) break missingId;
            id = R.id.tvTxtCount;
            TextView tvTxtCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTxtCount == null) break missingId;
            id = R.id.menuHtml;
            LinearLayout menuHtml = ViewBindings.findChildViewById(rootView, id);
            if (menuHtml == null) break missingId;
            id = R.id.tvHtmlCount;
            TextView tvHtmlCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHtmlCount == null) break missingId;
            id = R.id.menuEpub;
            LinearLayout menuEpub = ViewBindings.findChildViewById(rootView, id);
            if (menuEpub == null) break missingId;
            id = R.id.tvEpubCount;
            TextView tvEpubCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEpubCount == null) break missingId;
            id = R.id.menuMobi;
            LinearLayout menuMobi = ViewBindings.findChildViewById(rootView, id);
            if (menuMobi == null) break missingId;
            id = R.id.tvMobiCount;
            TextView tvMobiCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMobiCount == null) break missingId;
            id = R.id.actionSearch;
            ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionSearch == null) break missingId;
            id = R.id.actionAll;
            ImageView actionAll = ViewBindings.findChildViewById(rootView, id);
            if (actionAll == null) break missingId;
            id = R.id.actionSort;
            ImageView actionSort = ViewBindings.findChildViewById(rootView, id);
            if (actionSort == null) break missingId;
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) break missingId;
            // The id and the field name differ here: the ProgressBar found under mainLoading is
            // stored in loading.
            id = R.id.mainLoading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            // The premium frame and its button are checked like the other views, but they reach
            // the binding only through the FrameBinding built below.
            id = R.id.premiumFrame;
            FrameLayout premiumFrame = ViewBindings.findChildViewById(rootView, id);
            if (premiumFrame == null) break missingId;
            id = R.id.premiumButton;
            ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumButton == null) break missingId;
            // Reached only when all 27 lookups returned a view. The cast requires the layout's
            // root to be a DrawerLayout; any other root throws ClassCastException here, even
            // though every child was found.
            return new FragmentMainBinding((DrawerLayout) rootView, pager, tabs, recycler, versionText, menuPdf, tvPdfCount, menuWord, tvWordCount, menuXls, tvXlsCount, titleView, tvPptCount, menuTxt, tvTxtCount, menuHtml, tvHtmlCount, menuEpub, tvEpubCount, menuMobi, tvMobiCount, actionSearch, actionAll, actionSort, fab, loading, new FrameBinding(0, premiumButton, premiumFrame));
        }
        // Reached only by a break, since the block ends in a return. getResourceName yields the
        // full package:type/entry name, so an absent tabs view gives a message ending in id/tabs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
