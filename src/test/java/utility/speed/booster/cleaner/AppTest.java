/*
 * Drives the whole app under Robolectric. Each test launches the launcher activity named in the
 * manifest, reaches a page or tool screen, and checks the resulting rows, texts, toasts, files and
 * started intents. Fake packages go into the package manager with a real APK file of a chosen
 * size, and fake files are written under external storage, so the screens measure real lengths.
 * The launch helper sets main, and tool and assertDetails read the intents main started, so launch
 * must come first.
 */
package utility.speed.booster.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import utility.speed.booster.cleaner.apps.PInfo;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Context ctx = RuntimeEnvironment.getApplication();
	private File sd = Environment.getExternalStorageDirectory();
	private Activity main;

	/** Starts the manifest's launcher activity and prints its pages: the app's start. */
	@Test
	public void start() throws Exception {
		ViewPager pager = launch();
		for (int i = 0; i < 3; i++)
			System.out.println("Page " + (i + 1) + ": " + pager.getAdapter().getPageTitle(i));
		// Index 2 must be the Tools tab, since the tool helper opens that page.
		assertEquals("Tools", pager.getAdapter().getPageTitle(2));
	}

	@Test
	public void monitorShowsRamAndStorage() throws Exception {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// 4 GiB total with 1 GiB available, so the page must report 3 GiB used.
		mi.totalMem = 4L << 30;
		mi.availMem = 1L << 30;
		shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		// 1000 blocks with 250 free and 250 available; the expected text assumes 4096-byte blocks,
		// giving 750 blocks used of 1000.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
		String s = ((TextView) page(launch(), 0)).getText().toString();
		assertTrue(s, s.contains("RAM: " + size(3L << 30) + " used of " + size(4L << 30)));
		assertTrue(s, s.contains("Storage: " + size(750 * 4096) + " used of " + size(1000 * 4096)));
	}

	@Test
	public void processClosesCorePackagesOnlyAfterAsking() throws Exception {
		install("com.example.alpha", false, 1);
		install("android", true, 1);
		// alpha is a user app, android is installed as a system app and no.such.app has no
		// package, so only the first two become rows.
		RunningAppProcessInfo[] ps = { new RunningAppProcessInfo("com.example.alpha", (int) ProcessHandle.current().pid(), null),
				new RunningAppProcessInfo("android", 1, null), new RunningAppProcessInfo("no.such.app", 2, null) };
		shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(ps));
		ListView list = (ListView) page(launch(), 1).findViewById(R.id.lvAppsInfo);
		assertEquals(2, list.getCount());
		View row = row(list, R.id.txtTaskTitle, "alpha");
		// The battery column must read as digits, a dot, digits and a percent sign.
		assertTrue(text(row, R.id.txtBatteryPercantage).matches("\\d+\\.\\d+%"));
		// Closing a user app's process opens no dialog; it starts that app's details settings
		// screen.
		row.findViewById(R.id.btnClose).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertDetails("com.example.alpha");
		row.findViewById(R.id.btnAppDetails).performClick();
		assertDetails("com.example.alpha");
		// For the system package the close button must ask first: no activity starts and an alert
		// poses the question.
		row(list, R.id.txtTaskTitle, "android").findViewById(R.id.btnClose).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Do you want to close it?", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void toolsOpenEachScreen() throws Exception {
		assertTrue(tool("Uninstall") instanceof UninstallActivity);
		assertTrue(tool("Backup & Restore") instanceof BackupRestoreActivity);
		assertTrue(tool("Cache") instanceof CacheActivity);
		assertTrue(tool("System Clean") instanceof SysCleanActivity);
	}

	@Test
	public void uninstallListsUserAppsOnly() throws Exception {
		// Runs async tasks inline, so the uninstall list is already filled when the assertions
		// run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		install("com.example.user", false, 2048);
		install("com.example.sys", true, 10);
		install("com.example.empty", false, 0);
		Activity a = tool("Uninstall");
		idle();
		ListView list = (ListView) a.findViewById(R.id.lvAppsInfo);
		assertNull(row(list, R.id.txtTaskTitle, "sys"));
		View v = null;
		// Passes the previous row back as the recycled view to check that each reused row is
		// rebound to its own item's label.
		for (int i = 0; i < list.getCount(); i++)
			assertEquals(((PInfo) list.getItemAtPosition(i)).getAppName(), text(v = list.getAdapter().getView(i, v, list), R.id.txtTaskTitle));
		View row = row(list, R.id.txtTaskTitle, "user");
		// The size is the 2048-byte APK length and the version is the 1.2 that install sets.
		assertEquals("Size: " + size(2048), text(row, R.id.txtTaskMemory));
		assertEquals("Version: 1.2", text(row, R.id.txtTaskCPU));
		row.findViewById(R.id.btnUnintall).performClick();
		assertEquals("package:com.example.user", shadowOf(a).getNextStartedActivity().getDataString());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(a.isFinishing());
		// Leaving while the list still loads closes its dialog.
		ShadowPausedAsyncTask.overrideExecutor(r -> {});
		// Tasks handed to this executor never run, so the list is still loading while the activity
		// is paused, stopped and destroyed.
		Robolectric.buildActivity(UninstallActivity.class).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backupCopiesCheckedAppsOnly() throws Exception {
		install("com.example.alpha", false, 300);
		install("com.example.beta", false, 200);
		ViewPager pager = (ViewPager) tool("Backup & Restore").findViewById(R.id.pager);
		assertEquals("Backup", pager.getAdapter().getPageTitle(0));
		View page = page(pager, 0);
		ListView list = (ListView) page.findViewById(R.id.lvAppsInfo);
		// Only alpha is ticked, so the backup folder must hold exactly one file, alpha.apk, of 300
		// bytes.
		row(list, R.id.txtAppTitle, "alpha").findViewById(R.id.chkAppChecked).performClick();
		page.findViewById(R.id.btnAction).performClick();
		assertEquals("1 apps backed up", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "alpha.apk" }, new File(sd, "AppBackup").list());
		assertEquals(300, new File(sd, "AppBackup/alpha.apk").length());
	}

	@Test
	public void restoreShowsNewBackupAndStartsInstaller() throws Exception {
		Activity a = tool("Backup & Restore");
		// The file is written after the screen opens, so finding it on the Restore page shows that
		// the page reloads when turned to.
		File apk = write(new File(sd, "AppBackup/alpha.apk"), 500);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals("Restore", pager.getAdapter().getPageTitle(1));
		ListView list = (ListView) page(pager, 1).findViewById(R.id.lvAppsInfo);
		View row = row(list, R.id.txtTaskTitle, "alpha.apk");
		assertEquals("Size: " + size(500), text(row, R.id.txtTaskMemory));
		// A tap must hand exactly this file to the installer intent.
		list.performItemClick(row, 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/vnd.android.package-archive", i.getType());
		assertEquals(apk.getPath(), i.getData().getPath());
	}

	@Test
	public void cacheListsAppsWithCache() throws Exception {
		install("com.example.alpha", false, 1);
		install("com.example.beta", false, 1);
		// 100 bytes at the top of alpha's cache and 50 in a subfolder sum to 150; beta has no
		// cache and gets no row.
		write(new File(sd, "Android/data/com.example.alpha/cache/a"), 100);
		write(new File(sd, "Android/data/com.example.alpha/cache/sub/b"), 50);
		ListView list = (ListView) tool("Cache").findViewById(R.id.lvAppsInfo);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("alpha", text(row, R.id.txtCacheTitle));
		assertEquals("Size: " + size(150), text(row, R.id.txtCacheSize));
	}

	@Test
	public void cleanDeletesCheckedCategoriesOnly() throws Exception {
		write(new File(sd, "Android/data/com.example.alpha/cache/a"), 100);
		write(new File(sd, "DCIM/.thumbnails/1.jpg"), 10);
		write(new File(sd, "DCIM/.thumbnails/2.jpg"), 10);
		File log = write(new File(sd, "logs/x.log"), 30);
		// Before cleaning, only inner counts as an empty folder, since its parent still holds it.
		new File(sd, "empty/inner").mkdirs();
		Activity a = tool("System Clean");
		ListView list = (ListView) a.findViewById(R.id.lvAppsInfo);
		assertEquals(Arrays.asList("Size: " + size(100), "Total File: 2", "Size: " + size(30), "Total Folder: 1"), counts(list));
		// Unticks Log files, the third row, so its 30 bytes and its file must survive the clean.
		list.getAdapter().getView(2, null, list).findViewById(R.id.chkSysClean).performClick();
		a.findViewById(R.id.btnAction).performClick();
		// Categories are cleaned in list order, so by the time empty folders are cleaned, the
		// emptied cache and thumbnail folders and then their parents are removed too, and none are
		// left.
		assertEquals(Arrays.asList("No cache found", "No thumbnail cache found", "Size: " + size(30), "No empty folder found"),
				counts(list));
		assertTrue(log.exists());
	}

	private static List<String> counts(ListView list) {
		List<String> counts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			counts.add(text(list.getAdapter().getView(i, null, list), R.id.txtSysCount));
		return counts;
	}

	/**
	 * Resolves the launcher activity from a MAIN/LAUNCHER intent rather than naming a class, so
	 * the test follows the manifest.
	 */
	private ViewPager launch() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
		String name = ctx.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		main = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
		return (ViewPager) main.findViewById(R.id.pager);
	}

	/**
	 * Selects the page and runs the main looper so the pager can attach the fragment, then returns
	 * the view of the fragment at that index.
	 */
	private View page(ViewPager pager, int i) {
		pager.setCurrentItem(i);
		idle();
		return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
	}

	/**
	 * Launches afresh, clicks each button on the Tools page whose text equals name, then builds
	 * the activity from the intent that click started.
	 */
	private Activity tool(String name) throws Exception {
		ViewGroup tools = (ViewGroup) page(launch(), 2);
		for (int i = 0; i < tools.getChildCount(); i++)
			if (((TextView) tools.getChildAt(i)).getText().equals(name))
				tools.getChildAt(i).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
	}

	private void install(String pkg, boolean system, int apkBytes) throws IOException {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionName = "1.2";
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		// The label is the part after the last dot, alpha for com.example.alpha, which is what the
		// row lookups match.
		p.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
		p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		// The APK is a real file of apkBytes zero bytes, so screens that read its length see that
		// size.
		p.applicationInfo.sourceDir = write(new File(ctx.getCacheDir(), pkg + ".apk"), apkBytes).getPath();
		shadowOf(ctx.getPackageManager()).installPackage(p);
	}

	private static File write(File f, int bytes) throws IOException {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[bytes]);
		out.close();
		return f;
	}

	private void assertDetails(String pkg) {
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
		assertEquals("package:" + pkg, i.getDataString());
	}

	private String size(long bytes) {
		// Formats sizes the way the screens do, so expected strings match whatever units the
		// formatter picks.
		return Formatter.formatFileSize(ctx, bytes);
	}

	/** The list's row titled title, or null. */
	private static View row(ListView list, int id, String title) {
		// Each row is built fresh with no recycled view; the first match wins.
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(text(row, id)))
				return row;
		}
		return null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void idle() {
		// Runs everything queued on the main looper, such as pending fragment transactions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
