/*
 * Turns one controller check into a constraint status and posts it to a channel. Each emitStatus
 * call evaluates the controller against the receiver and pushes either Unmet or the shared Met
 * instance.
 */
package app.constraints;

import app.channels.ProducerChannel;
import app.status.ConstraintStatus;
import app.status.Met;
import app.status.Unmet;

public final class ConstraintEmitter {
    public final androidx.work.impl.constraints.controllers.a_2 controller;
    public final R8.l_2 channel;

    public ConstraintEmitter(androidx.work.impl.constraints.controllers.a_2 controller, R8.l_2 channel) {
        this.controller = controller;
        this.channel = channel;
    }

    public final void emitStatus(Object receiver) {
        androidx.work.impl.constraints.controllers.a_2 constraintController = this.controller;
        // When e(receiver) returns true, the status is an Unmet built from the controller's d()
        // result; otherwise it is Met.INSTANCE.
        ConstraintStatus constraintExtras = constraintController.e(receiver) ? new Unmet(constraintController.d()) : Met.INSTANCE;
        // The cast requires the stored channel to be a ProducerChannel; any other implementation
        // throws ClassCastException here.
        ProducerChannel producer = (ProducerChannel) this.channel;
        producer.post(constraintExtras);
    }
}
