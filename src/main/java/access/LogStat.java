/*
 * Turns access-log files into a traffic report. stat() reads every line and splits it into
 * whitespace tokens. It picks the date, time, client IP, URL, HTTP status and elapsed time by
 * configured token positions, and adds them to per-page, per-status, per-IP, per-day and per-hour
 * tables held in instance fields. Those tables are copied to arrays, sorted, and written once as
 * fixed-width text, as an Excel workbook, or as an EUC-KR HTML page with chart images. Token
 * positions come from init(), so setLogType must run before init(), and init() before stat().
 */
package access;

import access.chart.DayChart;
import access.chart.HTTPStatusChart;
import access.chart.HourChart;
import access.comp.CompByDate;
import access.comp.CompByIP;
import access.comp.CompByStatus;
import access.comp.CompFactory;
import access.stat.DateStat;
import access.stat.HTTPStatusDescription;
import access.stat.HourStat;
import access.stat.IPStat;
import access.stat.PageStat;
import access.stat.StatusStat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jfree.data.DefaultPieDataset;

/**
 * The tables, totalHits and the time-range fields are filled in place and never cleared. A second
 * stat() call on the same instance therefore adds to the counts of the first and keeps the earlier
 * time range. Fields are public, so callers such as main may set logFileList or paramMap directly
 * instead of going through the setters.
 */
public class LogStat 
{
    /**
     * stat() opens each path with FileReader in the platform default charset, in array order. A
     * null array makes stat() throw at logFileList.length before any file is read or any report is
     * written.
     */
    public String[] logFileList = null;			// 분석할 로그 파일
    public String siteName = null;				// 사이트 이름
    /**
     * Counts every line that passed the time filter and was parsed completely, whatever its HTTP
     * status. It is the denominator of every percentage in the reports: a page with 25 requests
     * out of 200 hits shows 12.500%.
     */
    public long totalHits = 0;	// 총 Hits
    /**
     * Set at the very end of stat(), in milliseconds, so it covers parsing, sorting, report
     * writing and chart generation.
     */
    public long totalElapsedTime = 0;	// 분석 소요시간
    
    /**
     * Keyed by the first eight characters of the yyyyMMddHHmmss stamp, so there is one DateStat
     * per calendar day. Only lines with a status below 400 are added here.
     */
    public Hashtable dateStat = new Hashtable();
    /**
     * A single object shared by all days. Every line with a status below 400 is fed into it, so
     * each of its 24 hourly buckets merges the same hour across all days in the logs.
     */
    public HourStat hourStat = new HourStat();
    /**
     * Keyed by the status token exactly as it appears in the line, so the key is a String, not a
     * number. Unlike the IP, day and hour tables, this one counts every status, errors included.
     */
    public Hashtable statusStat = new Hashtable();
    /**
     * Keyed by the request URL after the query string is cut off, so "/a.jsp?x=1" and "/a.jsp?x=2"
     * fall into one PageStat. Lines of every status are added, which lets PageStat see the errors.
     */
    public Hashtable pageStat = new Hashtable();
    /**
     * Keyed by the client IP token as written in the line. It only receives lines with a status
     * below 400, so a client that produced only errors never appears.
     */
    public Hashtable ipStat = new Hashtable();
    
    /**
     * Handed to CompFactory.getComparator to order the page table. The status, IP and date tables
     * always use their own fixed comparators regardless of this value.
     */
    String sortType = "request";  // 리포트 정렬 방식
    /**
     * Both limits are exclusive. A line whose stamp equals startTimeLimit or endTimeLimit is
     * dropped, as is anything outside them. The comparison is numeric on 14-digit yyyyMMddHHmmss
     * values, which keeps chronological order because every stamp has the same width.
     */
    boolean isStartTimeLimit = false; // 로그분석 → 분석시작 설정 유무
    long startTimeLimit = 0;  // 로그분석 → 분석시작 설정 값

    boolean isEndTimeLimit = false;  // 로그분석 → 분석종료 설정 유무
    long endTimeLimit = 0;  // 로그분석 → 분석종료 설정
    
    // 텍스트 정렬 방식 (리포트 출력 시 사용)
    public static final int ALIGN_LEFT = 0;
    /**
     * The two fixWidth families read these values differently. The string padder treats anything
     * other than LEFT and RIGHT as centre. The repeater treats anything other than CENTER and LEFT
     * as right.
     */
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_CENTER = 3;
    
    /**
     * Number of IP rows printed in the text, HTML and Excel reports; Total always sums every IP.
     * With 150 distinct IPs and the default 100, rows 1 to 100 are shown, a SubTotal(100) row sums
     * them, and Total(150) sums all 150. A limit of 0 prints no rows but still prints the SubTotal
     * and Total lines.
     */
    public int clientIPLimit = 100;  // 클라이언트 IP 제한 (행수)   
    /**
     * Recomputed on each stat() call, just after the IP array is sorted, as iplist.length >
     * clientIPLimit. Callers can read it after stat() returns.
     */
    public boolean isClientIPLimit = false;  // 클라이언트 IP 수가 제한을 초과했는지 여부
    
	public static final int RESULT_TYPE_TEXT = 0;
	public static final int RESULT_TYPE_HTML = 1;
	public static final int RESULT_TYPE_EXCEL = 2;
    /**
     * Selects one of the three branches in stat(). Any other value still parses the logs and
     * returns the elapsed time, but writes no report file.
     */
    public int resultType = RESULT_TYPE_HTML; 
    
    /**
     * Chooses the built-in token positions that init() may apply and the parsing rules stat() uses
     * for the timestamp, URL and elapsed time. A value other than 0, 6 or 7 makes every line throw
     * "LogType Error" inside the per-line try, so all lines are dropped.
     */
    public int logType = LOG_TYPE_JEUS7; 
    
	public static final int LOG_TYPE_JEUS7 = 7;
	public static final int LOG_TYPE_JEUS6 = 6;
	public static final int LOG_TYPE_WEBTOB = 0;
    
    public int getLogType() {
		return logType;
	}
	public void setLogType(int logType) {
		this.logType = logType;
	}
	/**
	 * Relative paths here resolve against the process working directory. setResultFile overwrites
	 * both this field and resultFile with the parts of an absolute path.
	 */
	public String resultDir = "report";  // 결과파일을 생성할 디렉토리명 (디폴트 현재경로 report폴더로)
    public String resultFile = "report"; // 결과 파일명
    
    /**
     * The sentinel is larger than any 14-digit stamp, so the first kept line always replaces it.
     * If no line is kept, it stays as is and the report prints a zero time range instead of this
     * number.
     */
    public long timeRangeStart = 99999999999999L;   // 전체 로그의 시작시간   
    public long timeRangeEnd = 0;   // 전체 로그의 종료시간    
    /**
     * One scratch map reused for every line. Keys are 1-based token positions as strings ("1",
     * "2", ...) and values are the tokens. It stays null until init() or a caller creates it.
     */
    public HashMap paramMap = null;  //라인 마다의 변수를 담아둘 HashMap
    /**
     * Maps the field names logDate, logTime, ip, method, requestURL, httpStatus and elapsed to
     * token positions written as strings. It is null until init() runs, and stat() reads it for
     * every line.
     */
    Properties props = null;
    
    /**
     * Neither constructor calls init(). Without it, paramMap and props stay null and stat() drops
     * every line in its per-line catch.
     */
    public LogStat()
    {
    }
    
    public LogStat(String[] logFileList)
    {
        this.logFileList = logFileList;
    }
    
    /**
     * Creates the scratch map and loads the field-position properties, so it must run after
     * setLogType and before stat(). When the file has propertyIgnore=Y, in any letter case, the
     * seven positions are replaced by the built-in ones for the current log type. A load failure
     * is printed and leaves props empty, or holding whatever was read before the error.
     */
    public void init(){

    	paramMap = new HashMap();
        props = new Properties();
        // Resolved against the working directory, so the program must be started from the folder
        // that contains lib.
        String PROPERTY_FILE = "./lib/accessFormat.properties";
        FileInputStream propIn = null;
        try {
			propIn = new FileInputStream(PROPERTY_FILE);
			props.load(propIn);
			
			//propertyIgnore가 Y이면 로그 타입별 기본 인덱스로 덮어씀
			if("Y".equalsIgnoreCase(props.getProperty("propertyIgnore"))){
				// PropMap.get returns null for a log type other than 0, 6 or 7. The
				// NullPointerException on the first put is caught below, so in that case none of
				// the seven entries is replaced.
				props.put("logDate", PropMap.get(this.getLogType()).get("logDate"));
		        props.put("logTime", PropMap.get(this.getLogType()).get("logTime"));
		        props.put("ip", PropMap.get(this.getLogType()).get("ip"));
		        props.put("method", PropMap.get(this.getLogType()).get("method"));
		        props.put("requestURL", PropMap.get(this.getLogType()).get("requestURL"));
		        props.put("httpStatus", PropMap.get(this.getLogType()).get("httpStatus"));
		        props.put("elapsed",PropMap.get(this.getLogType()).get("elapsed"));
			}
		} catch (Exception e) {
			System.out.println("access 파일 프로퍼티 로드 에러....");
			e.printStackTrace();
		} finally {
			if(propIn != null)
			{
				// The stream is closed whether or not loading succeeded. A close failure is
				// ignored because the properties are already in memory.
				try{ propIn.close(); } catch(Exception e){}
			}
		}
        
 	
    };
    
    /**
     * Splits on StringTokenizer's default whitespace set (space, tab, newline, carriage return,
     * form feed), so runs of spaces count as one separator and no token is ever empty. For the
     * line "a  b c" the map gets "1"→"a", "2"→"b", "3"→"c". Keys already present are overwritten,
     * and keys beyond this line's token count survive unless the map is cleared first.
     */
    public void makeParamList(String param) {
    	StringTokenizer st = new StringTokenizer(param);
    	int i =1;
    	  while (st.hasMoreTokens()) {
    	  	// The key is the position turned into a String, because property values are read as
    	  	// strings and used directly as lookup keys.
    	  	paramMap.put(i+"",st.nextToken());
    	  	++i;
    	  }
    }
    
    /**
     * Parsed together as one string, so the date token must begin with '[' and carry
     * day/month/year:hour:minute:second. The time token, after the joining space, must hold the
     * zone offset and the closing ']'.
     */
    private static final String ORG_LOG_DATE_FORMAT = "[dd/MMMM/yyyy:HH:mm:ss Z]";
    private static final String CVT_LOG_DATE_FORMAT = "yyyyMMddHHmmss";
    private static final Locale LOCALE = Locale.ENGLISH;
    
    // JEUS7/WebtoB 로그의 날짜 문자열을 yyyyMMddHHmmss 형식으로 변환
    public static String convertDate(String logDate,String logTime) throws Exception{
    	// The tokenizer removed the space inside the bracketed timestamp, and the concatenation
    	// puts it back before parsing. SimpleDateFormat accepts short month names under MMMM when
    	// parsing, read in English because of LOCALE. The output format has no time zone set, so
    	// the stamp is written in the JVM's default zone, not in the offset found in the log. A
    	// mismatch throws ParseException, which drops the line.
    	DateFormat sdFormat = new SimpleDateFormat(ORG_LOG_DATE_FORMAT,LOCALE);
    	Date original_date = sdFormat.parse(logDate+" "+logTime);
    	SimpleDateFormat new_format = new SimpleDateFormat(CVT_LOG_DATE_FORMAT);
    	return new_format.format(original_date);
      }
    
    /**
     * Built-in 1-based token positions for LOG_TYPE_JEUS6, used only when propertyIgnore=Y. Each
     * value is a key into paramMap.
     */
    private static HashMap<String,String> JEUS6 = new HashMap<String,String>();
    
    static {
    	JEUS6.put("logDate", 		"1");
    	JEUS6.put("logTime", 		"2");
    	JEUS6.put("ip"		, 		"3");
    	JEUS6.put("method", 		"4");
    	JEUS6.put("requestURL", 	"5");
    	JEUS6.put("httpStatus", 	"6");
    	JEUS6.put("elapsed",		"7");
    	
    }
    
    /**
     * Built-in token positions for LOG_TYPE_JEUS7. Here the IP is the first token and the date and
     * time come next, unlike the LOG_TYPE_JEUS6 layout.
     */
    private static HashMap<String,String> JEUS7 = new HashMap<String,String>();
    
    static {
    	JEUS7.put("logDate", 		"2");
    	JEUS7.put("logTime", 		"3");
    	JEUS7.put("ip"		, 		"1");
    	JEUS7.put("method", 		"4");
    	JEUS7.put("requestURL", 	"5");
    	JEUS7.put("httpStatus", 	"7");
    	JEUS7.put("elapsed",		"9");
    }
    
    /**
     * Built-in token positions for LOG_TYPE_WEBTOB. The date and time are tokens 4 and 5, and the
     * elapsed time is token 10.
     */
    private static HashMap<String,String> WebtoB = new HashMap<String,String>();
    
    static {
    	WebtoB.put("logDate", 		"4");
    	WebtoB.put("logTime", 		"5");
    	WebtoB.put("ip"		, 		"1");
    	WebtoB.put("method", 		"6");
    	WebtoB.put("requestURL", 	"7");
    	WebtoB.put("httpStatus", 	"9");
    	WebtoB.put("elapsed",		"10");
    }
    
    /**
     * Keyed by the LOG_TYPE_* constants, so init() and main can look up the position set for
     * getLogType(). Only the three types put below have an entry.
     */
    private static HashMap<Integer,HashMap<String,String>> PropMap = new HashMap<Integer,HashMap<String,String>>();
    
    static {
    	PropMap.put(LOG_TYPE_JEUS6, JEUS6);
    	PropMap.put(LOG_TYPE_JEUS7, JEUS7);
    	PropMap.put(LOG_TYPE_WEBTOB, WebtoB);
    }
    
    /**
     * Parses every file into the shared tables, then converts them to sorted arrays and writes one
     * report in the format set by resultType. It returns the wall-clock milliseconds spent, which
     * are also stored in totalElapsedTime. A failing line is skipped and a failing file is
     * reported, and neither stops the run. A failure while writing stops only the report.
     */
    public long stat()
    {
        long statStartTime = System.currentTimeMillis();
        
        // logFileList must be set, by the constructor, the setter or the field, before this call.
        int logFileCount = logFileList.length;
        BufferedReader br = null;
        
        String logDate = null;
        String logTime = null;
        
        long loggingTimeTmp = 0;

        for(int i = 0; i < logFileCount; i++)
        {
            try {
                // Uses a 64 KiB buffer and the platform default charset. The same br variable is
                // reused for each file and closed in the finally block.
                br = new BufferedReader(new FileReader(logFileList[i]), 65536);
                
                String line = null;
                
                // An empty or one-character line is skipped, and reading goes on with the next one.
                while ((line = br.readLine()) != null) { 
                    if(line.length() <= 1)
                    {
                        continue;
                    }
                    try {
                    	// Removes the previous line's tokens, also those of a skipped or dropped
                    	// line, so that a line with fewer fields cannot read its higher positions.
                    	this.paramMap.clear();
                    	// Runs after the clear, so paramMap holds only this line's tokens when the
                    	// field lookups below read it.
                    	makeParamList(line);
                        String loggingTime = null;
                        // If a field name is missing from props, getProperty returns null and
                        // trim() throws. The catch below then drops the line, so a property file
                        // without these keys yields an empty report.
                        logDate = (String)paramMap.get(props.getProperty("logDate").trim());
                        logTime = (String)paramMap.get(props.getProperty("logTime").trim());
                        if(getLogType()==LOG_TYPE_JEUS6){
                        	// Reads fixed offsets: a one-character prefix, four year digits, a
                        	// separator, two month digits, a separator and two day digits. The
                        	// time token is read as two-digit hour, minute and second, each
                        	// followed by one separator. The twelve plus two digits are joined
                        	// into the yyyyMMddHHmmss form that the other log types get from
                        	// convertDate.
                        	loggingTime = logDate.substring(1,5) + logDate.substring(6,8) + logDate.substring(9,11)
                            		+ logTime.substring(0,2) + logTime.substring(3,5) + logTime.substring(6,8);
                        } else if (getLogType()==LOG_TYPE_JEUS7 || getLogType()==LOG_TYPE_WEBTOB){
                        	loggingTime = convertDate(logDate,logTime);
                        } else {
                        	throw new Exception("LogType Error");
                        }
                        // A stamp with non-digit characters throws NumberFormatException here, and
                        // the line is dropped before it touches any table.
                        loggingTimeTmp = Long.parseLong(loggingTime);
                        
                        // Lines outside the window are skipped before the time range, totalHits or
                        // any table is updated. The summary range therefore spans only the kept
                        // lines.
                        if((isStartTimeLimit && startTimeLimit >= loggingTimeTmp) ||
                                        (isEndTimeLimit && endTimeLimit <= loggingTimeTmp))
                        {
                            continue;
                        }
                        
                        // 로그의 최소 시간 및 최대 시간을 구함
                        if(timeRangeStart > loggingTimeTmp)
                        {
                            timeRangeStart = loggingTimeTmp;
                        }
                        if(timeRangeEnd < loggingTimeTmp)
                        {
                            timeRangeEnd = loggingTimeTmp;
                        }
                       
                        
                        // The IP token is used as it stands. It is only stored later, for lines
                        // with a status below 400.
                        String ipTmp = (String)paramMap.get(props.getProperty("ip").trim());
                        String method = (String)paramMap.get(props.getProperty("method").trim());
                         method = method.substring(1);
                        

                        String requestURL = (String)paramMap.get(props.getProperty("requestURL").trim());
                        if(getLogType()==LOG_TYPE_JEUS6){
	                        // The cut needs indexOf > 0, so a '?' at the very start of the token
	                        // is not treated as a query separator. "/list.jsp?page=2" becomes
	                        // "/list.jsp". Without a '?', this log type drops the token's last
	                        // character, so "/list.jsp;" becomes "/list.jsp".
	                        if(requestURL.indexOf("?") > 0)
	                        {
	                        	requestURL = requestURL.substring(0, requestURL.indexOf("?"));
	                        }
	                        else
	                        {
	                        	requestURL = requestURL.substring(0, requestURL.length() - 1);
	                        }
	                    } else  {
	                    	// Other log types cut the query string the same way. With no '?' the
	                    	// URL is kept whole, because substring to the full length returns the
	                    	// same text.
	                    	if(requestURL.indexOf("?") > 0)
	                        {
	                        	requestURL = requestURL.substring(0, requestURL.indexOf("?"));
	                        }
	                        else
	                        {
	                        	requestURL = requestURL.substring(0, requestURL.length());
	                        }
	                    }
                        
                        
                       
                        String httpStatus = (String)paramMap.get(props.getProperty("httpStatus").trim());
                        
                        String elapsed = (String)paramMap.get(props.getProperty("elapsed").trim());
                        // A LOG_TYPE_JEUS6 elapsed token carries an "ms" suffix: "153ms" becomes
                        // "153". A token without "ms" gives indexOf -1, substring throws, and the
                        // line is dropped.
                        if(getLogType()==LOG_TYPE_JEUS6)
                        	elapsed = elapsed.substring(0, elapsed.indexOf("ms"));
                        
                   
                        // An elapsed value that is not a number throws here, before any entry is added.
                        long elapsedTime = Long.parseLong(elapsed);
                        
                        // 페이지 별 통계 생성 (리퀘스트(요청), 평균 응답시간, 최대 응답시간, 최대 응답 시간, 에러 횟수, 에러 코드
                        PageStat page = null;
                        
                        // Get-or-create: the first line for a URL creates its PageStat and stores
                        // it under that URL. Later lines update the same object in place.
                        if(pageStat.get(requestURL) != null)
                        {
                            page = (PageStat)pageStat.get(requestURL);
                        }
                        else
                        {
                            page = new PageStat();
                            pageStat.put(requestURL, page);
                        }
                        // Every status reaches PageStat, together with the elapsed time and the
                        // 14-digit stamp. From these it builds the request counts, times and error
                        // fields read later by the reports.
                        page.addInfo(requestURL, httpStatus, elapsedTime, loggingTimeTmp);
                        
                        // HTTP 상태 코드 별 카운트
                        StatusStat status = null;
                        
                        // Same get-or-create pattern for statuses. The StatusStat is created with
                        // the status text so the reports can print it back.
                        if(statusStat.get(httpStatus) != null)
                        {
                            status = (StatusStat)statusStat.get(httpStatus);
                        }
                        else
                        {
                            status = new StatusStat(httpStatus);
                            statusStat.put(httpStatus, status);
                        }
                        status.increase();     
                        
            
                        // HTTP Status 가 400 이상인 것은 다른 집계에서 제외
                        if(Integer.parseInt(httpStatus) < 400)
                        {
                            // ip 별 통계 생성
                            IPStat ip = null;
                            
                            // Only lines with a status below 400 reach this block. A 404 line
                            // still counts in pageStat, statusStat and totalHits, but not per IP,
                            // per day or per hour.
                            if(ipStat.get(ipTmp) != null)
                            {
                                ip = (IPStat)ipStat.get(ipTmp);
                            }
                            else
                            {
                                ip = new IPStat(ipTmp);
                                ipStat.put(ipTmp, ip);
                            }
                            ip.increase();
                            
                            // 날짜 별 통계 생성  
                            DateStat date = null;
                            
                            // The first eight characters of the stamp form the day key. For a
                            // stamp of fourteen digits, "yyyyMMdd" identifies the day and the
                            // remaining "HHmmss" is ignored here.
                            if(dateStat.get(loggingTime.substring(0, 8)) != null)
                            {
                                date = (DateStat)dateStat.get(loggingTime.substring(0, 8));
                            }
                            else
                            {
                                date = new DateStat(loggingTime.substring(0, 8));
                                dateStat.put(loggingTime.substring(0, 8), date);
                            }
                            date.addInfo(elapsedTime, loggingTimeTmp);
                            // The same elapsed time and stamp feed both the day entry and the
                            // shared hour buckets. Both tables therefore sum to the same request
                            // count.
                            hourStat.addInfo(elapsedTime, loggingTimeTmp);
                                                   
                        }
                        // Incremented only after every table has been updated. A line that throws
                        // earlier never counts as a hit.
                        totalHits++;
                    }
                    catch(Exception e)
                    {
                        // Dropped lines are silent unless LogUtil.debug is on. In that case the
                        // raw line and the stack trace are printed, and parsing continues either
                        // way.
                        if(LogUtil.debug)
                        {
                            System.out.println("[Error Line] :[" + line + "]");
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
            }
            catch(Exception e)
            {
                // Catches any failure while opening or reading the file, not only a missing file.
                // Lines read before a mid-file failure stay counted, and processing moves on to
                // the next file.
                System.out.println("FileNotFound : " + logFileList[i]);
            }
            finally
            {
                if(br != null)
                {
                    try{ br.close(); } catch(Exception e){}
                }
            }
        }
        
        // 수집 된 정보를 Sort 함
        // 리포트용 포매팅
        DecimalFormat formatRate = new DecimalFormat("##0.000");
        // formatRate prints three decimals, at least one integer digit and no grouping: 12.5
        // becomes "12.500". decimalFormat groups by thousands with no decimals: 1234567 becomes
        // "1,234,567". decimalTime pads hours to two digits: 7 becomes "07".
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");
        DecimalFormat decimalTime = new DecimalFormat("00");
        
        StringBuffer timeRangeStartTmp = null;
        // An untouched sentinel means no line was kept. Fourteen zeros are formatted in its place
        // so the inserts below still have enough digits.
        if(timeRangeStart == 99999999999999L)
        {
            timeRangeStartTmp = new StringBuffer("00000000000000");
        }
        else
        {
            timeRangeStartTmp = new StringBuffer(String.valueOf(timeRangeStart));
        }
        // Each offset accounts for the characters already inserted. Tracing "00000000000000" gives
        // "0000.0000000000", then "0000.00.00000000", "0000.00.00 000000", "0000.00.00 00:0000"
        // and finally "0000.00.00 00:00:00".
        timeRangeStartTmp.insert(4, ".");
        timeRangeStartTmp.insert(7, ".");
        timeRangeStartTmp.insert(10, " ");
        timeRangeStartTmp.insert(13, ":");
        timeRangeStartTmp.insert(16, ":");
        String timeRangeStartString = timeRangeStartTmp.toString();
        
        StringBuffer timeRangeEndTmp = null;
        // An end value of 0 likewise means no line was kept, and it gets the same fourteen-zero
        // placeholder and formatting.
        if(timeRangeEnd == 0)
        {
            timeRangeEndTmp = new StringBuffer("00000000000000");
        }
        else
        {
            timeRangeEndTmp = new StringBuffer(String.valueOf(timeRangeEnd));
        }
        timeRangeEndTmp.insert(4, ".");
        timeRangeEndTmp.insert(7, ".");
        timeRangeEndTmp.insert(10, " ");
        timeRangeEndTmp.insert(13, ":");
        timeRangeEndTmp.insert(16, ":");
        String timeRangeEndString = timeRangeEndTmp.toString();
        
        // Hashtable iteration order is unspecified, so each table is copied into an array of
        // exactly size() elements and sorted explicitly before printing.
        Enumeration ePage = pageStat.elements();
        PageStat[] pagelist = new PageStat[pageStat.size()];
        
        int pageIndex = 0;
        
        while(ePage.hasMoreElements())
        {
            pagelist[pageIndex] = (PageStat)ePage.nextElement();
            pageIndex++;
        }
        // The page order depends entirely on the comparator CompFactory returns for sortType.
        Arrays.sort(pagelist, CompFactory.getComparator(sortType));
        
        Enumeration eStatus = statusStat.elements();
        StatusStat[] statuslist = new StatusStat[statusStat.size()];
        
        int statusIndex = 0;
        
        while(eStatus.hasMoreElements())
        {
            statuslist[statusIndex] = (StatusStat)eStatus.nextElement();
            statusIndex++;
        }
        // Status rows are always ordered by CompByStatus, independent of sortType.
        Arrays.sort(statuslist, new CompByStatus());
        
        Enumeration eIP = ipStat.elements();
        IPStat[] iplist = new IPStat[ipStat.size()];
        
        int ipIndex = 0;
        
        while(eIP.hasMoreElements())
        {
            iplist[ipIndex] = (IPStat)eIP.nextElement();
            ipIndex++;
        }
        // IPs are sorted before the limit is applied, so the clientIPLimit rows shown are the
        // first ones in CompByIP order.
        Arrays.sort(iplist, new CompByIP());
        
        // Must run after the IP array is built. The text and HTML branches read this flag to
        // decide whether to print the SubTotal row.
        isClientIPLimit = iplist.length > getClientIPLimit();
        
        Enumeration eDate = dateStat.elements();
        DateStat[] datelist = new DateStat[dateStat.size()];
        
        int dateIndex = 0;
        
        while(eDate.hasMoreElements())
        {
            datelist[dateIndex] = (DateStat)eDate.nextElement();
            dateIndex++;
        }
        // Days are ordered by CompByDate. The HTML branch copies them in this order into the chart
        // arrays, so the chart follows the same order.
        Arrays.sort(datelist, new CompByDate());
        
        Calendar calendar = Calendar.getInstance();
        
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        
        // The analysis time shown in the summary is the current local time when the report starts,
        // not a time taken from the logs.
        String statStatDate = dateFormat.format(calendar.getTime());
        
        BufferedWriter bw = null;
        FileOutputStream fout = null;
        try
        {
            // A local variable that shadows the resultDir field. It is only used to create the
            // folder if it is missing.
            File resultDir = new File(getResultDir());
            // If the directory can't be created, opening the output file below fails, and the
            // report is skipped with the error printed.
            if(!resultDir.exists())
            {
                resultDir.mkdirs();
            }
            
            // 텍스트 타입 
            if(getResultType() == RESULT_TYPE_TEXT)
            {
                // FileWriter without a charset writes in the platform default. fixWidth measures
                // widths with getBytes() in the same default, so padded columns line up in the
                // file's own encoding.
                bw = new BufferedWriter(new FileWriter(getResultFilePath()));
                
                // The banner is 20 spaces plus 80 '#'. The title line is "# " + 76 centred
                // characters + " #", which is also 80 wide.
                writeln(bw, fixWidth(20, " ") + fixWidth(80, "#"));
                writeln(bw, fixWidth(20, " ") + "# " + fixWidth("Report for " + getSiteName(), 76, ALIGN_CENTER) + " #");
                writeln(bw, fixWidth(20, " ") + fixWidth(80, "#"));
                
                bw.newLine();
                bw.newLine();
                bw.newLine();
                
                writeln(bw, "분석일          : " + statStatDate);
                bw.newLine();
                writeln(bw, "시간범위        : " + timeRangeStartString + " ~ " + timeRangeEndString);
                bw.newLine();
                writeln(bw, "총 히트 수      : " + decimalFormat.format(getTotalHits()));
                bw.newLine();
                writeln(bw, "총 Client IP 수 : " + decimalFormat.format(iplist.length));
                bw.newLine();
                bw.newLine();
                writeln(bw, fixWidth(50, "#"));
                writeln(bw, "# " + fixWidth("요청페이지", 46, ALIGN_CENTER) + " #");
                writeln(bw, fixWidth(50, "#"));
                bw.newLine();
                // The column widths 50, 10, 8, 16, 16, 20, 8 and 20 sum to 148. Adding seven
                // 3-space gaps gives 169, the width of the '=' rule below.
                writeln(bw, fixWidth("요청페이지", 50) + "   " + fixWidth("요청횟수", 10, ALIGN_RIGHT) + "   "  +
                                       fixWidth("요청비율", 8, ALIGN_RIGHT) + "   " + fixWidth("평균처리시간(ms)", 16, ALIGN_RIGHT) + "   " + 
                                       fixWidth("최장처리시간(ms)", 16, ALIGN_RIGHT) + "   " +
                                       fixWidth("최장처리시각", 20) + "   " +
                                       fixWidth("오류횟수", 8, ALIGN_RIGHT) + "   " +
                                       fixWidth("오류코드", 20));

                writeln(bw, fixWidth(169, "="));
                
                int totalRequestCount = 0;
                int totalErrorCount = 0;
                
                for(int i = 0; i < pagelist.length; i++)
                {
                    // fixWidth pads but never truncates. A URL longer than 50 bytes pushes the
                    // rest of that row to the right.
                    writeln(bw, fixWidth(pagelist[i].getRequestPageName(), 50) + 
                                           fixWidth(3, " ") + fixWidth(decimalFormat.format(pagelist[i].getTotalRequestCount()), 10, ALIGN_RIGHT) +
                                           fixWidth(3, " ") + fixWidth(formatRate.format((totalHits == 0)?0:(pagelist[i].getTotalRequestCount() * 100.0 / totalHits)) + "%", 8, ALIGN_RIGHT) +
                                           fixWidth(3, " ") + fixWidth(decimalFormat.format(pagelist[i].getAverageResponseTimeMill()), 16, ALIGN_RIGHT) +
                                           fixWidth(3, " ") + fixWidth(decimalFormat.format(pagelist[i].getMaxResponseTimeMill()), 16, ALIGN_RIGHT) + 
                                           fixWidth(3, " ") + fixWidth(pagelist[i].getTimeOfMaxResponse(), 20, ALIGN_RIGHT) +
                                           fixWidth(3, " ") + fixWidth(pagelist[i].getErrorRequestCount(), 8, ALIGN_RIGHT) +
                                           fixWidth(3, " ") + fixWidth(pagelist[i].getErrorCode(), 20));
                        // Summed across the loop for the total row. The error column shows the sum
                        // of every page's error count.
                        totalRequestCount += pagelist[i].getTotalRequestCount();
                        totalErrorCount += pagelist[i].getErrorRequestCount();
                }
                
                writeln(bw, fixWidth(169, "-"));
                
                // The total row keeps the same column widths as the header and fills the columns
                // it has no total for with blanks, so the two totals stay under their headers.
                writeln(bw, fixWidth("", 50) +
                                       fixWidth(3, " ") + fixWidth(decimalFormat.format(totalRequestCount), 10, ALIGN_RIGHT) +
                                       fixWidth(3, " ") + fixWidth("", 8) +
                                       fixWidth(3, " ") + fixWidth("", 16) +
                                       fixWidth(3, " ") + fixWidth("", 16) + 
                                       fixWidth(3, " ") + fixWidth("", 20) +  
                                       fixWidth(3, " ") + fixWidth(decimalFormat.format(totalErrorCount), 8, ALIGN_RIGHT) +
                                       fixWidth(3, " ") + fixWidth("", 20));
                
                bw.newLine();
                bw.newLine();
                writeln(bw, fixWidth(50, "#"));
                writeln(bw, "# " + fixWidth("일별 통계", 46, ALIGN_CENTER) +" #");
                writeln(bw, fixWidth(50, "#"));
                bw.newLine();
                // The widths 12, 15, 20 and 20 plus three 3-space gaps give 76, matching the rule
                // below.
                writeln(bw, fixWidth("년월일", 12, ALIGN_CENTER) + fixWidth(3, " ") + 
                                       fixWidth("총 요청횟수", 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("평균처리시간 (ms)", 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("총 소요시간 (ms)", 20, ALIGN_RIGHT)
                );
                writeln(bw, fixWidth(76, "="));
                
                long dateRequestCount = 0;
                long dateSumOfResponseTime = 0;
                
                String[] date = new String[datelist.length];
                int[] dateRequest = new int[datelist.length];
                long[] dateAverage = new long[datelist.length];
                
                for(int i = 0; i < datelist.length; i++)
                {
                    // formatYmd turns the eight-digit day key into "yyyy.MM.dd" for display.
                    writeln(bw, fixWidth(formatYmd(datelist[i].getDate()), 12, ALIGN_CENTER) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(datelist[i].getTotalRequest()), 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(datelist[i].getAverageOfResponseTime()), 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(datelist[i].getSumOfTotalResponseTime()), 20, ALIGN_RIGHT)
                    );
                    
                    dateRequestCount += datelist[i].getTotalRequest();
                    dateSumOfResponseTime += datelist[i].getSumOfTotalResponseTime();
                    
                    date[i] = datelist[i].getDate();
                    dateRequest[i] = datelist[i].getTotalRequest();
                    dateAverage[i] = datelist[i].getAverageOfResponseTime();
                }

                writeln(bw, fixWidth(76, "-"));                
                // Total(n) prints the number of days. The average is the overall sum divided by
                // the overall count with long division: 1000 ms over 3 requests gives 333.
                writeln(bw, fixWidth("Total(" + datelist.length + ")", 12, ALIGN_CENTER) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(dateRequestCount), 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format((dateRequestCount == 0) ? 0:(dateSumOfResponseTime / dateRequestCount)), 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(dateSumOfResponseTime), 20, ALIGN_RIGHT)
                );
                bw.newLine();
                bw.newLine();
                writeln(bw, fixWidth(50, "#"));
                writeln(bw, "# " + fixWidth("시간별 통계", 46, ALIGN_CENTER) + " #");
                writeln(bw, fixWidth(50, "#"));
                bw.newLine();
               
                // The widths 15, 15, 20 and 20 plus three gaps give 79, matching the rule below.
                writeln(bw, fixWidth("시간", 15, ALIGN_CENTER) + fixWidth(3, " ") + 
                                       fixWidth("총 요청횟수", 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("평균처리시간 (ms)", 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("총 소요시간 (ms)", 20, ALIGN_RIGHT)
                );
                writeln(bw, fixWidth(79, "="));
                
                int[] requestByHour = hourStat.getRequestByHour();
                
                long[] sumOfResponseTimeByHour = hourStat.getSumOfResponseTimeByHour();
                
                int[] averageResponseTimeByHour = hourStat.getAverageResponseTimeByHour();
                
                // Always 24 rows, labelled "00:00 ~ 01:00" through "23:00 ~ 24:00", because
                // decimalTime formats i + 1 = 24 as "24". Hours with no requests print zeros.
                for(int i = 0; i < 24; i++)
                {
                    writeln(bw, fixWidth(decimalTime.format(i) + ":00 ~ " + decimalTime.format(i + 1) + ":00", 15, ALIGN_CENTER) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(requestByHour[i]), 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(averageResponseTimeByHour[i]), 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(sumOfResponseTimeByHour[i]), 20, ALIGN_RIGHT)
                    );  
                }
                writeln(bw, fixWidth(79, "-"));  
                writeln(bw, fixWidth("Total(" + datelist.length + ")", 15, ALIGN_CENTER) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(hourStat.getTotalRequest()), 15, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format((hourStat.getTotalRequest() == 0) ? 0:(hourStat.getTotalSumOfResponseTime() / hourStat.getTotalRequest())), 20, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(hourStat.getTotalSumOfResponseTime()), 20, ALIGN_RIGHT));
                
                bw.newLine();
                bw.newLine();
                writeln(bw, fixWidth(50, "#"));
                writeln(bw, "# " + fixWidth("HTTP 응답코드", 46, ALIGN_CENTER) + " #");
                writeln(bw, fixWidth(50, "#"));
                bw.newLine();

                // The widths 11, 30, 8 and 8 plus three gaps give 66, the width of the status
                // rules.
                writeln(bw, fixWidth("Status", 11) + fixWidth(3, " ") + fixWidth("설명", 30) +
                                       fixWidth(3, " ") + fixWidth("횟수", 8, ALIGN_RIGHT) +
                                       fixWidth(3, " ") + fixWidth("비율", 8, ALIGN_RIGHT)
                );
                writeln(bw, fixWidth(66, "="));
                
                int statusCount = 0;
                
                for(int i = 0; i < statuslist.length; i++)
                {
                    // The description comes from the HTTPStatusDescription singleton, looked up by
                    // the same status string used as the table key.
                    writeln(bw, fixWidth(statuslist[i].getStatus(), 11) + fixWidth(3, " ") +
                                           fixWidth(HTTPStatusDescription.getInstance().getStatusDescription(statuslist[i].getStatus()), 30) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(statuslist[i].getCount()), 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth(formatRate.format((totalHits == 0)? 0:(statuslist[i].getCount() * 100.0 / totalHits)) + "%", 8, ALIGN_RIGHT)
                    );
                    
                    // Because statusStat counts every hit, statusCount equals totalHits when every
                    // line that reached the status table went on to count as a hit.
                    statusCount += statuslist[i].getCount();
                }
                
                writeln(bw, fixWidth(66, "-"));
                writeln(bw, fixWidth("", 11) + fixWidth(3, " ") +
                                       fixWidth("", 30) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(statusCount), 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("", 8)
                );
                bw.newLine();
                bw.newLine();
                writeln(bw, fixWidth(50, "#"));
                writeln(bw, "# " + fixWidth("Client IP", 46, ALIGN_CENTER) +" #");
                writeln(bw, fixWidth(50, "#"));
                bw.newLine();
                
                // The widths 20, 8 and 8 plus two gaps give 42, matching the IP rules.
                writeln(bw, fixWidth("IP", 20) + fixWidth(3, " ") + 
                                       fixWidth("요청횟수", 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("비율", 8, ALIGN_RIGHT)
                );
                writeln(bw, fixWidth(42, "="));
                
                int ipRequestCount = 0;
                int ipRequestSubCount = 0;
                
                for(int i = 0; i < iplist.length; i++)
                {
                    // Rows are printed only for indexes below the limit, but the loop visits every
                    // IP so that ipRequestCount covers all of them.
                    if(i < getClientIPLimit())
                    {
                        writeln(bw, fixWidth(iplist[i].getIP(), 20) + fixWidth(3, " ") +
                                               fixWidth(decimalFormat.format(iplist[i].getCount()), 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                               fixWidth(formatRate.format((totalHits == 0)?0:(iplist[i].getCount() * 100.0 / totalHits)) + "%", 8, ALIGN_RIGHT)
                        );
                        ipRequestSubCount += iplist[i].getCount();
                    }
                    ipRequestCount += iplist[i].getCount();    
                }

                // The SubTotal row appears only when some IPs were hidden. Otherwise it would
                // repeat the Total.
                if(isClientIPLimit)
                {
                    writeln(bw, fixWidth(42, "-"));
                    writeln(bw, fixWidth("SubTotal(" + getClientIPLimit() + ")", 20, ALIGN_LEFT) + fixWidth(3, " ") +
                                           fixWidth(decimalFormat.format(ipRequestSubCount), 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                           fixWidth("", 8)
                    );
                }
                writeln(bw, fixWidth(42, "-"));
                writeln(bw, fixWidth("Total(" + iplist.length + ")", 20, ALIGN_LEFT) + fixWidth(3, " ") +
                                       fixWidth(decimalFormat.format(ipRequestCount), 8, ALIGN_RIGHT) + fixWidth(3, " ") +
                                       fixWidth("", 8)
                );
                
            }// 엑셀 타입
            else if(getResultType() == RESULT_TYPE_EXCEL) {
            	 // Builds the whole workbook in memory and writes it to the result path only at
            	 // the end, so a failure while filling the sheets leaves no Excel file.
            	 HSSFWorkbook workbook = new HSSFWorkbook();
		         HSSFSheet summarysheet = workbook.createSheet();
		         // Sheet indexes follow creation order, so each setSheetName index must match the
		         // createSheet call just above it. UTF-16 naming lets the Hangul sheet names be
		         // stored.
		         workbook.setSheetName(0, "Summary",workbook.ENCODING_UTF_16);
		         
		         // 요청 페이지 시트
		         HSSFSheet pagesheet = workbook.createSheet();
		         workbook.setSheetName(1, "요청 페이지",workbook.ENCODING_UTF_16);
		         
		         // 일별 통계 시트
		         HSSFSheet daysheet = workbook.createSheet();
		         workbook.setSheetName(2, "일별 통계",workbook.ENCODING_UTF_16);
		         
		         // 시간별 통계 시트
		         HSSFSheet hoursheet = workbook.createSheet();
		         workbook.setSheetName(3, "시간별 통계",workbook.ENCODING_UTF_16);
		         
		         // HTTP 응답코드 시트
		         HSSFSheet httpsheet = workbook.createSheet();
		         workbook.setSheetName(4, "HTTP 응답코드",workbook.ENCODING_UTF_16);
		         
		         // Client IP 시트
		         HSSFSheet clientipsheet = workbook.createSheet();
		         workbook.setSheetName(5, "Client IP",workbook.ENCODING_UTF_16);
		         

		         //셀 중앙정렬 
		         HSSFCellStyle centerAlignStyle = workbook.createCellStyle();
		         // Three shared styles are created once and reused. Calling createCellStyle per
		         // cell would add a new style record to the workbook each time.
		         centerAlignStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		         
		         //셀 오른쪽 정렬 
		         HSSFCellStyle rightAlignStyle = workbook.createCellStyle();
		         rightAlignStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		         
		         //셀 왼쪽 정렬
		         HSSFCellStyle leftAlignStyle = workbook.createCellStyle(); 
		         leftAlignStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		         
		         // The row counter is post-incremented at each createRow and reset to 0 before
		         // each sheet, so every sheet starts at row 0.
		         int iLineCnt = 0;
		         
		         // -------------------------------------------------
		         // Summary
		         // -------------------------------------------------
		      		       
		         summarysheet.setColumnWidth((short)0, (short)5000); // 5000 = 약200픽셀 
		         // POI column widths are in 1/256ths of a character width, so 12000 is about 47
		         // characters.
		         summarysheet.setColumnWidth((short)1, (short)12000); // 12000 = 480픽셀 
		         
		         HSSFRow row = summarysheet.createRow(iLineCnt++);
	             HSSFCell cellSummaryTitle = row.createCell((short)0);
	             cellSummaryTitle.setEncoding(workbook.ENCODING_UTF_16);
	             
	             // 폰트 지정 
	             HSSFFont titlefont = workbook.createFont();         
	             titlefont.setFontHeightInPoints((short)24); // 크기
	             titlefont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	             
	             // 스타일생성 
	             HSSFCellStyle titleStyle = workbook.createCellStyle();
	             titleStyle.setFont(titlefont);
	             // 텍스트 넣기            
	             cellSummaryTitle.setCellStyle(titleStyle);             
	             cellSummaryTitle.setCellValue("Report for " + getSiteName());
	             
	             // Two createRow calls in a row leave row 1 blank as a spacer. The summary items
	             // start at row 2, on the second row object.
	             row = summarysheet.createRow(iLineCnt++);
	             row = summarysheet.createRow(iLineCnt++);
	      		 
	             // 분석일
	      		 HSSFCell summaryItem = row.createCell((short) 0);	      		 
	      		// Each string cell is marked UTF-16 before its value is set, so non-Latin text
	      		// such as the Hangul labels keeps its characters.
	      		summaryItem.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryItem.setCellValue("분석일");

	      		 HSSFCell summaryValue = row.createCell((short) 1);	 
	      		 summaryValue.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryValue.setCellValue(statStatDate);
	      	      	
	      		 
	      		 // 시간범위
	      		 row = summarysheet.createRow(iLineCnt++);
	      		 summaryItem = row.createCell((short) 0);
	      		summaryItem.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryItem.setCellValue("시간범위");

	      		 summaryValue = row.createCell((short) 1);
	      		summaryValue.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryValue.setCellValue(timeRangeStartString + " ~ " + timeRangeEndString);
	      		 
	      		 // 총 히트 수
	      		 row = summarysheet.createRow(iLineCnt++);
	      		 summaryItem = row.createCell((short) 0);
	      		summaryItem.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryItem.setCellValue("총 히트 수");

	      		 summaryValue = row.createCell((short) 1);
	      		summaryValue.setEncoding(workbook.ENCODING_UTF_16);
	      		 // The summary values are stored as formatted text with thousands grouping. The
	      		 // detail sheets store numbers, so only those cells can be summed in a
	      		 // spreadsheet.
	      		 summaryValue.setCellValue(decimalFormat.format(getTotalHits())) ;
	      		 
	      		 // 총 Client IP 수
	      		 row = summarysheet.createRow(iLineCnt++);
	      		 summaryItem = row.createCell((short) 0);
	      		summaryItem.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryItem.setCellValue("총 Client IP 수");

	      		 summaryValue = row.createCell((short) 1);
	      		summaryValue.setEncoding(workbook.ENCODING_UTF_16);
	      		 summaryValue.setCellValue(decimalFormat.format(iplist.length)) ;
	      		 
	      		 
		         // ------------------------------------------------
		         // 요청 페이지 
		         // -------------------------------------------------
		         //제목생성 
		        iLineCnt = 0;
		         // The page sheet restarts at row 0 with a header row. The data rows follow from
		         // row 1 in sorted page order.
		         row = pagesheet.createRow(iLineCnt++);
		         HSSFCell pageReqPageName = row.createCell((short) 0);
		         pageReqPageName.setEncoding(workbook.ENCODING_UTF_16);
		         pageReqPageName.setCellValue("요청 페이지");
		         
		         pageReqPageName.setCellStyle(centerAlignStyle);
		   
		         HSSFCell pageReqCnt = row.createCell((short) 1);
		         pageReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		         pageReqCnt.setCellValue("요청 횟수(200 OK)");
		         pageReqCnt.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageReqRate = row.createCell((short) 2);
		         pageReqRate.setEncoding(workbook.ENCODING_UTF_16);
		         pageReqRate.setCellValue("요청비율 (%)");
		         pageReqRate.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageAvgResMill = row.createCell((short) 3);
		         pageAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
		         pageAvgResMill.setCellValue("평균 처리시간(ms)");
		         pageAvgResMill.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageMaxResMill = row.createCell((short) 4);
		         pageMaxResMill.setEncoding(workbook.ENCODING_UTF_16);
		         pageMaxResMill.setCellValue("최장 처리시간(ms)");
		         pageMaxResMill.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageMaxResTime = row.createCell((short) 5);
		         pageMaxResTime.setEncoding(workbook.ENCODING_UTF_16);
		         pageMaxResTime.setCellValue("최장 처리시각");
		         pageMaxResTime.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageErrCnt = row.createCell((short) 6);
		         pageErrCnt.setEncoding(workbook.ENCODING_UTF_16);
		         pageErrCnt.setCellValue("오류 횟수");
		         pageErrCnt.setCellStyle(centerAlignStyle);
		         
		         HSSFCell pageErrList = row.createCell((short) 7);
		         pageErrList.setEncoding(workbook.ENCODING_UTF_16);
		         pageErrList.setCellValue("오류 코드");
		         pageErrList.setCellStyle(centerAlignStyle);
		       
		         // 컬럼넓이 조정 
		         pagesheet.setColumnWidth((short)0, (short)12000); // 12000 = 480픽셀 
		         pagesheet.setColumnWidth((short)1, (short)4200); // 4200 = 약168픽셀 
		         pagesheet.setColumnWidth((short)2, (short)3200); // 3200 = 약120픽셀 
		         pagesheet.setColumnWidth((short)3, (short)4200);
		         pagesheet.setColumnWidth((short)4, (short)4600);
		         pagesheet.setColumnWidth((short)5, (short)6400);
		         pagesheet.setColumnWidth((short)6, (short)2200);
		         pagesheet.setColumnWidth((short)7, (short)6400);
		        
		         // 생성한 헤더에 내용 넣기 
		         for(int i = 0; i < pagelist.length; i++)
                 {
		        	 // Creates one row per sorted page. The cell variables declared for the header
		        	 // are reused by column position only.
		        	 row = pagesheet.createRow(iLineCnt++);
		             pageReqPageName = row.createCell((short) 0);

                     pageReqPageName.setEncoding(workbook.ENCODING_UTF_16);
		             pageReqPageName.setCellValue(pagelist[i].getRequestPageName());
		             
		             // 요청 횟수
		             pageReqCnt = row.createCell((short) 1);		             
		             pageReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		             pageReqCnt.setCellValue(pagelist[i].getTotalRequestCount());
		             
		             
		             // 요청 비율
		             pageReqRate = row.createCell((short) 2);		             
		             pageReqRate.setEncoding(workbook.ENCODING_UTF_16);
		             // The rate is rounded to three decimals through the same formatRate text the
		             // other reports show, then parsed back so the cell holds a number such as
		             // 12.5.
		             pageReqRate.setCellValue(Double.parseDouble(formatRate.format((totalHits == 0)?0:(pagelist[i].getTotalRequestCount() * 100.0 / totalHits)) ));
		             
		             // 평균 처리 시간 (ms)
		             pageAvgResMill = row.createCell((short) 3);
		             pageAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
		             pageAvgResMill.setCellValue(pagelist[i].getAverageResponseTimeMill());
		             
		             // 최장 처리 시간 (ms)
		             pageMaxResTime = row.createCell((short) 4);
		             pageMaxResTime.setEncoding(workbook.ENCODING_UTF_16);
		             pageMaxResTime.setCellValue(pagelist[i].getMaxResponseTimeMill());
		             
		             // 최장 처리 시각
		             pageErrCnt = row.createCell((short) 5);
		             pageErrCnt.setEncoding(workbook.ENCODING_UTF_16);
		             // Column 5 holds the time of the maximum response, centred. Column 6 below
		             // holds the error count.
		             pageErrCnt.setCellValue(pagelist[i].getTimeOfMaxResponse());
		             pageErrCnt.setCellStyle(centerAlignStyle);
		             //오류 횟수
		             pageMaxResMill = row.createCell((short) 6);
		             pageMaxResMill.setEncoding(workbook.ENCODING_UTF_16);
		             pageMaxResMill.setCellValue(pagelist[i].getErrorRequestCount());
		             
		             //오류 코드
		             pageErrList = row.createCell((short) 7);
		             pageErrList.setEncoding(workbook.ENCODING_UTF_16);
		             pageErrList.setCellValue(pagelist[i].getErrorCode());
                 }
		         
		         // ----------------------------------------------
		         //일별 통계
		         //---------------------------------------------
		      		 //헤더 생성 
		      		iLineCnt= 0;
		            row = daysheet.createRow(iLineCnt++);
		             HSSFCell dayDate = row.createCell((short) 0);
		             dayDate.setEncoding(workbook.ENCODING_UTF_16);
		             dayDate.setCellValue("년월일");		
		            // 년월일 중앙정렬 
		             dayDate.setCellStyle(centerAlignStyle);
		             
		             HSSFCell dayReqCnt = row.createCell((short) 1);
		             dayReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		             dayReqCnt.setCellValue("총 요청횟수");		
		             dayReqCnt.setCellStyle(centerAlignStyle);
		             
		             HSSFCell dayAvgResMill = row.createCell((short) 2);
		             dayAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
		             dayAvgResMill.setCellValue("평균처리시간(ms)");		
		             dayAvgResMill.setCellStyle(centerAlignStyle);
		             
		             HSSFCell dayTotalResTimeMill = row.createCell((short) 3);
		             dayTotalResTimeMill.setEncoding(workbook.ENCODING_UTF_16);
		             dayTotalResTimeMill.setCellValue("총 소요시간(ms)");		
		             dayTotalResTimeMill.setCellStyle(centerAlignStyle);
		           
		             // 컬럼넓이 조정 
		             daysheet.setColumnWidth((short)0, (short)5000); 
		             daysheet.setColumnWidth((short)1, (short)5000); 
		             daysheet.setColumnWidth((short)2, (short)5000); 
		             daysheet.setColumnWidth((short)3, (short)5000); 
		             
		             // 헤더에 내용 넣기          
		             for(int i = 0; i < datelist.length; i++)
	                 {
		            	 // One row per day, in CompByDate order. The day is shown as "yyyy.MM.dd"
		            	 // text and the three measures as numbers.
		            	 row = daysheet.createRow(iLineCnt++);
			             dayDate = row.createCell((short) 0);
			             dayDate.setEncoding(workbook.ENCODING_UTF_16);
			             dayDate.setCellValue(formatYmd(datelist[i].getDate()));		 
			             dayDate.setCellStyle(centerAlignStyle);
			             // 요청횟수
			             dayReqCnt = row.createCell((short) 1);		             
			             dayReqCnt.setEncoding(workbook.ENCODING_UTF_16);
			             dayReqCnt.setCellValue(datelist[i].getTotalRequest());           	   
			             
			             // 평균처리시간(ms)
			             dayAvgResMill = row.createCell((short) 2);		             
			             dayAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
			             dayAvgResMill.setCellValue(datelist[i].getAverageOfResponseTime());	
			             
			             // 총 소요시간(ms)
			             dayTotalResTimeMill = row.createCell((short) 3);		             
			             dayTotalResTimeMill.setEncoding(workbook.ENCODING_UTF_16);
			             dayTotalResTimeMill.setCellValue(datelist[i].getSumOfTotalResponseTime());          	              	   
	                 }
		             
		             // ----------------------------------------------
		           //시간별 통계
		            // ----------------------------------------------
		    		 // 헤더 생성
		      		iLineCnt= 0;
		      		row = hoursheet.createRow(iLineCnt++);
		             HSSFCell hourHour = row.createCell((short) 0);
		             hourHour.setEncoding(workbook.ENCODING_UTF_16);
		             hourHour.setCellValue("시간");		
		             hourHour.setCellStyle(centerAlignStyle);
		             
		             HSSFCell hourReqCnt = row.createCell((short) 1);
		             hourReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		             hourReqCnt.setCellValue("총 요청횟수");		
		             hourReqCnt.setCellStyle(centerAlignStyle);
		             
		             HSSFCell hourAvgResMill = row.createCell((short) 2);
		             hourAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
		             hourAvgResMill.setCellValue("평균처리시간(ms)");		
		             hourAvgResMill.setCellStyle(centerAlignStyle);
		             
		             HSSFCell hourTotalResTimeMill = row.createCell((short) 3);
		            hourTotalResTimeMill.setEncoding(workbook.ENCODING_UTF_16);
		            hourTotalResTimeMill.setCellValue("총 소요시간(ms)");		
		            hourTotalResTimeMill.setCellStyle(centerAlignStyle);
		                       
		             // 컬럼넓이 조정 
		            	hoursheet.setColumnWidth((short)0, (short)5000); 
		            	hoursheet.setColumnWidth((short)1, (short)5000); 
		            	hoursheet.setColumnWidth((short)2, (short)5000); 
		            	hoursheet.setColumnWidth((short)3, (short)5000); 
		             
		             // 헤더에 내용 넣기
		                 int[] requestByHour = hourStat.getRequestByHour();
		                 
		                 long[] sumOfResponseTimeByHour = hourStat.getSumOfResponseTimeByHour();
		                 
		                 int[] averageResponseTimeByHour = hourStat.getAverageResponseTimeByHour();
		                 
		                // Always writes 24 hour rows, after the header row, with the same labels
		                // as the text report.
		                for(int i = 0; i < 24; i++)
	                    {
		            		row = hoursheet.createRow(iLineCnt++);
		            		hourHour = row.createCell((short) 0);
		            		hourHour.setEncoding(workbook.ENCODING_UTF_16);
		            		hourHour.setCellValue(decimalTime.format(i) + ":00 ~ " + decimalTime.format(i + 1) + ":00");		             
		            		hourHour.setCellStyle(centerAlignStyle);
		            		
		            		// 총 요청횟수
		            		hourReqCnt = row.createCell((short) 1);		             
		            		hourReqCnt.setEncoding(workbook.ENCODING_UTF_16);
			             	hourReqCnt.setCellValue(requestByHour[i]);
			             	
			             	// 평균처리시간(ms)
			            	hourAvgResMill = row.createCell((short) 2);		             
			            	hourAvgResMill.setEncoding(workbook.ENCODING_UTF_16);
			             	hourAvgResMill.setCellValue(averageResponseTimeByHour[i]);
			            	
			             	hourTotalResTimeMill = row.createCell((short) 3);		             
			             	hourTotalResTimeMill.setEncoding(workbook.ENCODING_UTF_16);
			             	hourTotalResTimeMill.setCellValue(sumOfResponseTimeByHour[i]);			                 	 
	                    }       
		                
		             // -------------------------------------------
		             // HTTP 응답코드
		             // -----------------------------------------
		     		 //헤더 생성 
		      		iLineCnt= 0;
		            row = httpsheet.createRow(iLineCnt++);
		             HSSFCell httpCode = row.createCell((short) 0);
		             httpCode.setEncoding(workbook.ENCODING_UTF_16);
		             httpCode.setCellValue("응답코드");		
		             httpCode.setCellStyle(centerAlignStyle);
		             
		             HSSFCell httpDesc = row.createCell((short) 1);
		             httpDesc.setEncoding(workbook.ENCODING_UTF_16);
		             httpDesc.setCellValue("설명");		
		             httpDesc.setCellStyle(centerAlignStyle);
		             
		             HSSFCell httpReqCnt = row.createCell((short) 2);
		             httpReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		             httpReqCnt.setCellValue("요청횟수");		
		             httpReqCnt.setCellStyle(centerAlignStyle);
		             
		             HSSFCell httpRate = row.createCell((short) 3);
		             httpRate.setEncoding(workbook.ENCODING_UTF_16);
		             httpRate.setCellValue("비율(%)");		
		             httpRate.setCellStyle(centerAlignStyle);
		             
		            
		             // 컬럼넓이 조정 
		             httpsheet.setColumnWidth((short)0, (short)4000); 
		             httpsheet.setColumnWidth((short)1, (short)8000); 
		             httpsheet.setColumnWidth((short)2, (short)4000); 
		             httpsheet.setColumnWidth((short)3, (short)4000); 
		            
		             // 헤더에 내용넣기 
		             for(int i = 0; i < statuslist.length; i++)
	                    {
		            	 row = httpsheet.createRow(iLineCnt++);
			             httpCode = row.createCell((short) 0);
			             httpCode.setEncoding(workbook.ENCODING_UTF_16);
			             httpCode.setCellValue(statuslist[i].getStatus());		
			             // Forces the status cell to string type so codes stay text and line up
			             // with the other string cells in that column.
			             httpCode.setCellType(httpCode.CELL_TYPE_STRING);
			             httpCode.setCellStyle(centerAlignStyle);
			             
			             // 설명
			             httpDesc = row.createCell((short) 1);
			             httpDesc.setEncoding(workbook.ENCODING_UTF_16);
			             httpDesc.setCellValue(HTTPStatusDescription.getInstance().getStatusDescription(statuslist[i].getStatus()));		
			           
			             
			            // 요청횟수
			             httpReqCnt = row.createCell((short) 2);
			             httpReqCnt.setEncoding(workbook.ENCODING_UTF_16);
			             httpReqCnt.setCellValue(statuslist[i].getCount());		
			             
			             // 비율
			             httpRate = row.createCell((short) 3);
			             httpRate.setEncoding(workbook.ENCODING_UTF_16);
			             httpRate.setCellValue(Double.parseDouble(formatRate.format((totalHits == 0)? 0:(statuslist[i].getCount() * 100.0 / totalHits))  ));
	                    }
		             
		             
		             
		             // ----------------------------------------
		             // Client IP
		             // ---------------------------------------
		     		 // 헤더 생성
		      		iLineCnt= 0;
		            row = clientipsheet.createRow(iLineCnt++);
		             HSSFCell clientipIP = row.createCell((short) 0);
		             clientipIP.setEncoding(workbook.ENCODING_UTF_16);
		             clientipIP.setCellValue("IP");		
		             clientipIP.setCellStyle(centerAlignStyle);
		             
		             HSSFCell clientipReqCnt = row.createCell((short) 1);
		             clientipReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		             clientipReqCnt.setCellValue("요청횟수");		
		             clientipReqCnt.setCellStyle(centerAlignStyle);
		             
		             HSSFCell clientipRate = row.createCell((short) 2);
		             clientipRate.setEncoding(workbook.ENCODING_UTF_16);
		             clientipRate.setCellValue("요청비율(%)");		
		             clientipRate.setCellStyle(centerAlignStyle);
		             
		            
		             // 컬럼넓이 조정 
		             clientipsheet.setColumnWidth((short)0, (short)5000); 
		             clientipsheet.setColumnWidth((short)1, (short)5000); 
		             clientipsheet.setColumnWidth((short)2, (short)5000); 
		            
		             for(int i = 0; i < iplist.length; i++)
	                    {
		            	 // 헤더에 내용넣기
		            	 row = clientipsheet.createRow(iLineCnt++);
		            	 if(i < getClientIPLimit())
		                    {
			            	 // IP
		                         clientipIP = row.createCell((short) 0);
		                         clientipIP.setEncoding(workbook.ENCODING_UTF_16);
		                         clientipIP.setCellValue(iplist[i].getIP());		
		                         
		                         
		                        // 요청횟수
		                         clientipReqCnt = row.createCell((short) 1);
		                         clientipReqCnt.setEncoding(workbook.ENCODING_UTF_16);
		                         clientipReqCnt.setCellValue(iplist[i].getCount());		
		                         
		                         // 비율
		                         clientipRate = row.createCell((short) 2);
		                         clientipRate.setEncoding(workbook.ENCODING_UTF_16);
		                         clientipRate.setCellValue(Double.parseDouble(formatRate.format((totalHits == 0)? 0:(iplist[i].getCount() * 100.0 / totalHits))  ));
			                    
		                    }
	                    }
		             
		            // The output file is opened only once the workbook is complete. It is closed
		            // in the outer finally block.
		            fout = new FileOutputStream(getResultFilePath());
			        workbook.write(fout);

            }
            // HTML 타입
            else if(getResultType() == RESULT_TYPE_HTML)
            {
                // The writer encodes with EUC-KR, so characters outside that charset cannot be
                // written as themselves.
                bw = new BufferedWriter(new FileWriter(getResultFilePath(), Charset.forName("EUC-KR")));
                String resultFileName = getResultFile();
                // Keeps the name up to the first '.', so "report.html" gives "report" and the
                // chart images become "report_daychart.jpg" and so on. A name starting with '.' is
                // kept whole, because of the > 0 test.
                resultFileName = (resultFileName.indexOf(".") > 0) ? resultFileName.substring(0, resultFileName.indexOf(".")) : resultFileName;
                
                writeln(bw, "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
                writeln(bw, "<html>");
                writeln(bw, "<head>");
                
                writeln(bw, "<title> AccessLog Report </title>");
                // The file is written in EUC-KR, the charset declared here.
                writeln(bw, "<META http-equiv=Content-Type content=\"text/html; charset=euc-kr\">");
                
                writeln(bw, "<style>");
                writeln(bw, "<!--");
                writeln(bw, "body { font-family: Arial, Helvetica, sans-serif; font-size: 8pt }");
                writeln(bw, "td { font-family: Arial, Helvetica, sans-serif; font-size: 8pt }");
                writeln(bw, "a:active { color: #0000CC; text-decoration: none }");
                writeln(bw, "a:link { color: #0000CC; text-decoration: none }");
                writeln(bw, "a:visited { color: #0000FF; text-decoration: none }");
                writeln(bw, "a:hover { color: #0000FF; text-decoration: underline }");
                writeln(bw, ".TableTitleRow { background-color: #C8D6E5; font-weight: bold; text-align: center }");
                writeln(bw, ".Title { font-weight: bold; text-align: center; font-size: 20pt }");
                writeln(bw, ".TableTitle { font-weight: bold; text-align: center; font-size: 15pt }");
                writeln(bw, ".TableRow1 { background-color: #FFFFFF }");
                writeln(bw, ".TableRow2 { background-color: #EEEEEE }");
                writeln(bw, ".TableSolidRow { font-weight: bold; background-color: #C8D6E5 }");
                writeln(bw, ".TableSummaryRow { font-weight: bold; background-color: #E0E9F3 }");
                writeln(bw, ".TableCell { padding-left: 4pt; padding-right: 4pt}");
                writeln(bw, ".TableCellCenter { padding-left: 4pt; padding-right: 4pt; text-align: center }");
                writeln(bw, ".TableCellRight { padding-left: 4pt; padding-right: 4pt; text-align: right }");
                writeln(bw, ".TableCellLeft { padding-left: 4pt; padding-right: 4pt; text-align: left }");
                writeln(bw, ".ReportTitle { font-weight: bold; font-size: 13pt }");
                writeln(bw, ".CategoryTitle { font-weight: bold; font-size: 13pt }");
                writeln(bw, ".ChartTitle { font-weight: bold; text-align: center; font-size: 10pt }");
                writeln(bw, ".SectionTitle { font-weight: bold; text-align: center; font-size: 10pt; background-color: #6699CC; color: #FFFFFF }");
                writeln(bw, ".TOC { background-image: url(contents_back.gif); background-repeat: repeat-x }");
                writeln(bw, "//-->");
                writeln(bw, "</style>");

                writeln(bw, "</head>");
                
                writeln(bw, "<body bgcolor=\"#FFFFFF\" text=\"#000000\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");
                writeln(bw, "<center>");
                
                writeln(bw, "<br><br>");
                
				writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"97%\">");
                writeln(bw, "<tr>");
                // The site name, URLs, error codes, status texts and IPs pass through escapeHtml
                // so '<', '>', '&' and '"' in them cannot break the markup. A null site name
                // prints as "null".
                writeln(bw, "<td class=\"Title\" nowrap>Report for " + escapeHtml(getSiteName()) + "</td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br>");

				// 분석요약
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>Summary</td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableRow2\">");
                writeln(bw, "                   <td class=\"TableCell\">분석일</td>");
                writeln(bw, "                   <td class=\"TableCell\">" + statStatDate + "</td>");
                writeln(bw, "           </tr>");
                writeln(bw, "           <tr class=\"TableRow1\">");
                writeln(bw, "                   <td width=\"50%\" class=\"TableCell\">시간 범위</td>");
                writeln(bw, "                   <td width=\"50%\" class=\"TableCell\">" + timeRangeStartString + " ~ " + timeRangeEndString + "</td>");
                writeln(bw, "           </tr>");
                writeln(bw, "           <tr class=\"TableRow2\">");
                writeln(bw, "                   <td class=\"TableCell\">총 히트 수(Total Hits)</td>");
                writeln(bw, "                   <td class=\"TableCell\">" + decimalFormat.format(getTotalHits()) + "</td>");
                writeln(bw, "           </tr>");
                writeln(bw, "           <tr class=\"TableRow1\">");
                writeln(bw, "                   <td class=\"TableCell\">총 Client IP 수</td>");
                writeln(bw, "                   <td class=\"TableCell\">" + decimalFormat.format(iplist.length) + "</td>");
                writeln(bw, "           </tr>");
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");    
                
                //요청페이지 정보
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"90%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>요청 페이지</td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableTitleRow\">");
                writeln(bw, "                   <td width=\"20\" class=\"TableCell\"></td>");
                writeln(bw, "                   <td class=\"TableCell\">요청페이지</td>");
                writeln(bw, "                   <td class=\"TableCell\">요청횟수<br>(200 OK)</td>");
                writeln(bw, "                   <td class=\"TableCell\">요청<br>비율</td>");
                writeln(bw, "                   <td class=\"TableCell\">평균처리<br>시간 (ms)</td>");
                writeln(bw, "                   <td class=\"TableCell\">최장처리<br>시간 (ms)</td>");
                writeln(bw, "                   <td class=\"TableCell\">최장처리시각</td>");
                writeln(bw, "                   <td class=\"TableCell\">오류<br>횟수</td>");
                writeln(bw, "                   <td class=\"TableCell\">오류코드</td>");
                writeln(bw, "           </tr>");
                
                int totalRequestCount = 0;
                int totalErrorCount = 0;
                long totalSumOfResponseTime = 0;
                
                for(int i = 0; i < pagelist.length; i++)
                {
                    // Rows alternate by index: even indexes use TableRow2 (grey) and odd ones
                    // TableRow1 (white).
                    if(i % 2 == 0)
                    {
                        writeln(bw, "           <tr class=\"TableRow2\">");    
                    }
                    else
                    {
                        writeln(bw, "           <tr class=\"TableRow1\">");  
                    }
                    // The first column is the 1-based rank in sorted order.
                    writeln(bw, "                   <td class=\"TableCellRight\">" + (i + 1) + "</td>");
                    writeln(bw, "                   <td class=\"TableCell\">" + escapeHtml(pagelist[i].getRequestPageName()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(pagelist[i].getTotalRequestCount()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + formatRate.format((totalHits == 0)?0:(pagelist[i].getTotalRequestCount() * 100.0 / totalHits)) + " %</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(pagelist[i].getAverageResponseTimeMill())+ "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(pagelist[i].getMaxResponseTimeMill()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCell\">" + pagelist[i].getTimeOfMaxResponse() + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + pagelist[i].getErrorRequestCount() + "</td>");
                    writeln(bw, "                   <td class=\"TableCell\">" +  escapeHtml(pagelist[i].getErrorCode()) + "</td>");                    

                    writeln(bw, "           </tr>");
                                                            
                    totalRequestCount += pagelist[i].getTotalRequestCount();
                    totalErrorCount += pagelist[i].getErrorRequestCount();
                    // The page sum of response times is kept only so that the Total row can show
                    // the overall average.
                    totalSumOfResponseTime += pagelist[i].getSumOfResponseTimeMill();
                }
                
                writeln(bw, "           <tr class=\"TableSummaryRow\">");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "                   <td class=\"TableCell\">Total</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(totalRequestCount) + "</td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                // Long division after the zero guard: 5000 ms over 4 requests shows 1,250, and
                // with no pages it shows 0.
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format((totalRequestCount == 0) ? 0: (totalSumOfResponseTime / totalRequestCount)) + "</td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(totalErrorCount) + "</td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                
                writeln(bw, "           </tr>");
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");
                
                // 날짜 별 요청 횟수
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"90%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>일별 통계</td>");
                writeln(bw, "</tr>");
                
                writeln(bw, "<tr>");
                // The image path is relative to the HTML file. The chart is written into
                // resultDir, the same folder, later in this branch.
                writeln(bw, "<td align=\"center\"><br><img src=\"" + resultFileName + "_daychart.jpg\"></td>");
                writeln(bw, "</tr>");
                
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableTitleRow\">");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">년월일</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">총 요청횟수</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">평균처리시간 (ms)</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">총 소요시간 (ms)</td>");
                writeln(bw, "           </tr>");
                
                long dateRequestCount = 0;
                long dateSumOfResponseTime = 0;
                
                // These three arrays are filled in day order by the loop below and passed to
                // DayChart after the table is written.
                String[] date = new String[datelist.length];
                int[] dateRequest = new int[datelist.length];
                long[] dateAverage = new long[datelist.length];
                
                for(int i = 0; i < datelist.length; i++)
                {
                    if(i % 2 == 0)
                    {
                        writeln(bw, "           <tr class=\"TableRow2\">");    
                    }
                    else
                    {
                        writeln(bw, "           <tr class=\"TableRow1\">");  
                    }
                    writeln(bw, "                   <td class=\"TableCellCenter\">" + formatYmd(datelist[i].getDate()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(datelist[i].getTotalRequest()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(datelist[i].getAverageOfResponseTime()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(datelist[i].getSumOfTotalResponseTime()) + "</td>");

                    writeln(bw, "           </tr>");
                    
                    dateRequestCount += datelist[i].getTotalRequest();
                    dateSumOfResponseTime += datelist[i].getSumOfTotalResponseTime();
                    
                    date[i] = datelist[i].getDate();
                    dateRequest[i] = datelist[i].getTotalRequest();
                    dateAverage[i] = datelist[i].getAverageOfResponseTime();
                }
                
                writeln(bw, "           <tr class=\"TableSummaryRow\">");
                writeln(bw, "                   <td class=\"TableCellCenter\">Total(" + datelist.length + ")</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(dateRequestCount) + "</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format((dateRequestCount == 0) ? 0:(dateSumOfResponseTime / dateRequestCount)) + "</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(dateSumOfResponseTime) + "</td>");
                writeln(bw, "           </tr>");
               
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");
                
                // 일별 통계 그래프 생성
                try
                {
                    // The chart is drawn after its table has been emitted, and any failure is
                    // swallowed. The HTML still references the image, which is then simply
                    // missing.
                    DayChart daychart = new DayChart("");
                    // The chart path joins resultDir and the extension-less name, matching the img
                    // src written above.
                    daychart.setChartFileName(getResultDir() + File.separator + resultFileName + "_daychart.jpg");
                    
                    daychart.createHitsDataset(date, dateRequest);
                    daychart.createAverageDataset(date, dateAverage);
                                
                    daychart.makeChart();
                }
                catch(Exception ce)
                {
                    // 그래프 생성 실패는 무시
                }
                
                // 시간 별 (0시 ~ 23시) 요청 횟수
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"90%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>시간별 통계</td>");
                writeln(bw, "</tr>");
                
                writeln(bw, "<tr>");
                writeln(bw, "<td align=\"center\"><br><img src=\"" + resultFileName + "_hourchart.jpg\"></td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableTitleRow\">");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">시간</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">총 요청횟수</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">평균처리시간 (ms)</td>");
                writeln(bw, "                   <td width=\"25%\" class=\"TableCell\">총 소요시간 (ms)</td>");
                writeln(bw, "           </tr>");

                int[] requestByHour = hourStat.getRequestByHour();
                
                long[] sumOfResponseTimeByHour = hourStat.getSumOfResponseTimeByHour();
                
                int[] averageResponseTimeByHour = hourStat.getAverageResponseTimeByHour();
                
                for(int i = 0; i < 24; i++)
                {
                    if(i % 2 == 0)
                    {
                        writeln(bw, "           <tr class=\"TableRow2\">");    
                    }
                    else
                    {
                        writeln(bw, "           <tr class=\"TableRow1\">");  
                    }
                    writeln(bw, "                   <td class=\"TableCellCenter\">" + decimalTime.format(i) + ":00&nbsp;&nbsp;~&nbsp;&nbsp;" + decimalTime.format(i + 1) + ":00</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(requestByHour[i]) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(averageResponseTimeByHour[i]) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(sumOfResponseTimeByHour[i]) + "</td>");
                    writeln(bw, "           </tr>");
                }
                
                writeln(bw, "           <tr class=\"TableSummaryRow\">");
                writeln(bw, "                   <td class=\"TableCellCenter\">Total(" + datelist.length + ")</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(hourStat.getTotalRequest()) + "</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format((hourStat.getTotalRequest() == 0) ? 0:(hourStat.getTotalSumOfResponseTime() / hourStat.getTotalRequest())) + "</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(hourStat.getTotalSumOfResponseTime()) + "</td>");
                writeln(bw, "           </tr>");
               
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");
                
                try
                {
                    HourChart hourchart = new HourChart("");
                    hourchart.setChartFileName(getResultDir() + File.separator + resultFileName + "_hourchart.jpg");
                    
                    // The hourly counts and averages used for the table are reused, so the chart
                    // and the table show the same 24 values.
                    hourchart.createHitsDataset(requestByHour);
                    hourchart.createAverageDataset(averageResponseTimeByHour);
                                
                    hourchart.makeChart();
                }
                catch(Exception ce)
                {
                    // 그래프 생성 실패는 무시
                }
              
                // HTTP 응답코드 
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"90%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>HTTP 응답코드</td>");
                writeln(bw, "</tr>");
                
                writeln(bw, "<tr>");
                writeln(bw, "<td align=\"center\"><br><img src=\"" + resultFileName + "_httpchart.jpg\"></td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableTitleRow\">");
                writeln(bw, "                   <td width=\"8%\" class=\"TableCell\">응답코드</td>");
                writeln(bw, "                   <td width=\"60%\" class=\"TableCell\">설명</td>");
                writeln(bw, "                   <td width=\"18%\" class=\"TableCell\">요청횟수</td>");
                writeln(bw, "                   <td width=\"15%\" class=\"TableCell\">비율</td>");
                writeln(bw, "           </tr>");
                
                HTTPStatusChart httpchart = null;
                DefaultPieDataset dataset = null;
                
                try
                {
                    httpchart = new HTTPStatusChart("");
                    httpchart.setChartFileName(getResultDir() + File.separator + resultFileName + "_httpchart.jpg");
                    
                    // If creating the chart or the dataset throws, the failure is ignored. Each
                    // later use is guarded by a null check, so the status table is still written.
                    dataset = new DefaultPieDataset();
                }
                catch(Exception ce)
                {
                    // 그래프 준비 실패는 무시
                }

                int statusCount = 0;
                
                for(int i = 0; i < statuslist.length; i++)
                {
                    if(i % 2 == 0)
                    {
                        writeln(bw, "           <tr class=\"TableRow2\">");    
                    }
                    else
                    {
                        writeln(bw, "           <tr class=\"TableRow1\">");  
                    }
                    writeln(bw, "                   <td class=\"TableCellCenter\">" + escapeHtml(statuslist[i].getStatus()) + "</td>");
                    writeln(bw, "                   <td class=\"TableCell\">" + escapeHtml(HTTPStatusDescription.getInstance().getStatusDescription(statuslist[i].getStatus())) + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(statuslist[i].getCount())  + "</td>");
                    writeln(bw, "                   <td class=\"TableCellRight\">" + formatRate.format((totalHits == 0)?0:(statuslist[i].getCount() * 100.0 / totalHits))  + " %</td>");
                    writeln(bw, "           </tr>");
                    
                    if(dataset != null)
                    {
                        // Each status becomes one pie slice keyed by its status string, with its
                        // hit count as the value.
                        dataset.setValue(statuslist[i].getStatus(), new Double(statuslist[i].getCount()));
                    }
                    
                    statusCount += statuslist[i].getCount();
                }
                
                writeln(bw, "           <tr class=\"TableSummaryRow\">");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "                   <td class=\"TableCellLeft\">Total</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(statusCount) + "</td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "           </tr>");
               
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");
                
                if(httpchart != null)
                {
                    try
                    {
                        // The pie is rendered only after every status has been added to the
                        // dataset, and any rendering failure is ignored.
                        httpchart.makeChart(dataset);
                    }
                    catch(Exception ce)
                    {
                        // 그래프 생성 실패는 무시
                    }
                }
               
                // Client IP
                writeln(bw, "<table cellpadding=\"0\" border=\"0\" cellspacing=\"0\" width=\"90%\">");
                writeln(bw, "<tr>");
                writeln(bw, "<td class=\"TableTitle\" nowrap>Client IP</td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<table border=0 cellspacing=0 cellpadding=0 height=6><tr><td></td></tr></table>");
                
                writeln(bw, "<table border=0 bgcolor=\"#000000\" cellspacing=0 cellpadding=0 width=\"97%\">");
                writeln(bw, "<tr>");
                writeln(bw, "   <td>");
                writeln(bw, "           <table border=0 cellspacing=1 cellpadding=2 width=\"100%\">");
                
                writeln(bw, "           <tr class=\"TableTitleRow\">");
                writeln(bw, "                   <td width=\"8%\" class=\"TableCell\"></td>");
                writeln(bw, "                   <td width=\"60%\" class=\"TableCell\">IP</td>");
                writeln(bw, "                   <td width=\"18%\" class=\"TableCell\">요청횟수</td>");
                writeln(bw, "                   <td width=\"15%\" class=\"TableCell\">요청비율</td>");
                writeln(bw, "           </tr>");
                
                int ipRequestCount = 0;
                int ipRequestSubCount = 0;
                
                for(int i = 0; i < iplist.length; i++)
                {
                    // Same rule as the text report: only the first clientIPLimit IPs get a row,
                    // while the total counts them all.
                    if(i < getClientIPLimit())
                    {
                        if(i % 2 == 0)
                        {
                            writeln(bw, "           <tr class=\"TableRow2\">");    
                        }
                        else
                        {
                            writeln(bw, "           <tr class=\"TableRow1\">");  
                        }
                        writeln(bw, "                   <td class=\"TableCellCenter\">" + (i + 1) + "</td>");
                        writeln(bw, "                   <td class=\"TableCell\">" + escapeHtml(iplist[i].getIP()) + "</td>");
                        writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(iplist[i].getCount())  + "</td>");
                        writeln(bw, "                   <td class=\"TableCellRight\">" + formatRate.format((totalHits == 0)?0:(iplist[i].getCount() * 100.0 / totalHits)) + " %</td>");
                        writeln(bw, "           </tr>");
                        
                        ipRequestSubCount += iplist[i].getCount();
                    }
                    ipRequestCount += iplist[i].getCount();    
                }

                if(isClientIPLimit)
                {
	                writeln(bw, "           <tr class=\"TableSummaryRow\">");
	                writeln(bw, "                   <td class=\"TableCellCenter\"></td>");
	                writeln(bw, "                   <td class=\"TableCellLeft\">SubTotal(" + getClientIPLimit() + ")</td>");
	                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(ipRequestSubCount) + "</td>");
	                writeln(bw, "                   <td class=\"TableCell\"></td>");
	                writeln(bw, "           </tr>");
                }
                
                writeln(bw, "           <tr class=\"TableSummaryRow\">");
                writeln(bw, "                   <td class=\"TableCellCenter\"></td>");
                writeln(bw, "                   <td class=\"TableCellLeft\">Total(" + iplist.length + ")</td>");
                writeln(bw, "                   <td class=\"TableCellRight\">" + decimalFormat.format(ipRequestCount) + "</td>");
                writeln(bw, "                   <td class=\"TableCell\"></td>");
                writeln(bw, "           </tr>");
             
                writeln(bw, "           </table>");
                writeln(bw, "   </td>");
                writeln(bw, "</tr>");
                writeln(bw, "</table>");
                
                writeln(bw, "<br><br><br><br>");
                
                writeln(bw, "</center>");
                writeln(bw, "</body>");
                writeln(bw, "</html>");
            }
        }
        catch(Exception e)
        {
            // Any failure while writing ends this report only. The file written so far is still
            // closed in the finally block, and stat() still returns.
            e.printStackTrace();
        }
        finally
        {
            // Both streams are closed separately, since the text and HTML branches use bw and the
            // Excel branch uses fout. Close failures are ignored.
            if(bw != null)
            {
                try{bw.close();} catch(Exception e){}
            }
            if(fout != null)
            {
                try{fout.close();} catch(Exception e){}
            }
        }
        // Measured from the first line of stat(), so the figure covers both parsing and report
        // output.
        totalElapsedTime = System.currentTimeMillis() - statStartTime;
        
        return totalElapsedTime;
    }

    public void setLogFileList(String[] logFileList)
    {
        this.logFileList = logFileList;
    }

    public void setSiteName(String siteName)
    {   
        // Keeps only the first line of the name. The cut happens only at index > 0, so a leading
        // '\n' or '\r' is kept, and a null name throws NullPointerException.
        int index = siteName.indexOf('\n');
        
        if(index > 0)
        {
            siteName = siteName.substring(0, index);
        }
        
        index = siteName.indexOf('\r');
        
        if(index > 0)
        {
            siteName = siteName.substring(0, index);
        }
        
        this.siteName = siteName;
    }


    public String getSiteName()
    {
        return siteName;
    }
    
    public void setStartTimeLimit(long startTimeLimit)
    {
        // Setting a limit also switches it on, and no method switches it off again.
        this.startTimeLimit = startTimeLimit;
        isStartTimeLimit = true;
    }
    
    public void setEndTimeLimit(long endTimeLimit)
    {
        // Like the start limit, this turns the end limit on permanently for this instance.
        this.endTimeLimit = endTimeLimit;
        isEndTimeLimit = true;
    }

    public long getTotalElapsedTime()
    {
        return totalElapsedTime;
    }


    public void setClientIPLimit(int clientIPLimit)
    {
        // A value of 0 or less hides every IP row. isClientIPLimit is then true whenever at least
        // one IP exists.
        this.clientIPLimit = clientIPLimit;
    }

    public int getClientIPLimit()
    {
        return clientIPLimit;
    }
    
    public void setSortType(String sortType)
    {
        // Read only when the page array is sorted, so it must be set before stat().
        this.sortType = sortType;
    }


    
    public void setResultType(int resultType)
    {
        this.resultType = resultType;
    }

    public int getResultType()
    {
        return resultType;
    }

    public String getResultDir()
    {
        return resultDir;
    }

    public void setResultDir(String resultDir)
    {
        this.resultDir = resultDir;
    }

    public String getResultFilePath()
    {
        // Joins the directory and file name with the platform separator. With the defaults this
        // gives "report", a separator, then "report".
        return resultDir + File.separator + resultFile;
    }

    public void setResultFile(String resultFile)
    {
        // Splits the absolute form of the path at its last separator. In main,
        // "d:\\Temp\\report.html" on Windows gives resultDir "d:\\Temp" and resultFile
        // "report.html". A relative name resolves against the working directory.
        File file = new File(resultFile);
        String fileFullPath = file.getAbsolutePath();
        int inx = fileFullPath.lastIndexOf(File.separator);
        
        this.resultDir = fileFullPath.substring(0, inx);
        this.resultFile = fileFullPath.substring(inx + 1);
    }
    
    public String getResultFile()
    {
        return resultFile;
    }

    public long getTotalHits()
    {
        return totalHits;
    }
    
    
    
    public static void writeln(BufferedWriter bw, String s) throws IOException
    {
        bw.write(s);
        // newLine writes the platform line separator, so text and HTML reports end lines according
        // to the operating system.
        bw.newLine();
    }

    // HTML 특수문자 이스케이프
    private static String escapeHtml(String s)
    {
        // Replaces only the four characters in the switch and copies every other character
        // unchanged. Null returns null.
        if(s == null)
        {
            return null;
        }
        
        StringBuffer sb = new StringBuffer(s.length());
        
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

   public static String fixWidth(String s, int len, int direction)
   {
        if(s == null)
        {
            s = "";
        }
        
        // The width is counted in bytes of the platform default charset, so a Hangul word takes
        // two or three columns depending on that charset. A negative or zero gap returns the
        // string unchanged; nothing is ever cut.
        int gap = len - s.getBytes().length;
        
        if(gap > 0)
        {
            StringBuffer sb = new StringBuffer(s);
            
            // In the centre case, spaces alternate right then left. For "ab" padded to 5, the gap
            // of 3 gives "ab ", then " ab ", then " ab  ", so an odd gap puts the extra space on
            // the right.
            for(int i = 0; i < gap; i++)
            {
                if(direction == ALIGN_LEFT)
                {
                    sb.append(" ");
                }
                else if(direction == ALIGN_RIGHT)
                {
                    sb.insert(0, " ");
                }
                else
                {
                    if(i % 2 == 0)
                    {
                        sb.append(" ");
                    }
                    else
                    {
                        sb.insert(0, " ");
                    }
                }
            }
            return sb.toString();
        } 
        else
        {
            return s;
        }
        
    }

    public static String fixWidth(int len, String defaultStr, int direction)
    {
        // Repeats defaultStr len times, so the result length is len times its length. With a
        // single repeated string every direction yields the same text: fixWidth(50, "#") is fifty
        // '#'.
        StringBuffer sb = new StringBuffer();
        
        for(int i = 0; i < len; i++)
        {
            if(direction == ALIGN_CENTER)
            {
                if(i % 2 == 0)
                {
                    sb.insert(0, defaultStr);
                }
                else
                {
                    sb.append(defaultStr);
                }    
            }
            else if(direction == ALIGN_LEFT)
            {
                sb.append(defaultStr);
            }
            else 
            {
                sb.insert(0, defaultStr);
            }
        }

        return sb.toString();
    }

    
    /**
     * Left-direction shorthand. It is used for the horizontal rules and the 3-space column gaps in
     * the text report.
     */
    public static String fixWidth(int len, String defaultStr)
    {
        return fixWidth(len, defaultStr, ALIGN_LEFT);
    }
    
    /**
     * Pads on the right so the text stays left-aligned within len bytes.
     */
    public static String fixWidth(String s, int len)
    {
        return fixWidth(s, len, ALIGN_LEFT);
    }
    
    /**
     * Converts the number with String.valueOf and then pads it like any string, so 42 padded right
     * to 8 becomes six spaces followed by "42".
     */
    public static String fixWidth(int i, int len, int direction)
    {
        return fixWidth(String.valueOf(i), len, direction);
    }
    
    public static String formatYmd(String ymd)
    {
        // Needs at least eight characters, or substring throws: "yyyyMMdd" becomes "yyyy.MM.dd".
        // Characters after the eighth are dropped.
        return ymd.substring(0, 4) + "." + ymd.substring(4, 6) + "." + ymd.substring(6, 8);
    }
    
    

    /**
     * Sample driver that fills the fields init() would normally set, runs one analysis and prints
     * the time taken. Its paths are hard-coded for one machine.
     */
    public static void main(String[] args)
    {
		String[] straLog = {
			           "F:\\log_src\\sample_log\\webtob.log"
			        };
		        
        LogStat stat = new LogStat();
        
        //로그 타입 설정
        stat.setLogType(LOG_TYPE_WEBTOB);	
        // The fields are set directly instead of calling init(), so the property file can be read
        // from a different path than init's ./lib location.
        stat.logFileList = straLog;	
        stat.paramMap = new HashMap();
        Properties props = new Properties();
        stat.props = props;
        String PROPERTY_FILE = "F:\\log_src\\accessFormatw.properties";
        try {
			stat.props.load(new FileInputStream(PROPERTY_FILE));
			
			//propertyIgnore가 Y이면 로그 타입별 기본 인덱스로 덮어씀
			if("Y".equalsIgnoreCase(props.getProperty("propertyIgnore"))){
				stat.props.put("logDate", PropMap.get(stat.getLogType()).get("logDate"));
				stat.props.put("logTime", PropMap.get(stat.getLogType()).get("logTime"));
				stat.props.put("ip", PropMap.get(stat.getLogType()).get("ip"));
				stat.props.put("method", PropMap.get(stat.getLogType()).get("method"));
				stat.props.put("requestURL", PropMap.get(stat.getLogType()).get("requestURL"));
				stat.props.put("httpStatus", PropMap.get(stat.getLogType()).get("httpStatus"));
				stat.props.put("elapsed",PropMap.get(stat.getLogType()).get("elapsed"));
			}
		} catch (Exception e) {
			System.out.println("access 파일 프로퍼티 로드 에러....");
			e.printStackTrace();
		}
       
        stat.setSiteName("샘플사이트");
        
        stat.setLogFileList(straLog);
        stat.setResultType(RESULT_TYPE_HTML);
        
        // Setting the result file also replaces resultDir, so any earlier setResultDir call would
        // be overwritten here.
        stat.setResultFile("d:\\Temp\\report.html");
        
        stat.stat();
        
        // Integer division truncates, so a run of 1999 ms prints as 1 second.
        System.out.println("분석 완료[" + stat.getTotalElapsedTime() / 1000 + " seconds]");
    }
}
