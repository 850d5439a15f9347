/*
 * Builds a dual-axis daily time-series chart and saves it as a JPEG. createHitsDataset and
 * createAverageDataset each turn parallel arrays of yyyyMMdd strings and values into a one-series
 * dataset stored in a field. makeChart then plots request counts on the primary axis and average
 * time in ms on a second axis. Both dataset methods are expected to run before makeChart, because
 * makeChart reads the two fields directly.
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
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * 캘린더별 차트 데이타 관리 및 차트 생성 클래스 <p>
 */
public class DayChart {

    /**
     * The output path is relative to the working directory unless setChartFileName supplies
     * another path.
     */
    public String chartFileName = "daychart.jpg";

    /**
     * Both datasets start null and are filled only by the create methods.
     */
    XYDataset hitsDataset = null;
    XYDataset averageDataset = null;

    /**
     * 생성자
     *
     * @param title (String)
     */
    public DayChart(String title) {
    }


    /**
     * 차트 생성 <p>
     *
     *
     * @return void
     */
    public void makeChart(){
        // The hits dataset becomes dataset 0 on the primary range axis; the legend and tooltips
        // are enabled, and URLs are not.
        JFreeChart chart =  ChartFactory.createTimeSeriesChart(
            ""
            ,
            "날짜"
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
        // The average dataset is placed at index 1 and mapped to range axis 1, so millisecond
        // averages scale separately from request counts. For example, a request count of 5000 does
        // not flatten an average of 120 ms.
        plot.setRangeAxis(1, averageAxis);
        plot.setDataset(1, averageDataset);
        plot.mapDatasetToRangeAxis(1, 1);

        XYItemRenderer renderer = plot.getRenderer();

        // The red series styling with item labels is applied only when the default renderer is a
        // StandardXYItemRenderer.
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
        // Domain ticks are printed as year.month.day to match the daily periods.
        axis.setDateFormatOverride(new SimpleDateFormat("yyyy.MM.dd"));

        chart.setBackgroundPaint(Color.white);
        chart.setBorderPaint(Color.black);
        chart.setBorderVisible(true);

        plot.setOutlinePaint(Color.white);

        try {
            // The chart is written at 700x400 with JPEG quality 1.0. A write failure is only
            // printed, so the caller is not told that the file is missing.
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
     * @param date (String[])
     * @param request (int[])
     *
     * @return void
     */
    public void createHitsDataset(String []date, int[] request) {

        TimeSeries hitsSeries = new TimeSeries("총 요청횟수", Day.class);
        for (int i=0; i<date.length; i++){
            // The date string is split by position: characters 0-3 give the year, 4-5 the month
            // and 6-7 the day. date and request must be the same length, and each day may appear
            // only once in a TimeSeries.
            hitsSeries.add(new Day(Integer.parseInt(date[i].substring(6,8)),Integer.parseInt(date[i].substring(4,6)),Integer.parseInt(date[i].substring(0,4))), request[i]);
        }

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(hitsSeries);

        hitsDataset = dataset;
    }

    /**
     * 평균처리시간 차트 데이타 생성 <p>
     *
     *
     * @param date (String[])
     * @param average (long[])
     *
     * @return void
     */
    public void createAverageDataset(String []date, long[] average) {

        TimeSeries averageSeries = new TimeSeries("평균처리시간", Day.class);
        for (int i=0; i<date.length; i++){
            // The long average is cast to int before it is added, so values above the int range do
            // not keep their value.
            averageSeries.add(new Day(Integer.parseInt(date[i].substring(6,8)),Integer.parseInt(date[i].substring(4,6)),Integer.parseInt(date[i].substring(0,4))), (int)average[i]);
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
        // This must be called before makeChart for the new name to take effect.
        chartFileName = fileName;
    }
}
