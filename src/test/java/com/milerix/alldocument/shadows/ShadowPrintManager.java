/*
 * Stands in for PrintManager under Robolectric. print stores the job name and adapter on the
 * shadow of the manager that received it, and points the static latest at that shadow. It then
 * returns a PrintJob labelled with the job name and tied to the real manager. A test can read
 * latest after a print call to reach the adapter.
 */
package com.milerix.alldocument.shadows;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper: Robolectric has no print service, so PrintManager.print returns null there. This
 * shadow keeps the job handed to print (its name and adapter) and answers with a job of that name,
 * as the print spooler would before its dialog opens.
 */
@Implements(PrintManager.class)
public class ShadowPrintManager {
    /**
     * Filled in by Robolectric with the PrintManager this shadow belongs to; the returned job is
     * tied to it.
     */
    @RealObject private PrintManager realObject;
    public String jobName;
    public PrintDocumentAdapter adapter;
    /** The manager that took the last job (each context has its own manager). */
    public static ShadowPrintManager latest;

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        jobName = printJobName;
        adapter = documentAdapter;
        latest = this;
        // PrintJobInfo and PrintJob can't be built through the public SDK, so both are made by
        // reflection; the label set here is what the returned job's info reports.
        PrintJobInfo info = ReflectionHelpers.callConstructor(PrintJobInfo.class);
        ReflectionHelpers.callInstanceMethod(info, "setLabel", ClassParameter.from(String.class, printJobName));
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, realObject));
    }
}
