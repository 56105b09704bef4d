/*
 * Jackson-bound score for one category of a website check. DsiProject reads these when it saves
 * and copies each category's score into its own fields. Each Category carries the string resource
 * id used for its label.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class DsiCheckResult {
    private long id;
    private int score;
    private String source;
    /**
     * Parsed by Jackson's default enum matching; null when the key is missing, and DsiProject then
     * skips the result.
     */
    private Category category;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public static enum Category {
        SEARCH(R.string.dsi_get_found),
        PERFORMANCE(R.string.dsi_be_fast),
        SECURITY(R.string.dsi_be_secured),
        PRESENTATION(R.string.dsi_online_present);

        /**
         * An R.string id, not text; it must be resolved to get the label.
         */
        private int labelResId;

        Category(int labelResId) {
            this.labelResId = labelResId;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }
}
