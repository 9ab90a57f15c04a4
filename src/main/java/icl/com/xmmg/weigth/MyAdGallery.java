package icl.com.xmmg.weigth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import icl.com.xmmg.utils.GlideUtils;

/**
 * Banner gallery: shows the images endlessly in a circle, moves on by itself every switchTime ms,
 * moves one image per fling, and marks the shown image with a dot in the given dot row.
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /** Receives taps; position is the index into the images given to start. */
    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    private String[] mUris;
    private int[] mAdsId;
    private int count;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private int mSwitchTime;
    private MyOnItemClickListener mMyOnItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            handler.postDelayed(this, mSwitchTime);
        }
    };

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    /**
     * Shows the images of uris (loaded from the net) or, when uris is null, the drawables adsId.
     * A switchTime of 0 or less turns the automatic switch off. ovalLayout (may be null) gets one
     * dot per image, drawn with focusedId for the shown image and normalId for the others.
     */
    public void start(Context context, String[] uris, int[] adsId, int switchTime, LinearLayout ovalLayout, int focusedId, int normalId) {
        mContext = context;
        mUris = uris;
        mAdsId = adsId;
        count = uris != null ? uris.length : (adsId != null ? adsId.length : 0);
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        initOvalLayout();
        setAdapter(new AdAdapter());
        setOnItemClickListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        // Starts at a multiple of count in the middle, so both directions can go on for long.
        if (count > 1) {
            setSelection(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count);
        }
        startTimer();
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) {
            return;
        }
        mOvalLayout.removeAllViews();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == 0 ? mFocusedId : mNormalId);
            mOvalLayout.addView(dot);
        }
    }

    private void startTimer() {
        handler.removeCallbacks(switchTask);
        if (count > 1 && mSwitchTime > 0) {
            handler.postDelayed(switchTask, mSwitchTime);
        }
    }

    private void stopTimer() {
        handler.removeCallbacks(switchTask);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // One image per fling, whatever its speed.
        if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The automatic switch pauses while a finger is down.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMyOnItemClickListener != null && count > 0) {
            mMyOnItemClickListener.onItemClick(position % count);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mOvalLayout == null || count == 0) {
            return;
        }
        int current = position % count;
        for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
            mOvalLayout.getChildAt(i).setBackgroundResource(i == current ? mFocusedId : mNormalId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Endless when there is more than one image.
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public Object getItem(int position) {
            return position % count;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (mUris != null) {
                GlideUtils.LoadImage(mContext, mUris[position % count], imageView);
            } else {
                imageView.setImageResource(mAdsId[position % count]);
            }
            return imageView;
        }
    }
}
