/*
 * Command-line entry point that turns option arguments into one configured LogStat run. main
 * declares the options with Commons CLI and parses them, then checks the required ones. It
 * resolves the log file names from either a single file or a list file, and then calls the LogStat
 * setters, init and stat in that order before printing the elapsed seconds. A validation failure
 * is thrown as an Exception, caught at the end of main, reported with the usage text, and ends the
 * process with exit code -1.
 */
package access;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * 로그 분석 실행 콘솔 클래스 <p>
 */
public class LogStatConsole {

    /**
     * 사용법 <p>
     *
     * @param args
     *
     * @return void
     */
    public static void main(String[] args) {

        // 사이트 명
        Option siteNameOp		= new Option("siteName", 		true, "분석결과에 표시할 사이트명(필수)");
        // The arg name is only the placeholder shown after the option in the help text; the option
        // is still matched by its first constructor argument.
        siteNameOp.setArgName("sitename");

        // 로그 파일 타입
        Option logTypeOp		= new Option("logType", 		true, "accesslog 파일 형식. default:JEUS7 (JEUS7 | JEUS6 | WebtoB)");
        logTypeOp.setArgName("logType");

        // 분석 대상 로그 파일. option logFileList중 하나 필수.
        Option logFileOp 		= new Option("logFile", 		true, "accesslog 파일명 (-logFile이나 -logFileList 중의 하나는 필수)");
        logFileOp.setArgName("accesslog");

        // 분석 대상 로그 파일 리스트. option logFile 중 하나 필수.
        Option logFileListOp	= new Option("logFileList", 	true, "accesslog 파일 목록이 있는 파일명((-logFile이나 -logFileList 중의 하나는 필수))");
        logFileListOp.setArgName("listfile");

        // 분석 대상 로그 시작 일시
        Option startTimeLimitOp	= new Option("startTimeLimit", 	true, "분석시간 범위(시작). 14자리 표기(yyyyMMddHHmmss)");
        startTimeLimitOp.setArgName("starttime");

        // 분석 대상 로그 종료 일시
        Option endTimeLimitOp	= new Option("endTimeLimit", 	true, "분석시간 범위(종료). 14자리 표기(yyyyMMddHHmmss)");
        endTimeLimitOp.setArgName("endtime");

        // 상위 IP 목록 건수
        Option ipLimitOp		= new Option("ipLimit", 		true, "상위 client IP 갯수. default:100개.");
        ipLimitOp.setArgName("num");

        // 정렬 타입
        Option sortTypeOp		= new Option("sortType", 		true, "정렬방식. default:request (request|time|name|error)");
        sortTypeOp.setArgName("sorttype");

        // 분석결과 타입
        Option resultTypeOp		= new Option("resultType", 		true, "분석결과 파일 형식. default:TEXT (HTML | EXCEL | TEXT)");
        resultTypeOp.setArgName("resulttype");

        // 분석결과 파일명
        Option resultFileOp		= new Option("resultFile", 		true, "분석결과 파일명(필수)");
        resultFileOp.setArgName("resultfile");

        // 도움말
        Option help 			= new Option("help", 	"도움말 표시");

        // An option created above but not added here is unknown to the parser, so using it on the
        // command line fails with a ParseException.
        Options options = new Options();

        options.addOption(siteNameOp);
        options.addOption(logTypeOp);
        options.addOption(logFileOp);
        options.addOption(logFileListOp);
        options.addOption(startTimeLimitOp);
        options.addOption(endTimeLimitOp);
        options.addOption(ipLimitOp);
        options.addOption(sortTypeOp);
        options.addOption(resultTypeOp);
        options.addOption(resultFileOp);
        options.addOption(help);

        // 각 option 키의 존재 여부 확인 및 해당 option의 value 구하기
        boolean hasLogFile 		= false;
        boolean hasLogFileList = false;
        String siteName=null;
        // These are the fallback values when an option is absent; for logType and resultType they
        // also stay in force when the given name matches none of the branches below.
        int logType=LogStat.LOG_TYPE_JEUS7;
        String logFile=null;
        String logFileList=null;
        String startTimeLimitTmp=null;
        String endTimeLimitTmp=null;
        String ipLimitTmp=null;
        boolean isClientIPLimit=false;
        // This stays 0 and is never passed on unless -ipLimit was given, because setClientIPLimit
        // is guarded by isClientIPLimit.
        int clientIPLimit=0;
        String sortType=null;
        String resultTypeTmp=null;
        String logTypeTmp=null;
        int resultType=LogStat.RESULT_TYPE_TEXT;				// default : TEXT(0)
        String resultFile=null;
        boolean isStartTimeLimit = false;
        long startTimeLimit = 0;
        boolean isEndTimeLimit = false;
        long endTimeLimit = 0;

        CommandLineParser parser = new BasicParser();
        CommandLine cmd = null;
        HelpFormatter formatter = new HelpFormatter();

        try {
            // Unknown options or an option missing its required value make parse throw
            // ParseException, which goes to the first catch block.
            cmd = parser.parse( options, args);

            // Help is shown for -help, for no arguments, or for a single blank argument; in that
            // case nothing is validated and main returns normally.
            if (cmd.hasOption("help") || (args.length==0) || ((args.length==1) && (args[0].trim().equals(""))) ) {
                formatter.printHelp(
                        "access -logType <logType> {-logFile <accesslog> | -logFileList <listfile>} -resultFile <resultfile> [options..]"
                        ,
                        options);
            } else {
                // 로그 타입
                if ( cmd.hasOption("logType")) {
                    logTypeTmp = cmd.getOptionValue("logType");
                    // Matching ignores case, so "jeus6" selects JEUS6, while an unmatched value
                    // such as "JEUS5" silently keeps the JEUS7 default.
                    if (logTypeTmp.equalsIgnoreCase("JEUS7")) {
                        logType = LogStat.LOG_TYPE_JEUS7;
                    } else if (logTypeTmp.equalsIgnoreCase("JEUS6")) {
                        logType = LogStat.LOG_TYPE_JEUS6;
                    } else if (logTypeTmp.equalsIgnoreCase("WebtoB")) {
                        logType = LogStat.LOG_TYPE_WEBTOB;
                    }
                }

                // logFile 명 확인
                if( cmd.hasOption("logFile")) {
                    hasLogFile = true;
                    logFile = cmd.getOptionValue( "logFile");
                }

                // logFileList 확인. logFile이 없을 때만 검사
                if( !hasLogFile) {
                    // When both -logFile and -logFileList are given, -logFile wins and the list
                    // file is never opened.
                    if( cmd.hasOption("logFileList")) {
                        hasLogFileList = true;
                        logFileList = cmd.getOptionValue( "logFileList");
                    }
                }

                // logFile, logFileList 필수 검사
                if( !hasLogFile && !hasLogFileList) {
                    // This is a plain Exception, so it lands in the second catch block, which
                    // prints the stack trace, the message and the usage text.
                    throw new Exception("missing parameter : -logFile or -logFileList");
                }

                // resultFile 필수 검사
                if( !cmd.hasOption("resultFile")) {
                    // The checks run in a fixed order (log source, resultFile, siteName), so only
                    // the first missing parameter is reported.
                    throw new Exception("missing parameter : -resultFile");
                }
                resultFile = cmd.getOptionValue( "resultFile");

                // siteName 검사
                if( !cmd.hasOption("siteName")) {
                    throw new Exception("missing parameter : -siteName");
                }
                siteName = cmd.getOptionValue( "siteName");

                // startTimeLimit 명 확인
                if( cmd.hasOption("startTimeLimit")) {
                    startTimeLimitTmp = cmd.getOptionValue( "startTimeLimit");

                    if (startTimeLimitTmp != null) {
                        isStartTimeLimit = true;

                        try {
                            // Only numeric form is checked: any value that Long.parseLong accepts,
                            // such as 123, is taken, and the 14-digit layout is not enforced here.
                            startTimeLimit = Long.parseLong(startTimeLimitTmp);
                        } catch (Exception exp){
                            throw new Exception("Invalid value : -startTimeLimit");
                        }

                    }
                }

                // endTimeLimit 명 확인
                if( cmd.hasOption("endTimeLimit")) {
                    endTimeLimitTmp = cmd.getOptionValue( "endTimeLimit");

                    if (endTimeLimitTmp != null) {
                        isEndTimeLimit = true;

                        try {
                            endTimeLimit = Long.parseLong(endTimeLimitTmp);
                        } catch (Exception exp){
                            throw new Exception("Invalid value : -endTimeLimit");
                        }

                    }
                }

                // ipLimit 명 확인
                if( cmd.hasOption("ipLimit")) {
                    ipLimitTmp = cmd.getOptionValue( "ipLimit");

                    if (ipLimitTmp != null) {
                        isClientIPLimit = true;

                        try {
                            // Zero and negative counts pass this parse unchanged and reach LogStat
                            // as given.
                            clientIPLimit = Integer.parseInt(ipLimitTmp);
                        } catch (Exception exp) {
                            throw new Exception("Invalid value : -ipLimit");
                        }
                    }
                }

                // sortType 명 확인
                if( cmd.hasOption("sortType")) {
                    // The sort name is not checked against the listed choices; LogStat receives
                    // the raw text.
                    sortType = cmd.getOptionValue( "sortType");
                }

                // resultType 명 확인
                if( cmd.hasOption("resultType")) {
                    resultTypeTmp = cmd.getOptionValue( "resultType");
                    // As with logType, an unmatched name keeps the TEXT default instead of
                    // failing.
                    if (resultTypeTmp.equalsIgnoreCase("HTML")) {
                        resultType = LogStat.RESULT_TYPE_HTML;
                    } else if (resultTypeTmp.equalsIgnoreCase("EXCEL")) {
                        resultType = LogStat.RESULT_TYPE_EXCEL;
                    } else if (resultTypeTmp.equalsIgnoreCase("TEXT")) {
                        resultType = LogStat.RESULT_TYPE_TEXT;
                    }
                }

                // **************************
                // logfile 확인
                // **************************

                String []logFiles = null;
                // logFileList 처리
                if (hasLogFileList) {
                    FileReader fr = null;
                    BufferedReader br = null;
                    try {
                        fr = new FileReader(logFileList);
                        br = new BufferedReader(fr);

                        Vector vflist = new Vector();
                        String s = null;
                        // Each line is one path, and reading stops at the first line whose trimmed
                        // length is 0 or 1, so a blank line ends the list. Paths that do not exist
                        // are skipped without a message.
                        while( (s=br.readLine()) != null) {
                            if (s.trim().length() <= 1)
                                break;

                            File ftmp = new File(s);
                            if(ftmp.exists()) {
                                vflist.addElement(s);
                            }
                        }

                        // The Vector is copied into a String array. When no listed path existed,
                        // the array has length 0 and the check below ends the run.
                        Object []obj = vflist.toArray();
                        logFiles = new String[obj.length];
                        for (int i=0;i<vflist.size();i++){
                            logFiles[i] = (String) obj[i];
                        }
                    } catch(Exception e) {
                        System.out.println("error occured : "+logFileList);
                        e.printStackTrace();
                        System.exit(-1);
                    } finally {
                        // Closing the BufferedReader also closes the wrapped FileReader.
                        if(br!=null) try{br.close();} catch(Exception e){}
                    }
                // logFile 처리
                } else if (hasLogFile) {
                    File file = new File(logFile);
                    // A nonexistent single file leaves logFiles null rather than throwing.
                    if (file.exists()) {
                        logFiles = new String[]{logFile};
                    }
                }

                // This catches both a missing -logFile and a list file in which no entry exists.
                if (logFiles == null || logFiles.length==0) {
                    System.out.println("error occured : log file not found.");
                    System.exit(-1);
                }

                // Headless mode must be set before any AWT class is used, so that chart images can
                // be drawn on a machine without a display.
                System.setProperty("java.awt.headless", "true");

                // **************************
                // 로그 분석 시작
                // **************************

                LogStat stat = new LogStat();
                // Every setter runs before init, and stat runs only after init. The optional
                // setters are called only when the option was given, so LogStat keeps its own
                // defaults otherwise.
                stat.setSiteName(siteName);

                stat.setLogFileList( logFiles);
                if (isStartTimeLimit)
                    stat.setStartTimeLimit(startTimeLimit);

                if (isEndTimeLimit)
                    stat.setEndTimeLimit(endTimeLimit);

                if (isClientIPLimit)
                    stat.setClientIPLimit(clientIPLimit);

                if (sortType!=null)
                    stat.setSortType(sortType);

                stat.setResultType( resultType);
                stat.setResultFile( resultFile);
                stat.setLogType( logType);
                stat.init();

                stat.stat();

                // The elapsed time is divided by 1000 as milliseconds with integer division, so
                // 2500 prints as 2 seconds.
                System.out.println("분석 완료["+(stat.getTotalElapsedTime()/1000L)+" seconds]");
                System.out.println("결과파일 : "+resultFile);

            }


        } catch( ParseException e)         {
            // Parse errors print only the message, not a stack trace, followed by the usage text.
            System.out.println( "*** ERROR : "+e.getMessage() );
            formatter.printHelp(
                    "access -logType <logType> {-logFile <accesslog> | -logFileList <listfile>} -resultFile <resultfile> [options..]"
                    ,
                    options);
            System.exit(-1);

        } catch (Exception exp) {
            // The stack trace is printed before the message, so validation errors also show where
            // they were thrown.
            exp.printStackTrace();
            System.out.println( "*** ERROR : "+exp.getMessage() );
            formatter.printHelp(
                    "access -logType <logType> {logFile <accesslog> | logFileList <listfile>} resultFile <resultfile> [options..]"
                    ,
                    options);
            System.exit(-1);
        }

    }

}
