/*
 * Holds the views of a layout whose ConstraintLayout root contains a banner ad view; the
 * constructor stores both references as given, and getRoot hands the root to whatever shows the
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milerix.sdk.view.XsBannerAdView;

import androidx.viewbinding.ViewBinding;

public final class AdBannerBinding implements ViewBinding {

    public final XsBannerAdView banner;

    public final ConstraintLayout root;

    public AdBannerBinding(
            ConstraintLayout rootView,
            XsBannerAdView banner
    ) {
        this.root = rootView;
        this.banner = banner;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
