/*
 * Runs LogStatConsole.main end to end on log files written into a JUnit temporary directory, then
 * reads back the text, Excel or HTML report and checks it row by row. Text reports go through
 * runText, which supplies a fixed site name and result path and collapses whitespace, so that
 * assertRow can compare whole rows found by their prefix. fixZone pins the JVM's default zone and
 * locale before any test runs, and every expected date and hour assumes Asia/Seoul. Input errors
 * run in a child JVM through runJava, where the exit status can be read.
 */
package access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the console start as a user does, on log files written here, and reads the reports.
 */
class LogStatConsoleTest {

    // 4 lines on 2 days; /index.jsp twice (once with a query string), one 404 from its own IP;
    // one month name written out in full.
    static final String JEUS7_LOG =
          "10.0.0.1 [05/Mar/2012:14:22:07 +0900] \"GET /index.jsp HTTP/1.1\" 200 1234 15\n"
        + "10.0.0.2 [05/Mar/2012:14:40:00 +0900] \"GET /index.jsp?id=7 HTTP/1.1\" 200 1234 25\n"
        + "10.0.0.1 [06/March/2012:09:05:00 +0900] \"POST /login.jsp HTTP/1.1\" 200 99 40\n"
        + "10.0.0.3 [06/Mar/2012:09:30:00 +0900] \"GET /missing.jsp HTTP/1.1\" 404 0 3\n";

    /**
     * Defaults in force before fixZone, kept so that restoreZone can put them back for later test
     * classes.
     */
    static TimeZone zone;
    static Locale locale;

    /**
     * Each test gets a fresh directory, so names such as a.log and report.txt can repeat across
     * tests without clashing.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void fixZone() {
        // convertDate turns the log's offset into the JVM's zone: +0900 lines keep their clock time here.
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // Seoul has no daylight saving, so the nine-hour shift applied to the +0000 WebtoB lines
        // is the same on every date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        // month names are English whatever the JVM's locale
        Locale.setDefault(Locale.KOREA);
    }

    @AfterAll
    static void restoreZone() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    void jeus7TextReportCountsEveryTable() throws Exception {
        List<String> report = runText("-logFile", write("a.log", JEUS7_LOG));

        assertTrue(report.contains("# Report for Shop #"), report.toString());
        assertRange(report, "2012.03.05 14:22:07 ~ 2012.03.06 09:30:00");
        // Two of the four lines are /index.jsp, giving 50.000%; the average elapsed is (15+25)/2 =
        // 20, the maximum is 25, and the time shown is 14:40:00, which is both the later and the
        // slower request; the last column is the error count.
        assertRow(report, "/index.jsp", "/index.jsp 2 50.000% 20 25 2012.03.05 14:40:00 0");
        assertRow(report, "/login.jsp", "/login.jsp 1 25.000% 40 40 2012.03.06 09:05:00 0");
        // The 404 line counts as an error, not a request, so the date column is empty and the
        // whitespace collapse in runText leaves "0 0 1"; 404(1) is the breakdown by status.
        assertRow(report, "/missing.jsp", "/missing.jsp 0 0.000% 0 0 1 404(1)");
        // -sortType defaults to request: the busiest page first
        assertTrue(indexOf(report, "/index.jsp") < indexOf(report, "/login.jsp"));
        assertTrue(indexOf(report, "/login.jsp") < indexOf(report, "/missing.jsp"));
        // days, hours and IPs count only statuses below 400
        assertRow(report, "2012.03.05", "2012.03.05 2 20 40");
        assertRow(report, "2012.03.06", "2012.03.06 1 40 40");
        assertRow(report, "14:00 ~", "14:00 ~ 15:00 2 20 40");
        assertRow(report, "09:00 ~", "09:00 ~ 10:00 1 40 40");
        // An hour with no requests still gets a row, with zeros.
        assertRow(report, "10:00 ~", "10:00 ~ 11:00 0 0 0");
        // The status table counts every parsed line, 404 included, so 200 is 3 of 4 = 75%.
        assertRow(report, "200 ", "200 OK 3 75.000%");
        assertRow(report, "404 ", "404 Not Found 1 25.000%");
        // The percentage is taken over all four lines, although the IP table leaves out the 404.
        assertRow(report, "10.0.0.1", "10.0.0.1 2 50.000%");
        assertRow(report, "10.0.0.2", "10.0.0.2 1 25.000%");
        assertEquals(-1, indexOf(report, "10.0.0.3"));
        // Two IPs listed, three requests below 400.
        assertEquals("Total(2) 3", report.get(report.size() - 1));
    }

    @Test
    void jeus6LineLayoutWithQuotedUrlAndMsSuffix() throws Exception {
        // In the JEUS6 layout the bracketed time comes first, the quoted request has no protocol,
        // and elapsed carries an ms suffix.
        String log = "[2012.03.05 14:22:07] 10.0.0.1 \"GET /index.jsp\" 200 15ms\n"
                   + "[2012.03.05 14:50:00] 10.0.0.1 \"GET /index.jsp?x=1\" 200 35ms\n"
                   + "[2012.03.05 16:00:00] 10.0.0.3 \"GET /a.jsp\" 500 7ms\n";
        List<String> report = runText("-logType", "JEUS6", "-logFile", write("j6.log", log));

        // Two of three lines give 66.667%; the average is (15+35)/2 = 25 and the maximum is 35, at
        // 14:50:00.
        assertRow(report, "/index.jsp", "/index.jsp 2 66.667% 25 35 2012.03.05 14:50:00 0");
        assertRow(report, "/a.jsp", "/a.jsp 0 0.000% 0 0 1 500(1)");
        // The 16:00 line is a 500, so the 16:00 hour gains nothing from it.
        assertRow(report, "14:00 ~", "14:00 ~ 15:00 2 25 50");
        assertRow(report, "500 ", "500 Internal Server Error 1 33.333%");
        assertRow(report, "10.0.0.1", "10.0.0.1 2 66.667%");
    }

    @Test
    void webtobFromLogFileListConvertsTheOffset() throws Exception {
        // The last field of a WebtoB line is read as elapsed: /b.jsp below shows 3.
        String a = write("w1.log", "10.0.0.1 - - [05/Mar/2012:05:22:07 +0000] \"GET /index.jsp HTTP/1.1\" 200 15\n");
        String b = write("w2.log", "10.0.0.9 - - [05/Mar/2012:23:59:59 +0000] \"GET /b.jsp?q=1 HTTP/1.1\" 304 3\n");
        // a listed path that does not exist is skipped
        String list = write("list.txt", a + "\n" + dir.resolve("none.log") + "\n" + b + "\n");
        List<String> report = runText("-logType", "WebtoB", "-logFileList", list);

        // +0000 becomes +0900: 23:59:59 is 08:59:59 of the next day
        assertRange(report, "2012.03.05 14:22:07 ~ 2012.03.06 08:59:59");
        // 304 is below 400, so it counts as a request, 1 of 2 = 50%.
        assertRow(report, "/b.jsp", "/b.jsp 1 50.000% 3 3 2012.03.06 08:59:59 0");
        assertRow(report, "2012.03.06", "2012.03.06 1 3 3");
        assertRow(report, "08:00 ~", "08:00 ~ 09:00 1 3 3");
        assertRow(report, "304 ", "304 Not Modified 1 50.000%");
        assertRow(report, "10.0.0.9", "10.0.0.9 1 50.000%");
    }

    @Test
    void timeLimitsLeaveOutLinesAtAndBeyondThem() throws Exception {
        // Limits are written as yyyyMMddHHmmss; these two equal the first and last timestamps of
        // JEUS7_LOG exactly.
        List<String> report = runText("-logFile", write("a.log", JEUS7_LOG),
                "-startTimeLimit", "20120305142207", "-endTimeLimit", "20120306093000");

        // both limits are exclusive: the first and the last line fall out
        assertRange(report, "2012.03.05 14:40:00 ~ 2012.03.06 09:05:00");
        // Only the 14:40 request of /index.jsp is left, 1 of the 2 remaining lines.
        assertRow(report, "/index.jsp", "/index.jsp 1 50.000% 25 25 2012.03.05 14:40:00 0");
        // Its 09:30:00 line equals the end limit, so the page disappears entirely.
        assertEquals(-1, indexOf(report, "/missing.jsp"));
        assertRow(report, "200 ", "200 OK 2 100.000%");
    }

    @Test
    void ipLimitCutsTheListAndSortTypeOrdersPages() throws Exception {
        // -ipLimit 1 keeps only the busiest IP row; -sortType time orders pages by average
        // elapsed.
        List<String> report = runText("-logFile", write("a.log", JEUS7_LOG), "-ipLimit", "1", "-sortType", "time");

        assertRow(report, "10.0.0.1", "10.0.0.1 2 50.000%");
        assertEquals(-1, indexOf(report, "10.0.0.2"));
        // SubTotal covers the listed IPs only, while Total below still counts both IPs and all
        // three requests.
        assertRow(report, "SubTotal(1)", "SubTotal(1) 2");
        assertEquals("Total(2) 3", report.get(report.size() - 1));
        // slowest average first
        assertTrue(indexOf(report, "/login.jsp") < indexOf(report, "/index.jsp"));
        // Averages are 40 for /login.jsp, 20 for /index.jsp and 0 for /missing.jsp.
        assertTrue(indexOf(report, "/index.jsp") < indexOf(report, "/missing.jsp"));
    }

    @Test
    void badLinesAreDroppedAndEmptyLinesSkipped() throws Exception {
        // Of these lines, the unparsable text, the unknown month and the line without elapsed must
        // all be dropped, and the blank line skipped.
        String log = "garbage\n"
                   + "10.0.0.1 [05/Xyz/2012:14:22:07 +0900] \"GET /bad.jsp HTTP/1.1\" 200 1234 5\n"
                   // no elapsed field: the dropped line above must not lend it one
                   + "10.0.0.1 [05/Mar/2012:14:30:00 +0900] \"GET /short.jsp HTTP/1.1\" 200 1234\n"
                   + JEUS7_LOG.substring(0, JEUS7_LOG.indexOf('\n') + 1)
                   + "\n"
                   + "10.0.0.5 [05/Mar/2012:15:00:00 +0900] \"GET /after.jsp HTTP/1.1\" 200 1 1\n";
        List<String> report = runText("-logFile", write("b.log", log));

        // Only the two good lines remain, so /index.jsp is 1 of 2 = 50%.
        assertRow(report, "/index.jsp", "/index.jsp 1 50.000% 15 15 2012.03.05 14:22:07 0");
        assertEquals(-1, indexOf(report, "/bad.jsp"));
        assertEquals(-1, indexOf(report, "/short.jsp"));
        assertRow(report, "/after.jsp", "/after.jsp 1 50.000% 1 1 2012.03.05 15:00:00 0");
        // Dropped lines are left out of the status table too: 2 of 2 = 100%.
        assertRow(report, "200 ", "200 OK 2 100.000%");
    }

    @Test
    void excelWorkbookHoldsTheSameFigures() throws Exception {
        // -resultType EXCEL writes an HSSF .xls workbook, one sheet per table after the summary
        // sheet.
        File result = dir.resolve("report.xls").toFile();
        LogStatConsole.main(new String[] {"-siteName", "Shop", "-logFile", write("a.log", JEUS7_LOG),
                "-resultType", "EXCEL", "-resultFile", result.getPath()});

        HSSFWorkbook book;
        try (FileInputStream in = new FileInputStream(result)) {
            book = new HSSFWorkbook(in);
        }
        assertEquals("요청 페이지", book.getSheetName(1));
        assertEquals("Report for Shop", cell(book.getSheetAt(0), 0, 0));
        assertEquals("4", cell(book.getSheetAt(0), 4, 1));
        // Numeric cells come back as doubles, so 2 reads as 2.0 and 50% as 50.0.
        assertEquals("/index.jsp 2.0 50.0 20.0 25.0 2012.03.05 14:40:00 0.0", rowText(book.getSheetAt(1), 1));
        // The empty date cell adds an empty string, and the inner double space stays because
        // rowText only trims the ends.
        assertEquals("/missing.jsp 0.0 0.0 0.0 0.0  1.0 404(1)", rowText(book.getSheetAt(1), 3));
        assertEquals("2012.03.06 1.0 40.0 40.0", rowText(book.getSheetAt(2), 2));
        // Row 0 is the header and row 1 is the 00:00 hour, so row 15 is 14:00.
        assertEquals("14:00 ~ 15:00 2.0 20.0 40.0", rowText(book.getSheetAt(3), 15));
        assertEquals("404 Not Found 1.0 25.0", rowText(book.getSheetAt(4), 2));
        assertEquals("10.0.0.1 2.0 50.0", rowText(book.getSheetAt(5), 1));
        assertEquals(3, book.getSheetAt(5).getPhysicalNumberOfRows());
    }

    @Test
    void htmlPageNamesThreeChartsThatExist() throws Exception {
        File result = dir.resolve("report.html").toFile();
        LogStatConsole.main(new String[] {"-siteName", "Shop", "-logFile", write("a.log", JEUS7_LOG),
                "-resultType", "HTML", "-resultFile", result.getPath()});

        // The page is read as EUC-KR, matching the charset it declares, so the Korean text
        // compares correctly.
        String page = Files.readString(result.toPath(), Charset.forName("EUC-KR"));
        assertTrue(page.contains("charset=euc-kr") && page.contains("요청 페이지"));
        assertTrue(page.contains("Report for Shop"));
        assertTrue(page.contains("<td class=\"TableCell\">/index.jsp</td>"));
        assertTrue(page.contains("<td class=\"TableCellCenter\">2012.03.06</td>"));
        assertTrue(page.contains("<td class=\"TableCell\">Not Found</td>"));
        assertTrue(page.contains("<td class=\"TableCell\">10.0.0.2</td>"));
        // Each chart is named after the result file's base name, report, and written beside it;
        // ImageIO.read returns null for anything it cannot decode, so assertNotNull checks for a
        // readable image.
        for (String chart : new String[] {"daychart", "hourchart", "httpchart"}) {
            String name = "report_" + chart + ".jpg";
            assertTrue(page.contains("<img src=\"" + name + "\">"), name);
            assertNotNull(ImageIO.read(dir.resolve(name).toFile()), name);
        }
    }

    @Test
    void helpOrNoArgumentsPrintUsage() throws Exception {
        // Both an empty argument list and -help must print usage.
        for (String[] args : new String[][] {{}, {"-help"}}) {
            PrintStream out = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            System.setOut(new PrintStream(buf, true));
            try {
                LogStatConsole.main(args);
            } finally {
                // Restoring in finally keeps System.out from staying redirected if main throws.
                System.setOut(out);
            }
            assertTrue(buf.toString().contains("usage: access"), buf.toString());
            assertTrue(buf.toString().contains("-resultFile <resultfile>"));
        }
    }

    @Test
    void inputErrorsExitWithStatus255AndWriteNoReport() throws Exception {
        String log = write("a.log", JEUS7_LOG);
        String result = dir.resolve("r.txt").toString();
        // The first element of each case is the expected message and the rest are the arguments.
        String[][] cases = {
            {"missing parameter : -siteName", "-logFile", log, "-resultFile", result},
            {"missing parameter : -resultFile", "-siteName", "S", "-logFile", log},
            {"missing parameter : -logFile or -logFileList", "-siteName", "S", "-resultFile", result},
            {"Invalid value : -startTimeLimit", "-siteName", "S", "-logFile", log, "-resultFile", result, "-startTimeLimit", "2012x"},
            {"Invalid value : -ipLimit", "-siteName", "S", "-logFile", log, "-resultFile", result, "-ipLimit", "ten"},
            {"Unrecognized option: -color", "-siteName", "S", "-logFile", log, "-resultFile", result, "-color", "red"},
        };
        for (String[] c : cases) {
            // copyOfRange drops the message so only the arguments reach the child JVM.
            String out = runJava(Arrays.copyOfRange(c, 1, c.length));
            assertTrue(out.startsWith("exit 255") && out.contains("*** ERROR : " + c[0]), out);
            assertTrue(out.contains("usage: access"), out);
            // The report must not be created when validation fails.
            assertFalse(new File(result).exists(), c[0]);
        }
        // All options are valid here, but the named log file does not exist.
        String out = runJava("-siteName", "S", "-logFile", dir.resolve("none.log").toString(), "-resultFile", result);
        assertTrue(out.startsWith("exit 255") && out.contains("error occured : log file not found."), out);
        assertFalse(new File(result).exists());
    }

    /**
     * Starts the same java binary with this JVM's class path, and returns "exit N" followed by
     * everything the child printed.
     */
    private String runJava(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("access.LogStatConsole");
        cmd.addAll(List.of(args));
        // redirectErrorStream merges stderr into stdout, so messages on either stream are
        // captured.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        return "exit " + p.waitFor() + "\n" + out;
    }

    private List<String> runText(String... options) throws IOException {
        Path result = dir.resolve("report.txt");
        // Options from the caller are appended after the fixed site name and result path.
        List<String> args = new ArrayList<String>(List.of("-siteName", "Shop", "-resultFile", result.toString()));
        args.addAll(List.of(options));
        LogStatConsole.main(args.toArray(new String[0]));
        List<String> lines = new ArrayList<String>();
        for (String line : Files.readAllLines(result, Charset.defaultCharset())) {
            // Trimming and collapsing whitespace makes rows independent of column padding; an
            // empty column vanishes, leaving single spaces.
            lines.add(line.trim().replaceAll("\\s+", " "));
        }
        return lines;
    }

    private String write(String name, String text) throws IOException {
        return Files.writeString(dir.resolve(name), text).toString();
    }

    /**
     * Returns the index of the first line starting with prefix, or -1 when none does.
     */
    private static int indexOf(List<String> report, String prefix) {
        for (int i = 0; i < report.size(); i++) {
            if (report.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the first matching line is compared, so each prefix must pick out a single row.
     */
    private static void assertRow(List<String> report, String prefix, String expected) {
        int i = indexOf(report, prefix);
        assertTrue(i >= 0, prefix + " not in " + report);
        assertEquals(expected, report.get(i));
    }

    /**
     * Range lines are matched by their ending, after ": ", whatever label comes before.
     */
    private static void assertRange(List<String> report, String expected) {
        assertTrue(report.stream().anyMatch(l -> l.endsWith(": " + expected)), expected + " not in " + report);
    }

    private static String cell(HSSFSheet sheet, int row, int col) {
        return sheet.getRow(row).getCell((short) col).getStringCellValue();
    }

    private static String rowText(HSSFSheet sheet, int r) {
        HSSFRow row = sheet.getRow(r);
        StringBuilder sb = new StringBuilder();
        // The bound runs one past getLastCellNum so no cell is missed; missing cells are skipped,
        // and numeric cells go through String.valueOf of their double.
        for (short c = 0; c < row.getLastCellNum() + 1; c++) {
            if (row.getCell(c) == null) {
                continue;
            }
            sb.append(sb.length() > 0 ? " " : "");
            sb.append(row.getCell(c).getCellType() == HSSFCell.CELL_TYPE_NUMERIC ? String.valueOf(row.getCell(c).getNumericCellValue())
                                                         : row.getCell(c).getStringCellValue());
        }
        return sb.toString().trim();
    }
}
