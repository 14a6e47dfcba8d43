/*
 * Contract for a constraint on a PageSelectAction: whether it applies, whether it currently blocks
 * the action, and an observation started from a TrackRequest.
 */
package app.constraints;

import app.common.TrackRequest;
import app.spec.PageSelectAction;

public interface ConstraintController {
    boolean canHandle(PageSelectAction workSpec);

    boolean isConstrained(PageSelectAction workSpec);

    kotlinx.coroutines.flow.b_2 observe(TrackRequest volleyToolbox);
}
