/*
 * Binds VideoData entries to grid cells, each showing a title and a cover bitmap. Cover height
 * comes from a value the activity computes after layout. The column count is only stored and read
 * back by the activity to tell whether sizing has run. The item height drives one shared layout
 * params object that getView applies to each cell.
 */
package com.alrabex.nations_anthem.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrabex.nations_anthem.Model.VideoData;
import com.alrabex.nations_anthem.R;

import java.util.ArrayList;

public class VideoGridAdapter extends ArrayAdapter<VideoData> {
    /**
     * Holds the caller's list rather than a copy, so positions match the activity's list.
     */
    private ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * 0 until setItemHeight runs. Until then, covers match their parent in both directions.
     */
    private int mItemHeight = 0;
    /**
     * Stays 0 until the activity has measured the grid and stored a count.
     */
    private int mNumColumns = 0;
    private LinearLayout.LayoutParams mImageViewLayoutParams;

    public VideoGridAdapter(Context context, int resource, ArrayList<VideoData> videoDataArrayList) {
        super(context, resource, videoDataArrayList);
        this.videoDataArrayList = videoDataArrayList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Default item layout params
        mImageViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the grid offers no recycled view; recycled cells are rebound
            // below.
            convertView = mInflater.inflate(R.layout.video_item_view_holder, null);
        }

        ImageView coverImageView = convertView.findViewById(R.id.coverImageView);
        TextView titleView = convertView.findViewById(R.id.videoTitleTextView);

        // Every cell gets the current shared params, so recycled cells pick up a new height when
        // rebound.
        coverImageView.setLayoutParams(mImageViewLayoutParams);

        // Check the height matches our calculated column width
        if (coverImageView.getLayoutParams().height != mItemHeight) {
            coverImageView.setLayoutParams(mImageViewLayoutParams);
        }

        VideoData videoData = videoDataArrayList.get(position);
        titleView.setText(videoData.getTitle());
        coverImageView.setImageBitmap(videoData.getImage());

        return convertView;
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    public void setItemHeight(int height) {
        // An unchanged height skips the rebuild and refresh, avoiding a needless redraw.
        if (height == mItemHeight) {
            return;
        }
        mItemHeight = height;
        mImageViewLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        // Rebinds the visible cells so they apply the new params.
        notifyDataSetChanged();
    }
}
