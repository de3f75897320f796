/*
 * Robolectric tests drive MainActivity and SongPlayActivity through what a user does and check the
 * visible results. The launch helper brings an activity to the resumed state and drains the main
 * looper, so layout and grid callbacks have run before any assertion. Tests read the grid's
 * VideoGridAdapter for item count, titles, bitmaps and column count. They then click cells,
 * buttons and keys, and inspect the intents and dialogs that the Robolectric shadows record.
 * tapOurApps needs an activity that is already launched, because it sends the back key and presses
 * the dialog that key opens.
 */
package com.alrabex.nations_anthem.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrabex.nations_anthem.Adapters.VideoGridAdapter;
import com.alrabex.nations_anthem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both the share text and the view intent are expected to carry this link, so it must match
     * the link MainActivity uses.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example.Publisher";

    /**
     * setup() runs create, start, resume and visible. Idling the main looper then runs posted
     * layout passes and global-layout listeners, so grid children and the column count exist.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private GridView grid(MainActivity activity) {
        return activity.findViewById(R.id.videoGridView);
    }

    @Test
    public void mainScreenShowsTheTwentyOneVideosWithoutTitleBar() {
        MainActivity activity = launch();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the duration of the last vibrate call, so this checks that launching
        // vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        GridView gridView = grid(activity);
        VideoGridAdapter adapter = (VideoGridAdapter) gridView.getAdapter();
        assertEquals(21, adapter.getCount());
        // Index 20 is the 21st entry, so this checks that the titles keep the video_name_1..21
        // order up to the last one.
        assertEquals(activity.getString(R.string.video_name_21), adapter.getItem(20).getTitle());
        View firstCell = gridView.getChildAt(0);
        assertEquals(activity.getString(R.string.video_name_1),
                ((TextView) firstCell.findViewById(R.id.videoTitleTextView)).getText().toString());
        ImageView cover = firstCell.findViewById(R.id.coverImageView);
        // assertSame requires the cell to show the same Bitmap object the adapter holds, not an
        // equal copy.
        assertSame(adapter.getItem(0).getImage(), ((BitmapDrawable) cover.getDrawable()).getBitmap());
        assertNotNull(adapter.getItem(0).getImage());
    }

    @Test
    public void gridColumnsAndSquareCoversFollowTheGridWidth() {
        MainActivity activity = launch();
        GridView gridView = grid(activity);
        VideoGridAdapter adapter = (VideoGridAdapter) gridView.getAdapter();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.photo_size);
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.photo_spacing);

        // Integer division, as in the layout rule under test: a width of 1080 with size 300 and
        // spacing 60 gives 1080 / 360 = 3 columns, and each cover is then 1080 / 3 - 60 = 300
        // high.
        int columns = gridView.getWidth() / (size + spacing);
        assertTrue(columns > 0);
        assertEquals(columns, adapter.getNumColumns());
        View cover = gridView.getChildAt(0).findViewById(R.id.coverImageView);
        assertEquals(gridView.getWidth() / columns - spacing, cover.getLayoutParams().height);
    }

    @Test
    public void gridWithoutWidthSetsNoColumns() {
        // Only create() runs here, so no layout pass has happened and the width is 0. Dispatching
        // global layout by hand then shows that the column count stays 0.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        GridView gridView = grid(controller.get());

        assertEquals(0, gridView.getWidth());
        gridView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, ((VideoGridAdapter) gridView.getAdapter()).getNumColumns());
    }

    @Test
    public void tappingACellPlaysThatCellsVideo() {
        MainActivity activity = launch();
        GridView gridView = grid(activity);
        // Position 2 is the third cell, so the player must load video_3, since the VIDEOS array is
        // zero-based.
        gridView.performItemClick(gridView.getChildAt(2), 2, 2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));

        // Building the player from the captured intent passes the "position" extra through just as
        // a real start would.
        SongPlayActivity player = Robolectric.buildActivity(SongPlayActivity.class, started).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        // The expected URI is the package name followed by the raw resource id, the same form
        // SongPlayActivity builds.
        assertEquals("android.resource://com.alrabex.nations_anthem/" + R.raw.video_3,
                shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void shareButtonSendsTheAppLink() {
        MainActivity activity = launch();
        activity.findViewById(R.id.shareButton).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(DEVELOPER_PAGE));
    }

    @Test
    public void backAsksBeforeLeavingAndOtherKeysKeepTheirDefault() {
        MainActivity activity = launch();

        // A non-back key falls through to the default handler, which returns false for A and opens
        // no dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back is consumed (true) and opens a confirmation dialog instead of finishing the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    private void tapOurApps(MainActivity activity) {
        // Back opens the dialog, and its negative button is the one that leads to the developer
        // page. Idling lets the click's work finish before the started intent is read.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ourAppsButtonOpensTheDeveloperPage() {
        MainActivity activity = launch();
        tapOurApps(activity);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(DEVELOPER_PAGE), opened.getData());

        // With no app for the link, the system chooser (a part of every device) is shown instead of a crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no package resolves fails. Registering
        // a ResolveInfo from the "android" package for ACTION_CHOOSER makes only the chooser
        // resolvable, so the second tap must fall back to it.
        ResolveInfo systemChooser = new ResolveInfo();
        systemChooser.activityInfo = new ActivityInfo();
        systemChooser.activityInfo.packageName = "android";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), systemChooser);
        tapOurApps(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the original view intent in EXTRA_INTENT, so its data must still be
        // the developer link.
        assertEquals(Uri.parse(DEVELOPER_PAGE), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }
}
