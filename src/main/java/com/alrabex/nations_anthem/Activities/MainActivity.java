/*
 * Shows a grid of 21 image-and-title items built at startup, and opens SongPlayActivity with the
 * index of the tapped item. onCreate vibrates, initializes ads and loads a banner, decodes the
 * drawables into VideoData entries, and hands the list to VideoGridAdapter. A listener then waits
 * for the grid to be laid out, works out the column count and cell height from its width, and
 * pushes both into the adapter. A share button sends a fixed plain-text message, and the Back key
 * opens a dialog that either leaves the app or opens a store page.
 */
package com.alrabex.nations_anthem.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alrabex.nations_anthem.Adapters.VideoGridAdapter;
import com.alrabex.nations_anthem.Model.VideoData;
import com.alrabex.nations_anthem.R;

import java.util.ArrayList;

public class MainActivity extends Activity {
    /**
     * Filled once in onCreate in display order. The same list object goes to the adapter, so a
     * list index equals a grid position and the "position" extra sent to the player.
     */
    private ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    private GridView gridView;
    /**
     * Pixel sizes read from dimension resources. Their sum is the width one grid column needs at
     * minimum.
     */
    private int mPhotoSize, mPhotoSpacing;

    private VideoGridAdapter videoGridAdapter;
    private ImageView shareButton;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms each time onCreate runs.
        v.vibrate(500);
        // Initializes the ads SDK with the app id before the banner request below is loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        shareButton = findViewById(R.id.shareButton);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each drawable is decoded once here and held by the list, so the adapter only assigns
        // ready bitmaps while scrolling.
        Bitmap image1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k1);
        Bitmap image2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k2);
        Bitmap image3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k3);
        Bitmap image4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k4);
        Bitmap image5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k5);
        Bitmap image6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k6);
        Bitmap image7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k7);
        Bitmap image8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k8);
        Bitmap image9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k9);
        Bitmap image10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k10);
        Bitmap image11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k11);
        Bitmap image12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k12);
        Bitmap image13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k13);
        Bitmap image14 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k14);
        Bitmap image15 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k15);
        Bitmap image16 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k16);
        Bitmap image17 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k17);
        Bitmap image18 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k18);
        Bitmap image19 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k19);
        Bitmap image20 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k20);
        Bitmap image21 = BitmapFactory.decodeResource(this.getResources(), R.drawable.k21);


        // The order of these adds fixes the grid order: k1 with video_name_1 lands at position 0,
        // and k21 with video_name_21 at position 20.
        videoDataArrayList.add(new VideoData(image1, getString(R.string.video_name_1)));
        videoDataArrayList.add(new VideoData(image2, getString(R.string.video_name_2)));
        videoDataArrayList.add(new VideoData(image3, getString(R.string.video_name_3)));
        videoDataArrayList.add(new VideoData(image4, getString(R.string.video_name_4)));
        videoDataArrayList.add(new VideoData(image5, getString(R.string.video_name_5)));
        videoDataArrayList.add(new VideoData(image6, getString(R.string.video_name_6)));
        videoDataArrayList.add(new VideoData(image7, getString(R.string.video_name_7)));
        videoDataArrayList.add(new VideoData(image8, getString(R.string.video_name_8)));
        videoDataArrayList.add(new VideoData(image9, getString(R.string.video_name_9)));
        videoDataArrayList.add(new VideoData(image10, getString(R.string.video_name_10)));
        videoDataArrayList.add(new VideoData(image11, getString(R.string.video_name_11)));
        videoDataArrayList.add(new VideoData(image12, getString(R.string.video_name_12)));
        videoDataArrayList.add(new VideoData(image13, getString(R.string.video_name_13)));
        videoDataArrayList.add(new VideoData(image14, getString(R.string.video_name_14)));
        videoDataArrayList.add(new VideoData(image15, getString(R.string.video_name_15)));
        videoDataArrayList.add(new VideoData(image16, getString(R.string.video_name_16)));
        videoDataArrayList.add(new VideoData(image17, getString(R.string.video_name_17)));
        videoDataArrayList.add(new VideoData(image18, getString(R.string.video_name_18)));
        videoDataArrayList.add(new VideoData(image19, getString(R.string.video_name_19)));
        videoDataArrayList.add(new VideoData(image20, getString(R.string.video_name_20)));
        videoDataArrayList.add(new VideoData(image21, getString(R.string.video_name_21)));

        gridView = findViewById(R.id.videoGridView);


        videoGridAdapter = new VideoGridAdapter(MainActivity.this, R.layout.video_item_view_holder, videoDataArrayList);
        gridView.setAdapter(videoGridAdapter);
        mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
        mPhotoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);

        // The grid's width is only known after layout, so the column math runs on a global layout
        // pass rather than directly in onCreate.
        gridView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The adapter's column count is 0 until it has been computed. After that,
                        // later layout passes skip the math, so the first usable width fixes the
                        // columns.
                        if (videoGridAdapter.getNumColumns() == 0) {
                            // Integer division already truncates, so floor changes nothing. For
                            // example, a width of 1080 with size 300 and spacing 10 gives 1080 /
                            // 310 = 3 columns.
                            final int numColumns = (int) Math.floor(gridView.getWidth() / (mPhotoSize + mPhotoSpacing));
                            // A grid narrower than one photo plus its spacing yields 0 columns.
                            // Nothing is stored then, so the next layout pass tries again.
                            if (numColumns > 0) {
                                // Shares the full width among the columns and removes one spacing.
                                // With the numbers above, 1080 / 3 - 10 = 350 px, which becomes
                                // the cover image height.
                                final int columnWidth = (gridView.getWidth() / numColumns) - mPhotoSpacing;


                                videoGridAdapter.setNumColumns(numColumns);
                                // setItemHeight rebuilds the image layout params and refreshes the
                                // grid, which also triggers another layout pass; the guard above
                                // makes that pass a no-op.
                                videoGridAdapter.setItemHeight(columnWidth);
                            }
                        }
                    }
                });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // SongPlayActivity receives the zero-based grid position, which matches the order
                // of the list built above.
                Intent intent = new Intent(getApplicationContext(), SongPlayActivity.class);
                intent.putExtra("position", position);
                Log.e("position", "" + position);
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain lets the user pick any app that accepts shared
                // text.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, " اضغط على الرابط التالي لتحميل اناشيد طيور الجنة بيبي فيديو بالايقاع :- \n https://play.google.com/store/apps/developer?id=Example.Publisher");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Returning true consumes Back, so the activity is not finished by default; leaving
            // happens only through the dialog.
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_name));
                builder.setIcon(R.drawable.appy);
                builder.setMessage("هل تريد الخروج من التطبيق ؟ ");

                builder.setPositiveButton("نعم !",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Brings up the home screen, then finishes this activity and ends
                                // the process.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                startActivity(intent);
                                finish();
                                System.exit(0);
                            }
                        });

                // The negative button opens the publisher's store page in whatever app handles the
                // web link.
                builder.setNegativeButton("تطبيقاتنا !",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent;
                                try {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example.Publisher"));
                                    startActivity(intent);

                                } catch (ActivityNotFoundException anfe) {
                                    // If no app handles the view intent directly, the same link is
                                    // retried through a system chooser.
                                    intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Example.Publisher"));
                                    startActivity(Intent.createChooser(intent, null));
                                }
                            }

                        });

                builder.show();
                return true;

            default:
                // Every key other than Back keeps its default handling.
                return super.onKeyDown(keyCode, event);
        }


    }
}
