/*
 * Header view that inflates view_top_clean and shows either its icon and title or a NumberScanView
 * with the junk size of a scan result. setScanResult hides the icon and title, derives the size
 * from the result's cache list through CleanSectionModel, and sets the unit label from
 * FileSizeFormatter. The formatter set in the constructor supplies the value text to match. Taps
 * on the scan button go to the listener given to setOnClickScanListener.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.NumberScanView;

/**
 * Home header: the junk found by the last scan (or an icon and a title when there is none) and the
 * scan button, which reports to the TopCleanListener.
 */
public class TopCleanView extends RelativeLayout {
    public NumberScanView numberScanView;
    public ImageView ivCleanIcon;
    public TextView tvTitle;
    public TextView buttonScan;
    private TopCleanListener listener;

    public TopCleanView(Context context) {
        this(context, null);
    }

    public TopCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_clean, this, true);
        numberScanView = findViewById(R.id.top_clean_number);
        ivCleanIcon = findViewById(R.id.top_clean_icon);
        tvTitle = findViewById(R.id.top_clean_title);
        buttonScan = findViewById(R.id.top_clean_button);
        // Only the value part of the format result is shown by the number; its unit is set
        // separately in setScanResult.
        numberScanView.setNumberFormatter(number -> FileSizeFormatter.format(number).value);
        buttonScan.setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            if (listener != null) {
                listener.onClean();
            }
        });
    }

    public void setOnClickScanListener(TopCleanListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the junk size of the result, counting up over 1500 ms when animate is set.
     */
    public void setScanResult(ScanResult result, boolean animate) {
        long size = CleanSectionModel.calculateCacheSize(CleanSectionModel.createCacheList(result));
        ivCleanIcon.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.VISIBLE);
        // The unit comes from the final size and is set once before the number changes.
        numberScanView.setUnit(FileSizeFormatter.format(size).unit);
        numberScanView.setState(R.string.junk_file_found);
        if (animate) {
            // With animate set, the number counts up to size over 1500 ms with no completion
            // callback; otherwise it jumps there.
            numberScanView.animateLongTo(size, 1500, null);
        } else {
            numberScanView.setNumber(size);
        }
    }

    public interface TopCleanListener {
        void onClean();
    }
}
