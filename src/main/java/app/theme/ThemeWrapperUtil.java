/*
 * Wraps a Context in a ThemedContext when the view's attributes or default style name a theme
 * resource, then layers a further style onto it. The first lookup chooses the wrapper's theme id,
 * and the second chooses a style applied on top of that theme.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.context.ThemedContext;

public abstract class ThemeWrapperUtil {
    public static final int[] styleAttrs = {2130969495};
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969959};

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        int id;
        int alreadyApplied;
        ThemedContext themedContext;
        TypedArray styleAttr =
                context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        id = styleAttr.getResourceId(0, 0);
        // Each typed array is recycled right after it is read, before any early return.
        styleAttr.recycle();

        // A context that is already a ThemedContext with the same id is returned as it is, so
        // nested views do not stack identical wrappers.
        alreadyApplied = context instanceof ThemedContext && ((ThemedContext)context).themeResId == id ? 1 : 0;
        if (id == 0 || alreadyApplied != 0) {
            return context;
        }

        themedContext = new ThemedContext(context, id);
        // This lookup passes no default style, so only attrs and the context's theme supply these
        // two values.
        TypedArray themeAttrsValues = context.obtainStyledAttributes(attrs, themeAttrs);
        id = themeAttrsValues.getResourceId(0, 0);
        int id2 = themeAttrsValues.getResourceId(1, 0);
        themeAttrsValues.recycle();

        // android:theme takes priority over the second attribute; for example, values of 0 and a
        // nonzero second id apply the second id.
        id = id != 0 ? id : id2;
        if (id != 0) {
            themedContext.getTheme().applyStyle(id, true);
        }

        return themedContext;
    }
}
