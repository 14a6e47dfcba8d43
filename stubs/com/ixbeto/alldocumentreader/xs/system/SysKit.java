// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): the engine's shared helpers.
package com.ixbeto.alldocumentreader.xs.system;

/**
 * Holds one CalloutManager and one ErrorKit for each MainControl.
 */
public class SysKit {
    private final CalloutManager calloutManager = new CalloutManager();
    private final ErrorKit errorKit;

    SysKit(IMainFrame frame) {
        errorKit = new ErrorKit(frame);
    }

    public CalloutManager getCalloutManager() {
        return calloutManager;
    }

    public ErrorKit getErrorKit() {
        return errorKit;
    }
}
