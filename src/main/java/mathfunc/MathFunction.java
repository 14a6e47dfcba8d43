package mathfunc;

import bottomsheet.BaseBottomSheetFragment;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import androidx.cardview.widget.CardView;

import card.CardBackgroundDrawable;
import card.CardPadding;

import expression.ExpressionFunction;

import factory.ObjectFactory;

import hashing.DigestHasher;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import media.DataSourceBinder;

import modes.AcceptModeSwitchMap;

import provider.InstanceProvider;

import state.StateCallback;
import state.StateModel;

/**
 * One class whose int kind picks the behaviour of every interface method, so a single instance
 * acts as a math function, an object factory, a state callback or a media source binder.
 */
public final class MathFunction implements DataSourceBinder, ObjectFactory, StateCallback, InstanceProvider, ExpressionFunction {
    public final int kind;

    public MathFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored and kind is fixed at 1, which hits the default branch everywhere:
     * toString falls back to Object, one argument is required, evaluate computes tan, and create
     * builds a SHA-256 hasher.
     */
    public MathFunction(androidx.compose.ui.platform.b_2 owner) {
        this.kind = 1;
    }

    @Override public String toString() {
        switch (kind) {
            case 16: return "max(x1, x2, ..., xn)";
            case 17: return "mod(x, y)";
            case 18: return "pow(x, y)";
            case 7: return "abs(x)";
            case 11: return "ceil(x)";
            case 14: return "floor(x)";
            case 19: return "round(x)";
            case 13: return "exp(x)";
            case 21: return "sqrt(x)";
            case 9: return "asinh(x)";
            case 8: return "acosh(x)";
            case 10: return "atanh(x)";
            case 20: return "sin(x)";
            case 12: return "cosh(x)";
            case 22: return "tan(x)";
            case 15: return "ln(x)";
            default: return super.toString();
        }
    }

    /**
     * Kind 16 (max) takes any non-negative count, mod and pow need exactly two, and every other
     * kind, unknown ones included, needs exactly one.
     */
    @Override public boolean acceptsArgCount(int n) {
        switch (kind) {
            case 16: return n >= 0;
            case 17: return n == 2;
            case 18: return n == 2;
            case 7:
            case 11:
            case 14:
            case 19:
            case 13:
            case 21:
            case 9:
            case 8:
            case 10:
            case 20:
            case 12:
            case 22:
            case 15: return n == 1;
            default: return n == 1;
        }
    }

    /**
     * call is the number of arguments actually supplied, and only args[0] to args[call - 1] are
     * read.
     */
    @Override public double evaluate(double[] args, int call) {
        switch (kind) {
            case 16: {
                // With no arguments the result is Double.MAX_VALUE.
                if (call == 0) {
                    return Double.MAX_VALUE;
                }
                // Starting at the lowest finite double lets any real argument replace it, so {3,
                // -2, 7} with call 3 yields 7. NaN arguments fail the greater-than test and are
                // skipped.
                double max = -Double.MAX_VALUE;
                for (int i = 0; i < call; i++) {
                    if (args[i] > max) {
                        max = args[i];
                    }
                }
                return max;
            }
            // Java's remainder keeps the sign of the dividend, so mod(-7, 3) is -1, not 2.
            case 17: return args[0] % args[1];
            case 18: return Math.pow(args[0], args[1]);
            case 7: return Math.abs(args[0]);
            case 11: return Math.ceil(args[0]);
            case 14: return Math.floor(args[0]);
            case 19: {
                // Values outside the long range are returned unchanged.
                double v = args[0];
                // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives
                // -2. The bound is about 2^63, where the long result would saturate.
                return (v >= 9.223372036854776E18d || v <= -9.223372036854776E18d) ? v : Math.round(v);
            }
            case 13: return Math.exp(args[0]);
            case 21: return Math.sqrt(args[0]);
            // asinh is computed as ln(x + sqrt(x² + 1)), so asinh(0) = ln(1) = 0.
            case 9: return Math.log(args[0] + Math.sqrt((args[0] * args[0]) + 1.0d));
            // For x below 1 the first square root is of a negative number and the result is NaN.
            // At x = 1 the result is 2·ln(0 + 1) = 0.
            case 8: return 2.0d * Math.log(Math.sqrt((args[0] - 1.0d) / 2.0d) + Math.sqrt((args[0] + 1.0d) / 2.0d));
            // At x = 1 this is +infinity and at x = -1 it is -infinity. Beyond that range one
            // logarithm's argument is negative and the result is NaN.
            case 10: return (Math.log(1.0d + args[0]) - Math.log(1.0d - args[0])) / 2.0d;
            case 20: return Math.sin(args[0]);
            // cosh(0) = (1 + 1) / 2 = 1.
            case 12: return (Math.pow(2.718281828459045d, args[0]) + Math.pow(2.718281828459045d, -args[0])) / 2.0d;
            case 22: return Math.tan(args[0]);
            case 15: return Math.log(args[0]);
            default: return Math.tan(args[0]);
        }
    }

    /**
     * Kind 3 yields an AcceptModeSwitchMap. Every other kind yields a DigestHasher over a new
     * SHA-256 digest, and a missing algorithm is rethrown unchecked.
     */
    @Override public Object create() {
        switch (kind) {
            case 3:
                return new AcceptModeSwitchMap();
            default:
                try {
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * This callback accepts no state, and its change handler does nothing.
     */
    @Override public boolean canHandle(StateModel state) { return false; }
    @Override public void onStateChanged(StateModel state, boolean scalar) {}
    /**
     * obj must be an AssetFileDescriptor, or the cast throws ClassCastException. Passing its
     * offset and length limits reading to that asset's region of the shared file.
     */
    @Override public void setExtractorSource(MediaExtractor mex, Object obj) throws IOException {
        AssetFileDescriptor afd = (AssetFileDescriptor) obj;
        mex.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
    @Override public void setRetrieverSource(MediaMetadataRetriever mmr, Object obj) {
        AssetFileDescriptor afd = (AssetFileDescriptor) obj;
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
    /**
     * The drawable is updated, has its bounds recomputed and is redrawn only when the radius or
     * either card flag differs from what it holds. Padding is then recomputed on every call.
     */
    public void updateCardPadding(BaseBottomSheetFragment sheet, float newRadius) {
        CardBackgroundDrawable background = (CardBackgroundDrawable) sheet.backgroundDrawable;
        CardView currentBottomSheet = (CardView) sheet.cardView;
        boolean useCompatPadding = currentBottomSheet.getUseCompatPadding();
        boolean preventCornerOverlap = currentBottomSheet.getPreventCornerOverlap();
        if (newRadius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = newRadius;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        if (!currentBottomSheet.getUseCompatPadding()) {
            sheet.applyPadding(0, 0, 0, 0);
        } else {
            // Padding is read back from the drawable after the sync, so it uses the new radius.
            // Each side is rounded up to whole pixels, so 4.2 becomes 5, with the horizontal value
            // applied left and right and the vertical value top and bottom.
            CardBackgroundDrawable background2 = (CardBackgroundDrawable) sheet.backgroundDrawable;
            float radius = background2.radius;
            float shadowSize = background2.shadowSize;
            int hPadding = (int) Math.ceil(CardPadding.horizontal(radius, shadowSize, currentBottomSheet.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(CardPadding.vertical(radius, shadowSize, currentBottomSheet.getPreventCornerOverlap()));
            sheet.applyPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }
}
