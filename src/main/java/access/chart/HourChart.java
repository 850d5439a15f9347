/*
 * Builds a dual-axis chart of 24 hourly points and saves it as a JPEG. createHitsDataset and
 * createAverageDataset each read indexes 0 to 23 of an array into a one-series dataset field.
 * makeChart then draws request counts on the primary axis and average time in ms on a second axis.
 * Both arrays need at least 24 elements, and both create methods should run before makeChart.
 */
package access.chart;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYLabelGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.StandardXYItemRenderer;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.XYDataset;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * 시간별 차트 데이타 관리 및 차트 생성 클래스 <p>
 */
public class HourChart {

    public String chartFileName = "hourchart.jpg";

    XYDataset hitsDataset = null;
    XYDataset averageDataset = null;

    /**
     * 생성자
     *
     * @param title (String)
     */
    public HourChart(String title) {
    }

    /**
     * 차트 생성 <p>
     *
     *
     * @return void
     */
    public void makeChart() {
        // Dataset 0 holds the hits. Its x-axis label is the hour, and the legend and tooltips are
        // enabled.
        JFreeChart chart =  ChartFactory.createTimeSeriesChart(
            ""
            ,
            "시"
            ,
            "횟수"
            ,
            hitsDataset
            ,
            true
            ,
            true
            ,
            false
        );

        StandardLegend legend
            = (StandardLegend)chart.getLegend();
        legend.setDisplaySeriesShapes(true);

        XYPlot plot = chart.getXYPlot();
        NumberAxis averageAxis = new NumberAxis("시간(ms)");
        averageAxis.setAutoRangeIncludesZero(false);
        // Averages get their own range axis at index 1, which is not forced to include zero, so
        // small differences in ms remain visible.
        plot.setRangeAxis(1, averageAxis);
        plot.setDataset(1, averageDataset);
        plot.mapDatasetToRangeAxis(1, 1);

        XYItemRenderer renderer = plot.getRenderer();

        if (renderer instanceof StandardXYItemRenderer) {
            StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
            rr.setSeriesPaint(0, Color.red);
            rr.setPlotShapes(true);
            rr.setShapesFilled(true);
            rr.setItemLabelsVisible(true);
            rr.setLabelGenerator(new StandardXYLabelGenerator());
            rr.setSeriesItemLabelPaint(0, Color.red);
        }


        StandardXYItemRenderer averageRenderer = new StandardXYItemRenderer();
        averageRenderer.setSeriesPaint(0, Color.blue);
        averageRenderer.setPlotShapes(true);
        plot.setRenderer(1, averageRenderer);

        DateAxis axis = (DateAxis)plot.getDomainAxis();
        // The axis shows only the hour number, 0 to 23, because every point lies on the same fixed
        // day.
        axis.setDateFormatOverride(new SimpleDateFormat("H"));

        chart.setBackgroundPaint(Color.white);
        chart.setBorderPaint(Color.black);
        chart.setBorderVisible(true);

        plot.setOutlinePaint(Color.white);

        try {
            ChartUtilities.saveChartAsJPEG(
                new File(chartFileName)
                , 1.0f, chart, 700, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 요청횟수 차트 데이타 생성 <p>
     *
     *
     * @param request (int[])
     *
     * @return void
     */
    public void createHitsDataset(int[] request) {

        TimeSeries hitsSeries = new TimeSeries("총 요청횟수", Hour.class);
        // Array index i becomes hour i of one fixed calendar day. An array shorter than 24
        // elements throws ArrayIndexOutOfBoundsException, and elements past index 23 are ignored.
        for (int i=0; i<24; i++){
            hitsSeries.add(new Hour(i,1,1,2004), request[i]);
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(hitsSeries);

        hitsDataset = dataset;
    }

    /**
     * 평균처리시간 차트 데이타 생성 <p>
     *
     *
     * @param average (int[])
     *
     * @return void
     */
    public void createAverageDataset(int[] average) {

        TimeSeries averageSeries = new TimeSeries("평균처리시간", Hour.class);
        for (int i=0; i<24; i++){
            // Unlike DayChart, the averages arrive as int, so no cast is needed here.
            averageSeries.add(new Hour(i,1,1,2004), average[i]);
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(averageSeries);

        averageDataset = dataset;
    }

    /**
     * 차트파일명 설정 <p>
     *
     *
     * @param fileName (String)
     *
     * @return void
     */
    public void setChartFileName(String fileName) {
        // Only charts drawn after this call use the new file name.
        chartFileName = fileName;
    }
}
