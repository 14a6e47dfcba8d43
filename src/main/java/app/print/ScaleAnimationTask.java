/*
 * A Runnable with two modes, chosen by the order of the constructor arguments: kind 0 animates a
 * view back to full scale, and kind 1 runs the listener's action on that view.
 */
package app.print;

import android.view.View;

public final class ScaleAnimationTask implements Runnable {
    public final int kind;
    public final DebouncedClickListener listener;
    public final View view;

    public ScaleAnimationTask(DebouncedClickListener listener, View view) {
        this.kind = 1;
        this.listener = listener;
        this.view = view;
    }

    public ScaleAnimationTask(View view, DebouncedClickListener listener) {
        this.kind = 0;
        this.view = view;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // scale the view back up, then run the click action
                final View button = this.view;
                // The restore takes 70 ms, and its end action is a kind 1 task built as (listener,
                // view), so the click action runs when the animation ends.
                button.animate().scaleX(1.0F).scaleY(1.0F).setDuration(70L).withEndAction(new ScaleAnimationTask(this.listener, button)).start();
                return;
            default:
                this.listener.getAction().invoke(this.view);
                return;
        }
    }
}
