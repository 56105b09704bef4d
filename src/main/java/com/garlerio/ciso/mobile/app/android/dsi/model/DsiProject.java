/*
 * DBFlow model and Jackson target for one website project, holding its domain, timestamps, check
 * state, overall and per-category scores, and website builder details. Jackson fills the fields
 * from the API and DsiProjectStore persists them through DBFlow. Both save overloads first copy
 * scores from the checkResults list into the four category fields. The icon arrives as a Base64
 * string and becomes a Bitmap when set. Helpers derive a color resource from the overall score and
 * a URL with a scheme.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.ui.Identifiable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class DsiProject extends com.raizlabs.android.dbflow.structure.BaseModel implements Identifiable {
    private int id;
    private String domain;
    private org.joda.time.DateTime created;
    private org.joda.time.DateTime checkChanged;
    /**
     * The decoded icon image, filled by either setIconUri overload and returned by getIconUri.
     */
    public Bitmap iconBitmap;
    private String mobileScreenshotUri;
    private String desktopScreenshotUri;
    private long checkId;
    /**
     * Overall score that getScoreColor maps to green, orange or red.
     */
    private int score;
    /**
     * Primary sort key of DsiProjectStore.getAllProjects, ascending.
     */
    private long prio;
    private String checkExternalId;
    private CheckState checkState;
    private int presentScore;
    private int secureScore;
    private int foundScore;
    private int fastScore;
    private boolean hasMailProject;
    private CmsType cms;
    private String websiteBuilderContractId;
    private String websiteBuilderLink;
    private String externalWebsiteBuilderLink;
    // Scores for every check result
    private List<DsiCheckResult> checkResults;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public org.joda.time.DateTime getCreated() {
        return created;
    }

    public void setCreated(org.joda.time.DateTime created) {
        this.created = created;
    }

    public org.joda.time.DateTime getCheckChanged() {
        return checkChanged;
    }

    public void setCheckChanged(org.joda.time.DateTime checkChanged) {
        this.checkChanged = checkChanged;
    }

    public Bitmap getIconUri() {
        return iconBitmap;
    }

    public void setIconUri(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    /**
     * Null clears the bitmap. Any other string needs at least one comma, and only the part after
     * the first comma is Base64-decoded, as in a data URI of the form
     * "data:image/png;base64,<payload>".
     */
    public void setIconUri(String dataString) {
        if (dataString == null) {
            this.iconBitmap = null;
        } else {
            byte[] imageData = Base64.decode(dataString.split(",")[1], Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, so iconBitmap can be null
            // even for non-null input.
            this.iconBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
    }

    public String getMobileScreenshotUri() {
        return mobileScreenshotUri;
    }

    public void setMobileScreenshotUri(String mobileScreenshotUri) {
        this.mobileScreenshotUri = mobileScreenshotUri;
    }

    public String getDesktopScreenshotUri() {
        return desktopScreenshotUri;
    }

    public void setDesktopScreenshotUri(String desktopScreenshotUri) {
        this.desktopScreenshotUri = desktopScreenshotUri;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getPrio() {
        return prio;
    }

    public void setPrio(long prio) {
        this.prio = prio;
    }

    public String getCheckExternalId() {
        return checkExternalId;
    }

    public void setCheckExternalId(String checkExternalId) {
        this.checkExternalId = checkExternalId;
    }

    public CheckState getCheckState() {
        return checkState;
    }

    public void setCheckState(CheckState checkState) {
        this.checkState = checkState;
    }

    public int getPresentScore() {
        return presentScore;
    }

    public void setPresentScore(int presentScore) {
        this.presentScore = presentScore;
    }

    public int getSecureScore() {
        return secureScore;
    }

    public void setSecureScore(int secureScore) {
        this.secureScore = secureScore;
    }

    public int getFoundScore() {
        return foundScore;
    }

    public void setFoundScore(int foundScore) {
        this.foundScore = foundScore;
    }

    public int getFastScore() {
        return fastScore;
    }

    public void setFastScore(int fastScore) {
        this.fastScore = fastScore;
    }

    public boolean isHasMailProject() {
        return hasMailProject;
    }

    public void setHasMailProject(boolean hasMailProject) {
        this.hasMailProject = hasMailProject;
    }

    public CmsType getCms() {
        return cms;
    }

    public void setCms(CmsType cms) {
        this.cms = cms;
    }

    public String getWebsiteBuilderContractId() {
        return websiteBuilderContractId;
    }

    public void setWebsiteBuilderContractId(String websiteBuilderContractId) {
        this.websiteBuilderContractId = websiteBuilderContractId;
    }

    public String getWebsiteBuilderLink() {
        return websiteBuilderLink;
    }

    public void setWebsiteBuilderLink(String websiteBuilderLink) {
        this.websiteBuilderLink = websiteBuilderLink;
    }

    public String getExternalWebsiteBuilderLink() {
        return externalWebsiteBuilderLink;
    }

    public void setExternalWebsiteBuilderLink(String externalWebsiteBuilderLink) {
        this.externalWebsiteBuilderLink = externalWebsiteBuilderLink;
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Runs before persisting so the four category score columns match the latest checkResults.
        applyCheckResultScores();
        return super.save(wrapper);
    }

    private void applyCheckResultScores() {
        // With no results set, the category scores keep their current values.
        if (checkResults != null) {
            // A later result of the same category overwrites an earlier one. A category absent
            // from the list leaves its score untouched, and a result with a null category matches
            // no branch.
            for (DsiCheckResult dsiCheckResult : checkResults) {
                if (dsiCheckResult.getCategory() == DsiCheckResult.Category.PRESENTATION) {
                    setPresentScore(dsiCheckResult.getScore());
                } else if (dsiCheckResult.getCategory() == DsiCheckResult.Category.SEARCH) {
                    setFoundScore(dsiCheckResult.getScore());
                } else if (dsiCheckResult.getCategory() == DsiCheckResult.Category.SECURITY) {
                    setSecureScore(dsiCheckResult.getScore());
                } else if (dsiCheckResult.getCategory() == DsiCheckResult.Category.PERFORMANCE) {
                    setFastScore(dsiCheckResult.getScore());
                }
            }
        }
    }

    @Override
    public boolean save() {
        // Same preparation as the wrapper overload, for the save that takes no explicit
        // DatabaseWrapper.
        applyCheckResultScores();
        return super.save();
    }

    /**
     * Only stored here; the scores are applied at the next save call.
     */
    public void setCheckResults(List<DsiCheckResult> data) {
        this.checkResults = data;
    }

    public int getScoreColor() {
        // Bands are 70 and above green, 35 to 69 orange, below 35 red. For example, 50 fails the
        // first test, meets the second and returns dsiOrange. The returned values are color
        // resource ids, not packed colors.
        if (getScore() >= 70) {
            return R.color.dsiGreen;
        } else if (getScore() < 70 && getScore() >= 35) {
            return R.color.dsiOrange;
        } else {
            return R.color.dsiRed;
        }
    }

    public String getUrl() {
        String url = getDomain();
        if (!url.startsWith("http")) {
            return "http://" + url;
        }
        return url;
    }

    @Override
    public int getIdentifier() {
        return getId();
    }
}
