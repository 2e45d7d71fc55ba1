package com.seltarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seltarix.app.R;

/**
 * Quantity picker: minus button, count field, plus button. The buttons step the count between 1
 * and the maximum, write it into the field and report it to ChangeMedicinesCountLintener. Typed
 * counts are handed in by the owner through setCurrentCount.
 */
public class PlusReduceMedicinesView extends LinearLayout {
    ImageView ivReduce;
    EditText evCount;
    ImageView ivPlus;

    private int currentCount = 1;
    private int maxCount = Integer.MAX_VALUE;
    private ChangeMedicinesCountLintener lintener;

    public PlusReduceMedicinesView(Context context) {
        this(context, null);
    }

    public PlusReduceMedicinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_plus_reduce_medicines, this);
        ButterKnife.bind(this);
    }

    public EditText getCountEv() {
        return evCount;
    }

    /**
     * Records the count without touching the field.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Sets the count and shows it in the field.
     */
    public void setCount(int count) {
        currentCount = count;
        evCount.setText(String.valueOf(count));
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setChangeMedicinesCountLintener(ChangeMedicinesCountLintener lintener) {
        this.lintener = lintener;
    }

    public void onViewClicked(View view) {
        int count = currentCount;
        switch (view.getId()) {
            case R.id.iv_reduce:
                count--;
                break;
            case R.id.iv_plus:
                count++;
                break;
        }
        if (count < 1 || count > maxCount) {
            return;
        }
        setCount(count);
        if (lintener != null) {
            lintener.changeCountSuccess(count);
        }
    }

    public interface ChangeMedicinesCountLintener {
        void changeCountSuccess(int count);
    }
}
