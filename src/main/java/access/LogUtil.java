package access;

/**
 * 로그 분석 공통 설정 <p>
 */
public class LogUtil {

    // true이면 분석 중 오류 라인을 출력
    public static boolean debug = false;
}
