/*
 * Accumulates the number of requests and the sum of their response times for one date string.
 */
package access.stat;

/*********************************************************************
 *
 * 날짜별 웹 어플리케이션 서버에 접속하는 처리통계를 저장할 때 사용한다.
 */
public class DateStat {

    public String date = null;
    public int totalRequest = 0;
    public long sumOfTotalResponseTime = 0;

    public DateStat() {
    }

    public DateStat(String date){

        this.date = date;
        }

        /**
         * Only the count and the sum change; timeOfResponse is accepted but not used.
         */
        public void addInfo( long responseTimeMill, long timeOfResponse){

        totalRequest++;
        sumOfTotalResponseTime += responseTimeMill;
    }

    public String getDate(){ return date;}
    public long getSumOfTotalResponseTime() { return sumOfTotalResponseTime; }
    public int getTotalRequest(){ return totalRequest;}

    public long getAverageOfResponseTime(){
    // Integer division truncates, so 1000 ms over 3 requests gives 333. With no requests recorded
    // this throws an ArithmeticException.
    return sumOfTotalResponseTime / totalRequest;
    }
}
