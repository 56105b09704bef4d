/*
 * Drives one analytics card. The constructor binds the card's views and styles a LineChart once,
 * then showAnalytics turns an Analytics model into a period caption, a visitor count and a filled
 * line with date or time labels. A progress bar and an error text share the card, and showLoading,
 * hideLoading, showContent and showError switch between them. The loading flag lets showContent
 * keep the spinner up while a load is running. After unbindViews the bound fields are null, and
 * every public method except unbindViews returns early instead of touching views.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.dsi.model.Analytics;
import com.garlerio.ciso.mobile.app.android.dsi.model.AnalyticsChartEntry;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsLineChart {

    /**
     * Used for every color, string and drawable lookup through ResourceHelper.
     */
    private final Context context;

    @BindView(R.id.analyticsChart)
    LineChart chartView;

    // feed data to this views
    @BindView(R.id.analyticsDomain)
    TextView domainView;
    @BindView(R.id.analyticsCount)
    TextView countView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.analyticsError)
    TextView errorView;

    /**
     * True between showLoading and hideLoading. showError leaves it as it is, so a later
     * showContent shows the spinner again unless hideLoading ran in between.
     */
    private boolean loading = false;

    private Unbinder unbinder;

    /**
     * analyticsView must contain all five bound ids. Binding has to happen before configureChart
     * because that method dereferences chartView.
     */
    public AnalyticsLineChart(Context context, View analyticsView) {
        this.context = context;
        unbinder = ButterKnife.bind(this, analyticsView);
        configureChart();
    }

    /**
     * Turns off dragging, zooming and scaling so the chart only displays, hides the legend and
     * description, and pins both y axes at a minimum of 0. The right axis draws no labels, lines
     * or grid but shares the left axis's minimum and formatter.
     */
    private void configureChart() {
        chartView.setNoDataText("");
        chartView.setDrawGridBackground(false);
        chartView.setDragEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setScaleXEnabled(false);
        chartView.setScaleYEnabled(false);
        chartView.setDescription(null);

        Legend legend = chartView.getLegend();
        legend.setEnabled(false);

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setGranularity(1f); // no fractional values
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // LargeValueFormatter shortens large counts with a magnitude suffix such as k, and one
        // instance serves both y axes.
        LargeValueFormatter yAxisFormatter = new LargeValueFormatter();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(ResourceHelper.getColor(R.color.garlerioGray, context));

        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setValueFormatter(yAxisFormatter);

        // configure x axes
        XAxis xAxis = chartView.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ResourceHelper.getColor(R.color.garlerioGray30, context));
        xAxis.setGridLineWidth(0.3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Keeps the first and last x labels inside the chart bounds rather than cutting them at
        // the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(ResourceHelper.getColor(R.color.garlerioGray, context));
    }

    /**
     * Returns true only when the chart was filled. On a false return nothing was drawn, but when
     * the entry list is null the caption and count texts have already been set.
     */
    @SuppressLint("SetTextI18n")
    public boolean showAnalytics(Analytics analytics) {
        if (domainView == null || countView == null || chartView == null) {
            // views are already unbound
            return false;
        }

        if (analytics == null) {
            return false;
        } else if (!analytics.getHasWebanalytics()) {
            return false;
        }

        if (analytics.getChart() == null) {
            return false;
        }

        // The period is looked up as a string resource named analytics_ plus the period, so each
        // period value needs a matching resource.
        domainView.setText(ResourceHelper.getStringByName("analytics_" + analytics.getPeriod(), context));
        // The sum is truncated to int to pick the plural string.
        countView.setText(ResourceHelper.getPluralString("analytics_visitor_count", analytics.getSum().intValue(), context));

        List<AnalyticsChartEntry> analyticsEntries = analytics.getChart().getEntries();
        if (analyticsEntries == null) {
            return false;
        }

        // The spinner is hidden only once there is data to draw; the earlier false returns leave
        // it as it was.
        hideLoading();

        List<Entry> entries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();

        // shortDate is the default, and shortTime is used when the chart reports time-based
        // points; both print in the default locale's short style.
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.shortDate();
        if (analytics.getChart().isTime()) {
            formatter = org.joda.time.format.DateTimeFormat.shortTime();
        }


        // pos advances for every element, including skipped null ones, so x positions keep gaps
        // where values are missing; their labels stay blank.
        int pos = 0;
        for (AnalyticsChartEntry entry : analyticsEntries) {
            if (entry != null && entry.getValue() != null) {
                entries.add(new Entry(pos, entry.getValue().floatValue()));
                // Each non-null point's label is turned into a Joda DateTime and printed with the
                // chosen formatter, one label per list position.
                String label = formatter.print(new org.joda.time.DateTime(entry.getLabel()));
                labels.add(label);
            } else {
                labels.add("");
            }

            pos++;
        }

        // The data set gets no name; the legend that would show it is disabled.
        LineDataSet dataSet = new LineDataSet(entries, null); // add entries to dataset
        dataSet.setColor(ResourceHelper.getColor(R.color.garlerioLightBlue, context));

        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(2);
        dataSet.setDrawValues(false);
        dataSet.setFillDrawable(ResourceHelper.getDrawable(R.drawable.bg_chart, context));
        // Alpha is on the 0 to 255 scale, so 38 draws the fill drawable at roughly 15 percent
        // opacity.
        dataSet.setFillAlpha(38);
        dataSet.setDrawFilled(true);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(false);

        // Clears the previous data before the new set is assigned, so each call replaces what was
        // drawn.
        chartView.clear();
        chartView.setData(data);

        // Maps an x value back to the label list by index. Example with points 5, null, 7: entries
        // sit at x 0 and 2, and labels are first, blank, third. x 2 prints the third label and x 1
        // prints blank. x 0 and any x past the last index also print blank.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                if (pos <= 0 || labels.size() - 1 < pos) {
                    return "";
                }

                return labels.get(pos);
            }
        };

        XAxis x = chartView.getXAxis();
        // Granularity 1 keeps x labels on whole positions so each one matches a label index.
        x.setGranularity(1);
        x.setValueFormatter(xAxisFormatter);

        return true;
    }

    /**
     * Delegates to the ButterKnife binding. A second call throws because the binding has already
     * cleared its target.
     */
    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * showContent runs while loading still holds its old value; it reveals the texts and chart and
     * hides the error, and then the spinner is shown here.
     */
    public void showLoading() {
        if (progressBar == null) {
            return;
        }
        showContent();
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (progressBar == null) {
            return;
        }
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner and the content and shows only the error text.
     */
    public void showError() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        setContentVisibility(View.GONE, View.VISIBLE);
    }

    /**
     * Restores the content, hides the error, and shows the spinner again only if a load is still
     * marked as running.
     */
    public void showContent() {
        if (progressBar == null) {
            return;
        }
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        setContentVisibility(View.VISIBLE, View.GONE);
    }

    /**
     * The two callers always pass opposite settings for content and error. If any of the four
     * views is unbound, nothing changes.
     */
    private void setContentVisibility(int contentVisibility, int errorVisibility) {
        if (countView == null || domainView == null || chartView == null || errorView == null) {
            return;
        }

        countView.setVisibility(contentVisibility);
        domainView.setVisibility(contentVisibility);
        chartView.setVisibility(contentVisibility);
        errorView.setVisibility(errorVisibility);
    }

}
