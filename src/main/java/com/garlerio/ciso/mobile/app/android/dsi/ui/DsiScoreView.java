/*
 * Draws a score badge. It inflates a two-text layout into itself, shows the number and a level
 * label, and tints the label and the background by score band. The first score comes from a layout
 * attribute, and it can later be replaced with setScore or cleared with reset. The color and
 * background helpers share the cutoffs 70 and 35, while the label adds a top band at 90.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

public class DsiScoreView extends RelativeLayout {
    private Context context;
    private TextView scoreText;
    private TextView levelText;

    public DsiScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Integer score;

        // Reads index 0 of the DsiScore attribute set; a missing attribute gives 0, which falls in
        // the lowest band.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DsiScore, 0, 0);
        score = a.getInteger(0, 0);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_score, this, true);

        // This relies on view_score declaring the score text as its first child and the level text
        // as its second.
        scoreText = (TextView) getChildAt(0);
        levelText = (TextView) getChildAt(1);

        setScore(score);
    }

    public void setScore(Integer score) {
        scoreText.setText(String.valueOf(score));

        levelText.setTextColor(getScoreColor(score));
        levelText.setText(getScoreLabel(score, context));

        // The width stays 0 until the text is laid out, so the listener waits for a real width. It
        // then removes itself and makes the level label at least as wide as the number. Each call
        // to setScore adds a new listener.
        scoreText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (scoreText.getWidth() == 0)
                    return;

                scoreText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                levelText.setMinWidth(scoreText.getWidth());
            }
        });

        setBackground(getScoreBackground(score));
    }

    /**
     * The bands are: 90 and above perfect, 70 to 89 good, 35 to 69 ok, and below 35 bad. For
     * example, 80 gives good, and the color and background helpers give green for it. A score of
     * 35 gives ok, with an orange label on a yellow background.
     */
    public static String getScoreLabel(Integer score, Context context) {
        if (score >= 90) {
            return context.getString(R.string.dsi_score_perfect);
        }
        if (score >= 70) {
            return context.getString(R.string.dsi_score_good);
        }
        if (score >= 35) {
            return context.getString(R.string.dsi_score_ok);
        }
        return context.getString(R.string.dsi_score_bad);
    }

    private int getScoreColor(Integer score) {
        if (score >= 70) {
            return ResourceHelper.getColor(R.color.dsiGreen, context);
        }
        if (score < 70 && score >= 35) {
            return ResourceHelper.getColor(R.color.dsiOrange, context);
        }
        return ResourceHelper.getColor(R.color.dsiRed, context);
    }

    private Drawable getScoreBackground(Integer score) {
        if (score >= 70) {
            return ResourceHelper.getDrawable(R.drawable.dsi_green, context);
        }

        if (score < 70 && score >= 35) {
            return ResourceHelper.getDrawable(R.drawable.dsi_yellow, context);
        }

        return ResourceHelper.getDrawable(R.drawable.dsi_red, context);
    }

    /**
     * Shows a neutral placeholder instead of a score: a dash and 00 on a white background.
     */
    public void reset() {
        levelText.setText("-");
        scoreText.setText("00");

        levelText.setTextColor(ResourceHelper.getColor(R.color.garlerioGray, getContext()));
        setBackground(ResourceHelper.getDrawable(R.drawable.dsi_white, context));
    }
}
