/*
 * Accumulates request counts and response-time sums overall and for each hour of the day, using
 * arrays with 24 slots indexed 0 to 23. addInfo takes the hour from a numeric timestamp, and
 * getAverageResponseTimeByHour turns the per-hour sums into averages.
 */
package access.stat;

/*******************************************
 * 시간별 웹 어플리케이션 서버에 접속하는 처리 통계를 저장할 때 사용한다.
 *
 */
public class HourStat {

    public int[] requestByHour = new int[24];
    public long[] sumOfResponseTimeByHour = new long[24];
    public int totalRequest = 0;
    public long totalSumOfResponseTime = 0;

    public HourStat() {
    }

    public void addInfo( long responseTimeMill, long timeOfResponse){

    totalRequest++;
    totalSumOfResponseTime += responseTimeMill;
    // The hour is the pair of digits in the hundred-thousands and ten-thousands places: a value
    // ending in 143025 gives 143025 / 10000 = 14. A pair above 23 indexes past the arrays and
    // throws an ArrayIndexOutOfBoundsException.
    requestByHour[ (int)(( timeOfResponse % 1000000) / 10000)]++;
    sumOfResponseTimeByHour[ (int)(( timeOfResponse % 1000000) / 10000)] += responseTimeMill;
  }

  public int getTotalRequest(){ return totalRequest;}
  public long getTotalSumOfResponseTime() { return totalSumOfResponseTime; }
  public int[] getAverageResponseTimeByHour(){
    int[] avg = new int[24];
    for(int i = 0; i < 24; i++){
      // Hours with no requests or no accumulated time skip the division and keep an average of 0.
      if( (sumOfResponseTimeByHour[i] == 0) || (requestByHour[i] == 0)){
        continue;
      }
      else{
        // The cast binds to the sum before the division, so the long sum is narrowed to int first.
        avg[i] = (int)sumOfResponseTimeByHour[i]/requestByHour[i];
      }
    }
    return avg;
  }
   /**
    * Returns the internal array itself, so changes the caller makes alter the stored counts.
    */
   public int[] getRequestByHour() { return requestByHour;
}
public long[] getSumOfResponseTimeByHour(){ return sumOfResponseTimeByHour;
    }
}
