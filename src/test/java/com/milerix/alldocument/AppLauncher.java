/*
 * Drives the app inside Robolectric as a scripted user session. launch() prepares files,
 * permissions and widgets, starts the launcher or viewer activity, then walks the launch.tap list.
 * After each step, settle() idles the main looper, follows the activities the app starts and hands
 * back their results; report() then prints the screen and saves a screenshot. The activity stack,
 * the pending results, the home screen and the last print job are fields shared by these methods,
 * so each tap sees the state that earlier steps left.
 */
package com.milerix.alldocument;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.milerix.alldocument.shadows.ShadowPdfDocument;
import com.milerix.alldocument.shadows.ShadowPdfRenderer;
import com.milerix.alldocument.shadows.ShadowPrintManager;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

/**
 * The start: boots the app from its manifest in Robolectric's sandbox as a user would, and follows it.
 *   mvn test -Dtest=AppLauncher [-Dlaunch.file=doc.pdf] [-Dlaunch.files=a.pdf,b.docx] [-Dlaunch.grant=false]
 *       [-Dlaunch.tap="text or id name,field=typed text,back,wait,home,
 *       notification,download=PATH,drag=id name,grant,revoke,..."] [-Dlaunch.out=target/launch]
 * launch.file opens that file as ACTION_VIEW with its MIME type; launch.files are copied into the
 * device's Download folder first; the manifest's permissions are granted unless launch.grant=false.
 * After the start and after each tap it prints the current activity and the visible texts, and writes
 * a screenshot (launch.out-N.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The device's PDF renderer, PDF writer and print service (Robolectric has none of them natively).
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class,
    ShadowPdfDocument.class, ShadowPrintManager.class})
// The app is created on first use, after the files are in place, as on a device that holds them.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {
  // Every activity built so far, oldest first. Finished ones stay listed, so current() scans back
  // from the end, and settle reads started intents through the first entry's shadow.
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final List<Integer> widgetIds = new ArrayList<>();
  private final List<Class<? extends AppWidgetProvider>> providers = new ArrayList<>();
  // Non-null exactly while the app is on the home screen. start() clears it when an activity comes
  // back, and back() does nothing meanwhile.
  private LinearLayout home;
  // Registered under the media store's authority, so the app's media queries see the files added
  // to it.
  private HostMediaStore mediaStore;
  // The toast already printed, so report prints each toast only once.
  private android.widget.Toast lastToast;
  // Adapter of the print job already written, so spool writes each job once.
  private PrintDocumentAdapter spooled;
  /** The app's languages that each activity was made in. */
  private final java.util.Map<ActivityController<?>, android.os.LocaleList> madeIn = new java.util.HashMap<>();
  /** The activity that opened another app's screen for a result, and its intent. */
  private Object[] outside;
  /** Activities started for a result: {controller, caller, intent}. */
  private final List<Object[]> waiting = new ArrayList<>();
  // Screenshot counter; report bumps it first, so the first screenshot is numbered 1.
  private int step;

  // Entry point for running outside a JUnit launcher. A first argument stands for launch.file, and
  // the exit code is 0 only when the run passes.
  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("launch.file", args[0]);
    System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    String files = System.getProperty("launch.files", "");
    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    // The copies are made before the app is first asked for, so it starts on a device that already
    // holds them. Blank entries from extra commas are skipped.
    for (String name : files.split(",")) if (!name.isBlank()) download(downloads, name.trim());
    Application app = ApplicationProvider.getApplicationContext();
    // The provider is set up and filled before any activity starts, so the app's first scan finds
    // the Download files.
    mediaStore = Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    File[] held = downloads.listFiles();
    if (held != null) for (File f : held) mediaStore.add(f);
    // Only the exact string false withholds access; unset or any other value grants everything.
    if (!"false".equals(System.getProperty("launch.grant"))) grantAll(app);
    // Robolectric allows all-files access by default; a user who has not granted it is denied.
    else allFilesAccess(AppOpsManager.MODE_IGNORED);

    // The launcher intent, or null when the manifest declares no launcher activity, which the
    // check below reports.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    String file = System.getProperty("launch.file", "");
    if (!file.isEmpty()) {
      File f = new File(file).getAbsoluteFile();
      String ext = MimeTypeMap.getFileExtensionFromUrl(f.getName());
      String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
      intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), mime == null ? "*/*" : mime)
          .setPackage(app.getPackageName());
      // Because the intent is limited to the app's package, resolution picks the app's own
      // activity whose filter takes this type, or null when none does.
      intent.setComponent(intent.resolveActivity(app.getPackageManager()));
    }
    if (intent == null || intent.getComponent() == null) {
      System.out.println("no activity of the manifest takes " + intent);
      return;
    }
    // Widgets are placed before the first activity starts, so the app finds them already on the
    // home screen.
    placeWidgets();
    // A manifest class missing from the classpath stops the session before any report.
    if (!start(intent)) return;
    report();
    String taps = System.getProperty("launch.tap", "");
    // Tokens run in order. The list is split on commas, so typed text can't contain one.
    for (String target : taps.split(",")) {
      if (target.isBlank()) continue;
      target = target.trim();
      if (target.equals("home")) {
        System.out.println("home");
        home();
      } else if (target.equals("notification")) {
        List<Notification> posted = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        System.out.println("tap: notification" + (posted.isEmpty() ? "  (none posted)" : ""));
        // Sends the content intent of the last listed notification, as a tap would; settle picks
        // up any activity it starts.
        if (!posted.isEmpty()) posted.get(posted.size() - 1).contentIntent.send();
      } else if (target.startsWith("download=")) {
        // A file arrives in the Download folder, and the media store hears of it.
        File to = download(downloads, target.substring("download=".length()));
        System.out.println("download: " + to);
        mediaStore.add(to);
      } else if (target.startsWith("drag=")) {
        // A finger drawn across the view, from its top left corner to its bottom right one.
        View v = find(target.substring("drag=".length()));
        System.out.println(target + (v == null ? "  (not found)" : ""));
        if (v != null) {
          long t = android.os.SystemClock.uptimeMillis();
          // The pointer goes down at (1,1), moves 50 ms later and lifts 50 ms after that, in the
          // view's own coordinates. A 200 x 100 view ends at (199,99).
          v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
          v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, v.getWidth() - 1, v.getHeight() - 1, 0));
          v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, v.getWidth() - 1, v.getHeight() - 1, 0));
        }
      } else if (target.equals("grant") || target.equals("revoke")) {
        System.out.println(target);
        settings(target.equals("grant"));
      } else if (target.equals("back")) {
        System.out.println("back");
        back();
      } else if (target.equals("wait")) {
        // One second passes on the device's clock (timers and countdowns run on).
        System.out.println("wait");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      } else if (target.contains("=")) {
        // "field=text" types the text into the field (an id name or the text it shows).
        String name = target.substring(0, target.indexOf('='));
        // The name ends at the first '=', so the text may hold more: pin=a=b types a=b into the
        // field pin.
        View v = find(name);
        System.out.println("type: " + target + (v instanceof TextView ? "" : "  (no such field)"));
        // setText fires the field's TextWatchers as typing would. A match that isn't a TextView is
        // skipped.
        if (v instanceof TextView) ((TextView) v).setText(target.substring(name.length() + 1));
      } else {
        View v = find(target);
        System.out.println("tap: " + target + (v == null ? "  (not found)" : ""));
        // A row of a list (a dialog's items, say) runs as the list's item click.
        if (v != null && v.getParent() instanceof AdapterView) {
          // performClick on a row would skip the list's OnItemClickListener, so the click goes
          // through the AdapterView with the row's position and id.
          AdapterView<?> list = (AdapterView<?>) v.getParent();
          int position = list.getPositionForView(v);
          list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v != null) v.performClick();
      }
      // Every token, even one whose target wasn't found, is followed by settle and report, so each
      // step gets its own printout and screenshot.
      settle();
      report();
    }
  }

  /** Copies the file at path into the device's Download folder; gives the copy. */
  private static File download(File downloads, String path) throws java.io.IOException {
    File src = new File(path).getAbsoluteFile();
    downloads.mkdirs();
    File to = new File(downloads, src.getName());
    // A relative path resolves against the working directory. A file of the same name in Download
    // is replaced, and a missing source throws out of launch.
    Files.copy(src.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    return to;
  }

  /** Grants the manifest's permissions, as a user answering "allow" would. */
  private static void grantAll(Application app) throws Exception {
    // GET_PERMISSIONS fills requestedPermissions from the manifest; the array is null when the
    // manifest asks for none.
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    if (info.requestedPermissions != null) Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    allFilesAccess(AppOpsManager.MODE_ALLOWED);
  }

  private static void allFilesAccess(int mode) {
    Application app = ApplicationProvider.getApplicationContext();
    // MODE_ALLOWED reads as all-files access granted and MODE_IGNORED as not granted, for this
    // process's uid and package.
    Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
  }

  /**
   * The user allows or takes back all-files access in the system settings, then returns to the app.
   * The app's screen is stopped meanwhile; a settings screen it opened for a result answers it on the
   * return (as the settings do, with RESULT_CANCELED). Taking the access back ends the app's process,
   * so its activities are created again on the return.
   */
  private void settings(boolean allow) {
    Activity a = current();
    ActivityController<? extends Activity> shown = null;
    // The shown activity is found only while the app is in the foreground. From the home screen
    // only the access mode changes, and no activity is paused, answered or recreated.
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a && home == null) shown = c;
    if (shown != null) shown.pause().stop();
    allFilesAccess(allow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    if (shown == null) return;
    shown.restart();
    // The canceled answer reaches only the activity that opened the outside screen, before it
    // resumes. The stored request is dropped either way.
    if (outside != null && outside[0] == a) Shadows.shadowOf(a).receiveResult((Intent) outside[1], Activity.RESULT_CANCELED, null);
    outside = null;
    shown.resume();
    // Every live activity in the stack is recreated, not only the shown one, as after a restart of
    // the process.
    if (!allow) for (ActivityController<? extends Activity> c : stack) if (live(c.get())) c.recreate();
  }

  /** Starts the activity of the intent, then each activity it starts in turn. False when its class is missing. */
  private boolean start(Intent intent) {
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("missing class: " + intent.getComponent().getClassName() + " (named by the manifest, not built)");
      return false;
    }
    if (home != null) {
      // The app comes back to the foreground.
      home = null;
      setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }
    // A new task that clears the old one ends the activities started so far.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
      for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) c.get().finish();
    // setup() takes the new activity through create, start and resume, so it is on screen before
    // settle runs. start and settle call each other as activities start further activities.
    stack.add(Robolectric.buildActivity(cls, intent).setup());
    // Records the locales the activity was made in, so settle can spot a language change.
    madeIn.put(stack.get(stack.size() - 1), locales());
    settle();
    return true;
  }

  /** Runs the main looper until background work has settled, and follows the activities that were started. */
  private void settle() {
    Application app = ApplicationProvider.getApplicationContext();
    // Up to 30 rounds. A round that follows no start sleeps 50 ms, so background threads get about
    // 30 x 50 ms = 1.5 s to post back.
    for (int i = 0; i < 30; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      deliverResults();
      // Read before any start, so it is the activity that asked, even when this round starts a new
      // one.
      Activity caller = current();
      // Robolectric keeps each start in two queues (with and without its request code): both are taken.
      ShadowActivity.IntentForResult started = Shadows.shadowOf(stack.get(0).get()).getNextStartedActivityForResult();
      Shadows.shadowOf(app).getNextStartedActivity();
      Intent next = started == null ? null : started.intent;
      // Only explicit intents into the app's own package are followed. An implicit intent has no
      // component and is printed as going outside.
      if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
        System.out.println("started: " + next.getComponent().getClassName());
        if (!start(next)) return;
        // Started for a result: the caller gets it when this activity finishes.
        if (caller != null && started.requestCode >= 0) waiting.add(new Object[] {stack.get(stack.size() - 1), caller, next});
        continue;
      }
      // An intent for another app (a chooser, the browser, the system picker) is shown, not followed.
      if (next != null) System.out.println("to another app: " + next + (next.getExtras() == null ? "" : " " + next.getExtras()));
      // Only the latest outside request for a result is kept; settings() answers it later with
      // RESULT_CANCELED.
      if (next != null && caller != null && started.requestCode >= 0) outside = new Object[] {caller, next};
      try { Thread.sleep(50); } catch (InterruptedException e) { return; }
    }
    // madeIn.put below stores the current locales and returns the old ones. So an activity made in
    // en while the app now uses fr is recreated once, then recorded as fr.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // A new app language is a configuration change: the live activities made in the old one are created again.
    for (ActivityController<? extends Activity> c : stack)
      if (live(c.get()) && !locales().equals(madeIn.put(c, locales()))) c.recreate();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Hands each finished activity's result to the activity that started it for one. */
  private void deliverResults() {
    // Removing through the iterator lets entries leave mid-loop. A child that hasn't finished
    // keeps its entry for a later round.
    for (java.util.Iterator<Object[]> it = waiting.iterator(); it.hasNext(); ) {
      Object[] w = it.next();
      Activity child = ((ActivityController<?>) w[0]).get();
      if (!child.isFinishing()) continue;
      it.remove();
      // The caller gets the code and data the child last set, or RESULT_CANCELED when it set none.
      Shadows.shadowOf((Activity) w[1]).receiveResult((Intent) w[2], Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
    }
  }

  /** The back key: an open dialog takes it first, else the current activity (the home screen has none). */
  private void back() {
    if (home != null) return;
    Dialog d = ShadowDialog.getLatestDialog();
    Activity a = current();
    // A dialog that is still showing takes the key. Otherwise a ComponentActivity's dispatcher
    // runs its registered callbacks before the default back, and a plain Activity gets
    // onBackPressed.
    if (d != null && d.isShowing()) d.onBackPressed();
    else if (a instanceof androidx.activity.ComponentActivity)
      ((androidx.activity.ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed();
    else if (a != null) a.onBackPressed();
  }

  // The topmost activity that is neither finishing nor destroyed, or null when none is left, which
  // report prints as the app having finished.
  private Activity current() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      Activity a = stack.get(i).get();
      if (live(a)) return a;
    }
    return null;
  }

  private static boolean live(Activity a) {
    return !a.isFinishing() && !a.isDestroyed();
  }

  /**
   * The home key: the app's screen is stopped and the app is in the background; the home screen shows
   * the app's widgets.
   */
  private void home() throws Exception {
    Activity a = current();
    for (ActivityController<? extends Activity> c : stack) if (c.get() == a) c.pause().stop();
    // Code that reads the running processes now sees the app as cached, in the background.
    setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    Application app = ApplicationProvider.getApplicationContext();
    // An empty white layout. Its being non-null marks the home state, and homeScreen refills it
    // each time it is shown.
    home = new LinearLayout(app);
    home.setOrientation(LinearLayout.VERTICAL);
    home.setBackgroundColor(android.graphics.Color.WHITE);
  }

  /** The user has put each of the app's widgets (a receiver with an app widget provider) on the home screen. */
  private void placeWidgets() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
    // Receivers in the app that take ACTION_APPWIDGET_UPDATE. GET_META_DATA loads their meta-data
    // so the provider XML can be found.
    for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
      int info = r.activityInfo.metaData == null ? 0 : r.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
      if (info == 0) continue;
      int layout = 0;
      try (XmlResourceParser xml = app.getResources().getXml(info)) {
        // Skips to the root element, whose initialLayout is the view the widget shows first; the
        // value is 0 when that attribute is absent.
        while (xml.next() != XmlResourceParser.START_TAG) {}
        layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
      }
      providers.add(Class.forName(r.activityInfo.name).asSubclass(AppWidgetProvider.class));
      // createWidget binds one widget of that provider with the layout and gives back its id; the
      // two lists stay paired by index.
      widgetIds.add(Shadows.shadowOf(widgets).createWidget(providers.get(providers.size() - 1), layout));
    }
    // The home screen takes widgets that the app asks to pin.
    Shadows.shadowOf(widgets).setRequestPinAppWidgetSupported(true);
  }

  /** The print spooler: a new print job is laid out on A4 and written to a file, as its preview would be. */
  private void spool() throws Exception {
    ShadowPrintManager job = ShadowPrintManager.latest;
    // Nothing to do when there is no print job yet or the latest one was already written.
    if (job == null || job.adapter == spooled) return;
    spooled = job.adapter;
    // A4 at 72 dpi with no margins, so a layout that follows these attributes gives pages of about
    // 595 x 842 pt.
    PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        .setResolution(new PrintAttributes.Resolution("r", "r", 72, 72)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
    PrintDocumentInfo[] info = new PrintDocumentInfo[1];
    spooled.onStart();
    // A null old-attributes argument marks a first layout. info stays null if the adapter never
    // reports a finished layout.
    spooled.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
      @Override public void onLayoutFinished(PrintDocumentInfo i, boolean changed) { info[0] = i; }
    }, null);
    File out = new File(System.getProperty("launch.out", "target/launch") + "-print.pdf").getAbsoluteFile();
    // The descriptor is closed once onWrite returns, so only what the adapter writes before
    // returning lands in the file.
    try (ParcelFileDescriptor to = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE)) {
      spooled.onWrite(new PageRange[] {PageRange.ALL_PAGES}, to, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
        @Override public void onWriteFailed(CharSequence error) { System.out.println("print failed: " + error); }
      });
    }
    spooled.onFinish();
    // The file is read back with PDFBox to print the page count and the first page's size in
    // points.
    try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(out)) {
      System.out.println("print: job \"" + job.jobName + "\", " + (info[0] == null ? "no layout" : info[0].getPageCount() + " pages")
          + "; printed " + doc.getNumberOfPages() + " pages of " + Math.round(doc.getPage(0).getMediaBox().getWidth()) + " x "
          + Math.round(doc.getPage(0).getMediaBox().getHeight()) + " pt: " + out);
    }
  }

  private static android.os.LocaleList locales() {
    return ApplicationProvider.getApplicationContext().getResources().getConfiguration().getLocales();
  }

  private static void setImportance(int importance) {
    Application app = ApplicationProvider.getApplicationContext();
    // The shadow's process list is replaced by this one process, so callers see only the given
    // importance.
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
    process.importance = importance;
    Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
  }

  /** The home screen as it shows now: each widget's current view, one under the other. */
  private View homeScreen() {
    AppWidgetManager widgets = AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext());
    home.removeAllViews();
    for (int id : widgetIds) {
      View w = Shadows.shadowOf(widgets).getViewFor(id);
      // A view can't have two parents, so the widget view is detached from the last rendering
      // before it is added again.
      if (w.getParent() != null) ((ViewGroup) w.getParent()).removeView(w);
      home.addView(w);
    }
    // Example: 360 dp at xhdpi, density 2, gives 720 px wide. The height is unbounded, so the
    // layout grows to hold every widget.
    int width = (int) (360 * home.getResources().getDisplayMetrics().density);
    home.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    home.layout(0, 0, home.getMeasuredWidth(), home.getMeasuredHeight());
    return home;
  }

  private View top() {
    if (home != null) return homeScreen();
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) return d.getWindow().getDecorView();
    Activity a = current();
    return a == null ? null : a.getWindow().getDecorView();
  }

  private View find(String target) {
    View root = top();
    if (root == null) return null;
    Context ctx = root.getContext();
    // getIdentifier gives 0 for a name that isn't one of the app's ids, and then only the text
    // search runs.
    int id = ctx.getResources().getIdentifier(target, "id", ctx.getPackageName());
    View v = id != 0 ? root.findViewById(id) : null;
    // Exact match first: Open finds a view reading exactly Open before one reading Open file.
    if (v == null) v = byText(root, target, true);
    // A text that only holds the target (a flag before a language's name, say) is taken next.
    return v != null ? v : byText(root, target, false);
  }

  /** Shown unless it or a parent is hidden (the home screen's widgets are in no window). */
  private static boolean visible(View v) {
    // Climbs until the parent is no longer a View, such as the view root. Any ancestor that isn't
    // VISIBLE hides the view.
    for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
      if (p.getVisibility() != View.VISIBLE) return false;
    return true;
  }

  private static View byText(View v, String text, boolean exact) {
    // Searches depth-first in child order, and the first match wins; a hidden view's subtree is
    // skipped whole.
    if (!visible(v)) return null;
    if (v instanceof TextView && (exact ? text.contentEquals(((TextView) v).getText()) : ((TextView) v).getText().toString().contains(text)))
      return clickable(v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byText(((ViewGroup) v).getChildAt(i), text, exact);
        if (f != null) return f;
      }
    return null;
  }

  /** The view a tap on v reaches: v or its nearest clickable parent, or the row of a list that holds it. */
  private static View clickable(View v) {
    // A direct child of an AdapterView counts even when it isn't clickable, so launch can route it
    // to performItemClick. With no clickable ancestor, v itself is returned.
    for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
      if (p.isClickable() || p.getParent() instanceof AdapterView) return p;
    return v;
  }

  private void report() throws Exception {
    Activity a = current();
    View root = top();
    step++;
    System.out.println(home != null ? "home screen" : "activity: " + (a == null ? "(none: the app has finished)" : a.getClass().getName()));
    Application app = ApplicationProvider.getApplicationContext();
    // On the home screen, prints how many widgets of each provider are placed, including any the
    // app asked to pin.
    if (home != null)
      for (Class<? extends AppWidgetProvider> p : providers)
        System.out.println("widgets: " + p.getSimpleName() + " x" + AppWidgetManager.getInstance(app).getAppWidgetIds(new android.content.ComponentName(app, p)).length);
    spool();
    // Toasts are compared by identity, so a toast lingering over several steps is printed once.
    if (ShadowToast.getLatestToast() != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    lastToast = ShadowToast.getLatestToast();
    for (Notification n : Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
      // A custom content view is inflated into a throwaway parent and its texts are printed; other
      // notifications print only the header line.
      View shown = n.contentView == null ? null : n.contentView.apply(app, new LinearLayout(app));
      System.out.println("notification:");
      if (shown != null) dump(shown);
    }
    // A root with width 0 has no layout yet, and createBitmap rejects that size, so there is no
    // screenshot and no text dump.
    if (root == null || root.getWidth() == 0) return;
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // What the frame posted (an animation that has ended, say) runs before the next step.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    File out = new File(System.getProperty("launch.out", "target/launch") + "-" + step + ".png");
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    System.out.println("screenshot: " + out);
    dump(root);
  }

  private static void dump(View v) {
    // Prints the non-empty text of each visible TextView, depth-first; a hidden view silences its
    // whole subtree.
    if (!visible(v)) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("text: " + ((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
  }
}
