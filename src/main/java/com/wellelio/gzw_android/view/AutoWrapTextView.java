package com.wellelio.gzw_android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView for titles that mix Chinese with Latin words and numbers. A plain TextView wraps only
 * between words, so a long Latin run leaves half a line empty; this one fills every line to the
 * width and breaks at any character.
 */
public class AutoWrapTextView extends AppCompatTextView {

    /** The text as the caller set it; the shown text is this with line breaks added. */
    private CharSequence rawText;

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (rawText != null && width > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            String wrapped = wrap(rawText.toString(), width);
            if (!wrapped.contentEquals(getText())) {
                // Calls TextView's own setText, so rawText keeps the caller's text.
                super.setText(wrapped, BufferType.NORMAL);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Splits each paragraph into lines as wide as fit in width pixels. */
    private String wrap(String text, int width) {
        TextPaint paint = getPaint();
        StringBuilder out = new StringBuilder();
        String[] paragraphs = text.split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String line = paragraphs[p];
            int start = 0;
            while (start < line.length()) {
                int count = Math.max(1, paint.breakText(line, start, line.length(), true, width, null));
                out.append(line, start, start + count);
                start += count;
                if (start < line.length()) out.append('\n');
            }
            if (p < paragraphs.length - 1) out.append('\n');
        }
        return out.toString();
    }
}
