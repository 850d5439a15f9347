/*
 * Accumulates statistics for one requested page from a series of log entries. addInfo splits
 * entries by status code. Codes below 400 count as successful requests and feed the total, the
 * response-time sum and the maximum. Codes of 400 or more only raise the error count and a tally
 * for that code. The getters derive the average, a readable list of error codes, and a formatted
 * time of the slowest response. Each setter overwrites one field without adjusting the related
 * ones.
 */
package access.stat;

import java.util.Enumeration;
import java.util.Hashtable;

/*******************************************************************
 * 서버에 요청된 페이지별 처리통계 정보를 저장한다.
 *
 */
public class PageStat {

    /**
     * Set by the first addInfo call only; later calls with a different name leave it unchanged.
     */
    private String requestPageName = null;
    private int totalRequestCount = 0;
    private int errorRequestCount = 0;
    /**
     * Maps each error status code string to a Long count of requests with that code.
     */
    private Hashtable errorCode = new Hashtable();
    private long sumOfResponseTimeMill = 0;
    /**
     * Written only by its setter. getAverageResponseTimeMill computes the average from the sum and
     * the count instead of reading this field.
     */
    private long averageResponseTimeMill = 0;
    private long maxResponseTimeMill = 0;
    /**
     * Numeric timestamp of the slowest successful response; 0 means none has been recorded.
     */
    private long timeOfMaxResponse = 0;

    public PageStat() {
  }

  public void addInfo( String requestPageName, String statusCode, long responseTimeMill, long timeOfResponse){

    if( this.requestPageName == null){
        this.requestPageName = requestPageName;
    }
    // A non-numeric status code makes parseInt throw a NumberFormatException before anything is
    // counted, though the page name may already have been set.
    if( Integer.parseInt( statusCode) < 400){

    totalRequestCount++;
    sumOfResponseTimeMill += responseTimeMill;
    // Using >= lets a later response with an equal time replace the stored timestamp, so a tie
    // keeps the latest entry.
    if( responseTimeMill >= maxResponseTimeMill){

        maxResponseTimeMill = responseTimeMill;
        timeOfMaxResponse = timeOfResponse;
      }
    }else{
        errorRequestCount++;
        // The first occurrence of a code stores 1. Each later occurrence replaces the stored Long
        // with its value plus one.
        if( errorCode.get( statusCode) != null){

            Long codeCount = (Long)errorCode.get( statusCode);
            codeCount = new Long( codeCount.longValue() +1);
            errorCode.put( statusCode, codeCount);

        } else{
            Long codeCount = new Long( 1);
            errorCode.put( statusCode, codeCount);
        }
    }
  }

  public int getErrorRequestCount(){ return errorRequestCount;  }
  public int getTotalRequestCount(){ return totalRequestCount;  }
  public long getAverageResponseTimeMill(){
      // A zero sum returns 0 and avoids dividing by a zero count. Integer division truncates, so
      // 1000 ms over 3 requests gives 333.
      return( sumOfResponseTimeMill != 0 ? sumOfResponseTimeMill / totalRequestCount : 0);
  }

  public long getSumOfResponseTimeMill(){ return sumOfResponseTimeMill;}
  public String getRequestPageName() { return requestPageName; }
  public String getErrorCode(){
      StringBuffer sb = new StringBuffer();
      // Hashtable key enumeration has no defined order, so the output, shaped like "404(3),
      // 500(1)", may list codes in any order.
      Enumeration eErrKey = errorCode.keys();
      int cnt = 0;
      while( eErrKey.hasMoreElements()){
        String code = (String)eErrKey.nextElement();
        sb.append( (cnt > 0) ? ", " : "");
        sb.append( code).append( "(" + ( (Long)errorCode.get( code)).toString() + ")");
        cnt++;
      }
      return sb.toString();
  }
  public long getMaxResponseTimeMill(){ return maxResponseTimeMill;}
  /**
   * Inserts separators into the digit string. Each insert shifts the characters after it, and the
   * positions account for the earlier inserts, so AAAABBCCDDEEFF becomes AAAA.BB.CC DD:EE:FF. A
   * value with fewer than 12 digits throws a StringIndexOutOfBoundsException.
   */
  public String getTimeOfMaxResponse(){
      String ret = null;
      // A value of 0 or less, including the unset default, yields an empty string.
      if( timeOfMaxResponse > 0){
          StringBuffer sb = new StringBuffer( String.valueOf( timeOfMaxResponse));
          sb.insert( 4, ".");
          sb.insert( 7, ".");
          sb.insert( 10, " ");
          sb.insert( 13, ":");
          sb.insert( 16, ":");
          ret = sb.toString();
      }else {
          ret = "";
      }
      return ret;
  }


  public void setErrorRequestCount( int errorRequestCount) {
      this.errorRequestCount = errorRequestCount;
  }

  /**
   * Replacing the count also changes the divisor used by getAverageResponseTimeMill, while the sum
   * is left as it was.
   */
  public void setTotalRequestCount(int totalRequestCount) {
      this.totalRequestCount = totalRequestCount;
  }
  public void setAverageResponseTimeMill(long averageResponseTimeMill) {
      this.averageResponseTimeMill = averageResponseTimeMill;
  }
  public void setSumOfResponseTimeMill(long sumOfResponseTimeMill) {
      this.sumOfResponseTimeMill = sumOfResponseTimeMill;
  }
  public void setRequestPageName( String requestPageName) {
      this.requestPageName = requestPageName;
  }
  public void setMaxResponseTimeMill(long maxResponseTimeMill) {
      this.maxResponseTimeMill = maxResponseTimeMill;
  }
  public void setTimeOfMaxResponse(long timeOfMaxResponse) {
      this.timeOfMaxResponse = timeOfMaxResponse;
  }
}
