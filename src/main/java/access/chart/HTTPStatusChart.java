/*
 * Renders a pie chart of a supplied PieDataset and writes it as a 600x400 JPEG to chartFileName.
 * makeChart delegates the styling to createChart and then saves the file; a write error is printed
 * rather than thrown.
 */
package access.chart;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.PieDataset;

/**
 * HTTP STATUS별 차트 데이타 처리 및 차트 생성 클래스 <p>
 */
public class HTTPStatusChart {

    public String chartFileName = "httpchart.jpg";

    /**
     * 생성자
     *
     * @param title (String)
     */
    public HTTPStatusChart(String title) {
    }

    /**
     * 차트 생성 <p>
     *
     *
     * @param piedataset (PieDataset)
     *
     * @return void
     */
    public void makeChart( PieDataset piedataset){
        JFreeChart chart =  createChart(piedataset);

        try {
            ChartUtilities.saveChartAsJPEG(
                new File(chartFileName)
                , 1.0f, chart, 600, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 차트 생성 <p>
     *
     *
     * @param dataset (PieDataset)
     * @return JFreeChart
     */
    private JFreeChart createChart(PieDataset dataset) {

        // The title is a single space. The legend and tooltips are on, and URLs are off.
        JFreeChart chart =  ChartFactory.createPieChart(
                " "
                ,
                dataset
                ,
                true
                ,
                true
                ,
                false
        );

        chart.setBackgroundPaint(Color.white);
        chart.setBorderPaint(Color.black);
        chart.setBorderVisible(true);

        PiePlot plot = (PiePlot) chart.getPlot();

        plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        // An empty dataset draws this message instead of slices.
        plot.setNoDataMessage("No data available");
        plot.setCircular(true);
        plot.setLabelLinkPaint(Color.black);
        plot.setLabelGap(0.1);
        // Slices start at 30 degrees, and the interior gap of 0.2 leaves room around the pie for
        // the linked labels.
        plot.setStartAngle(30);

        plot.setInteriorGap(0.2);
        plot.setOutlinePaint(Color.white);

        return chart;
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
        chartFileName = fileName;
    }
}
