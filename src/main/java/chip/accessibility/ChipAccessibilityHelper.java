/*
 * Answers accessibility queries for a Chip's virtual children by forwarding them to the
 * ChipTouchHelper held in host. Node lookups wrap a fresh AccessibilityNodeInfo copy of the host's
 * node. Focus lookups read host.k or host.l, where Integer.MIN_VALUE means no id is focused.
 * Actions on virtual ids update host.k, invalidate the host view and report events through host.q,
 * while id -1 goes straight to the host view.
 */
package chip.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import chip.ChipDelegateHost;

import p1.X_2;

import q1.i_2;

import y2.j_2;

public final class ChipAccessibilityHelper extends j_2 {
    public final ChipTouchHelper host;

    public ChipAccessibilityHelper(ChipTouchHelper value) {
        super(22);
        this.host = value;
    }

    @Override
    public final i_2 i(int viewId) {
        return new i_2(AccessibilityNodeInfo.obtain(this.host.n(viewId).a));
    }

    @Override
    public final i_2 k(int focusType) {
        // Example: focusType 2 (AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) reads host.k, and any
        // other value, such as 1, reads host.l.
        int focusedVirtualViewId = focusType == 2 ? this.host.k : this.host.l;
        if (focusedVirtualViewId == Integer.MIN_VALUE) {
            return null;
        }
        return i(focusedVirtualViewId);
    }

    @Override
    public final boolean r(int virtualDescendantId, int action, Bundle args) {
        // Stays false for unhandled actions and for chip ids other than 0 and 1.
        boolean result = false;
        ChipTouchHelper host = this.host;
        View view = host.i;
        // -1 addresses the host view itself rather than a virtual child
        if (virtualDescendantId != -1) {
            if (action == 1) {
                result = host.p(virtualDescendantId);
            } else if (action == 2) {
                result = host.j(virtualDescendantId);
            } else if (action == 64) {
                // accessibility focus is only moved while touch exploration is on
                AccessibilityManager manager = host.h;
                if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                    int focusedVirtualViewId = host.k;
                    // Re-focusing the id that already holds focus returns false and sends no
                    // events.
                    if (focusedVirtualViewId != virtualDescendantId) {
                        // The old holder is cleared first and gets
                        // TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED (65536) before the new id gets
                        // TYPE_VIEW_ACCESSIBILITY_FOCUSED (32768).
                        if (focusedVirtualViewId != Integer.MIN_VALUE) {
                            host.k = Integer.MIN_VALUE;
                            host.i.invalidate();
                            host.q(focusedVirtualViewId, 65536);
                        }
                        host.k = virtualDescendantId;
                        view.invalidate();
                        host.q(virtualDescendantId, 32768);
                        result = true;
                    }
                }
            } else if (action == 128) {
                // Clearing succeeds only for the id currently held in host.k.
                if (host.k == virtualDescendantId) {
                    host.k = Integer.MIN_VALUE;
                    view.invalidate();
                    host.q(virtualDescendantId, 65536);
                    result = true;
                }
            } else {
                // The remaining actions need a ChipDelegateHost, and the cast throws
                // ClassCastException for any other host.
                ChipDelegateHost chipHost = (ChipDelegateHost) host;
                if (action == 16) {
                    Chip chip = chipHost.chip;
                    if (virtualDescendantId == 0) {
                        // Virtual id 0 returns the result of performClick directly.
                        return chip.performClick();
                    }
                    if (virtualDescendantId == 1) {
                        chip.playSoundEffect(0);
                        View.OnClickListener listener = chip.w;
                        // Id 1 returns true only when listener w is set, though the sound effect
                        // plays either way.
                        if (listener != null) {
                            listener.onClick(chip);
                            result = true;
                        }
                        if (chip.I) {
                            chip.H.q(1, 1);
                        }
                    }
                }
            }
        } else {
            // touches X_2's static map before delegating to the view
            WeakHashMap viewMap = X_2.a;
            result = view.performAccessibilityAction(action, args);
        }
        return result;
    }
}
