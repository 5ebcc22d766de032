/*
 * Draws text fully justified by hand when justified is set, and as a plain TextView otherwise.
 * Each paragraph is broken by AttendeesPostRunnable.breakLine into a part that fits the width plus
 * its leftover width. The leftover is spread over the gaps between words, and the remainder is
 * processed again. Output can go to a cached bitmap that later draws reuse.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifiedTextView extends TextView {
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Paint paint = new Paint();
    float spaceWidth = 0;
    float cursorX = 0;
    float cursorY = 0;
    float lineHeight = 0;
    float viewWidth = 0;
    float wordGap;
    float remainingWidth;
    boolean justified = false;
    Bitmap cache = null;
    boolean drawingCacheEnabled = false;

    @Override
    public void setDrawingCacheEnabled(boolean cache) {
        drawingCacheEnabled = cache;
    }

    String[] lines;
    Object[] breakResult;
    String currentParagraph;
    String currentLine;
    String[] words;


    @Override
    protected void onDraw(Canvas canvas) {
        if (!justified) {
            super.onDraw(canvas);
        } else {
            Canvas usedCanvas;

            // With caching on, the first draw renders into a bitmap of the view's size. Every
            // later draw copies that bitmap and returns without laying out text again.
            if (drawingCacheEnabled) {
                if (cache != null) {
                    canvas.drawBitmap(cache, 0, 0, paint);
                    return;
                } else {
                    cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                    usedCanvas = new Canvas(cache);
                }
            } else {
                usedCanvas = canvas;
            }

            paint.setColor(this.getCurrentTextColor());
            paint.setTypeface(this.getTypeface());
            paint.setTextSize(this.getTextSize());

            viewWidth = (float) getWidth();

            int maxLines = Integer.MAX_VALUE;
            if (Build.VERSION.SDK_INT >= 16) {
                maxLines = getMaxLines();
            }

            // The lookarounds split at zero width, so each newline survives as its own element.
            // For example, "a\nb" gives "a", "\n" and "b", and each "\n" later moves the cursor
            // down one line.
            lines = getText().toString().split("((?<=\n)|(?=\n))"); // split but keep the split char
            cursorY = lineHeight = getLineHeight() - 0.5f;
            spaceWidth = paint.measureText(" ");
            int i;
            int linesCount = 1;

            for (i = 0; i < lines.length && linesCount <= maxLines; i++) {
                currentParagraph = lines[i];
                cursorX = 0;

                if (currentParagraph.length() == 0) {
                    continue;
                }

                // New Line
                if (currentParagraph.equals("\n")) {
                    cursorY += lineHeight;
                    continue;
                }

                currentParagraph = currentParagraph.trim();

                if (currentParagraph.length() == 0) {
                    continue;
                }

                // Draw word by word, spreading the remaining width between the words
                breakResult = AttendeesPostRunnable.breakLine(currentParagraph, paint, spaceWidth, viewWidth);
                currentLine = (String) breakResult[0];
                // Element 0 is taken as the prefix of the paragraph that fits viewWidth, and
                // element 1 as the width it leaves unused.
                remainingWidth = (Float) breakResult[1];
                words = currentLine.split(" ");
                // Leftover width is shared evenly between gaps: 30 px left over on a four-word
                // line adds 10 px to each of the three gaps. A result of Float.MIN_VALUE leaves
                // plain single spaces instead.
                wordGap = (remainingWidth != Float.MIN_VALUE) ? (remainingWidth / (words.length - 1)) : 0;

                int wordsCount = 0;
                for (String word : words) {

                    // On the last allowed line, the final word is drawn as "..." instead. With
                    // maxLines 2, the second line ends this way and linesCount reaches 3, which
                    // stops the outer loop.
                    if (linesCount == maxLines && wordsCount == words.length - 1) {
                        usedCanvas.drawText("...", cursorX, cursorY, paint);
                    } else {
                        usedCanvas.drawText(word, cursorX, cursorY, paint);
                    }
                    cursorX += (paint.measureText(word) + spaceWidth + wordGap);
                    wordsCount += 1;
                }
                linesCount += 1;

                if (lines[i].length() > 0) {
                    // Replaces this element with the undrawn rest of the paragraph and steps i
                    // back so the loop handles that rest next. currentLine must be a prefix of the
                    // trimmed paragraph for substring to work. An empty rest adds no line height
                    // and is skipped on the next pass.
                    lines[i] = currentParagraph.substring(currentLine.length());
                    cursorY += (lines[i].length() > 0) ? lineHeight : 0;
                    i--;
                }
            }
            if (drawingCacheEnabled) {
                canvas.drawBitmap(cache, 0, 0, paint);
            }
        }
    }
}
